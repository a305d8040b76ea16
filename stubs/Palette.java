/**
 * Stand-in for the phone UI toolkit that IATA was written against, built on
 * javax.microedition.lcdui: a colour scheme. The lcdui device draws the screens in its own
 * colours, so a palette holds nothing.
 */
public class Palette {

    public static Palette getTheme(int id) {
        return new Palette();
    }
}
