/**
 * Stand-in for the phone UI toolkit that IATA was written against, built on
 * javax.microedition.lcdui: a form's column layout. lcdui lays a form's items out one under
 * another, so the layout holds nothing.
 */
public class ColumnLayout {

    public ColumnLayout(int columns) {
    }
}
