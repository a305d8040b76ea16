import javax.microedition.lcdui.TextField;

/**
 * Stand-in for the phone UI toolkit that IATA was written against, built on
 * javax.microedition.lcdui: a block of text, editable unless set otherwise, that grows to hold
 * whatever text it is given.
 */
public class TextArea extends TextField {

    public TextArea(String text) {
        this(1, text.length(), TextField.ANY);
        setText(text);
    }

    public TextArea(int rows, int columns, int constraint) {
        super(null, "", rows * columns, constraint);
    }

    public void setText(String text) {
        if (text.length() > getMaxSize()) {
            setMaxSize(text.length());
        }
        setString(text);
    }

    public void setEditable(boolean editable) {
        setConstraints(editable ? getConstraints() & ~TextField.UNEDITABLE : getConstraints() | TextField.UNEDITABLE);
    }
}
