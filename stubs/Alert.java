import javax.microedition.lcdui.AlertType;

/**
 * Stand-in for the phone UI toolkit that IATA was written against, built on
 * javax.microedition.lcdui: a message shown over the current screen for a while, after which
 * that screen comes back.
 */
public class Alert extends javax.microedition.lcdui.Alert {

    public Alert(String title) {
        super(title);
    }

    /** The lcdui device draws the alert in its own look. */
    public void setTheme(FormTheme theme) {
    }

    /** The lcdui device draws the alert in its own colours. */
    public void setPalette(Palette palette) {
    }

    /** An lcdui alert has one part, its text, which shows the text of the area. */
    public void addWithConstraint(String constraint, TextArea textArea) {
        setString(textArea.getString());
    }

    /** 0 is an information alert. */
    public void setType(int type) {
        setType(type == 0 ? AlertType.INFO : null);
    }

    public void setTimeout(long ms) {
        setTimeout((int) ms);
    }

    /** The lcdui device lays an alert out on its own, so the bounds and the flag are left to it. */
    public void setBounds(int top, int bottom, int left, int right, boolean flag) {
    }

    /** Puts the alert on screen over the current screen. */
    public void show() {
        DeviceManager.getInstance().display.setCurrent(this);
    }
}
