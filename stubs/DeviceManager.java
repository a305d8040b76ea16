import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

/**
 * Stand-in for the phone UI toolkit that IATA was written against, built on
 * javax.microedition.lcdui: keeps the MIDlet's Display, on which every screen is shown.
 */
public class DeviceManager {

    private static DeviceManager instance;
    final Display display;

    private DeviceManager(Display display) {
        this.display = display;
    }

    public static void init(MIDlet midlet) {
        instance = new DeviceManager(Display.getDisplay(midlet));
    }

    public static DeviceManager getInstance() {
        return instance;
    }

    /** The width that lcdui gives a screen on this device. */
    public int getScreenWidth() {
        return new javax.microedition.lcdui.Form("").getWidth();
    }
}
