import javax.microedition.lcdui.TextField;

/**
 * Stand-in for the phone UI toolkit that IATA was written against, built on
 * javax.microedition.lcdui: a field the user types into.
 */
public class InputField extends TextField {

    public InputField(String text) {
        super(null, text, 256, TextField.ANY);
    }

    public String getText() {
        return getString();
    }
}
