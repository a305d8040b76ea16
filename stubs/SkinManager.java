/**
 * Stand-in for the phone UI toolkit that IATA was written against, built on
 * javax.microedition.lcdui: keeps the skin that the toolkit's renderer would draw with. The
 * lcdui device draws the screens, so the skin changes nothing more.
 */
public class SkinManager {

    private static SkinManager instance = new SkinManager();
    private byte[] skin;

    public static SkinManager getInstance() {
        return instance;
    }

    public void setSkin(byte[] skin) {
        this.skin = skin;
    }
}
