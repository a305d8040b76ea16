/**
 * Stand-in for the phone UI toolkit that IATA was written against, built on
 * javax.microedition.lcdui: a form's theme. The lcdui device draws the screens, so a theme
 * holds nothing.
 */
public class FormTheme {
}
