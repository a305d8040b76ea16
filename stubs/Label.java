import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.StringItem;

/**
 * Stand-in for the phone UI toolkit that IATA was written against, built on
 * javax.microedition.lcdui: a line of text.
 */
public class Label extends StringItem {

    public Label(String text) {
        super(null, text);
    }

    /** 4 centres the label; other modes are lcdui layouts (1 is left). */
    public void setLayoutMode(int mode) {
        setLayout(mode == 4 ? Item.LAYOUT_CENTER : mode);
    }
}
