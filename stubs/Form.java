import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Item;

/**
 * Stand-in for the phone UI toolkit that IATA was written against, built on
 * javax.microedition.lcdui: a screen of items with a title. Every command pressed on it, from
 * its menu or from one of its Buttons, goes to the toolkit CommandListener set on it.
 */
public class Form extends javax.microedition.lcdui.Form implements javax.microedition.lcdui.CommandListener {

    private CommandListener listener;
    private int centreItems;

    public Form(String title) {
        super(title);
        super.setCommandListener(this);
    }

    /** The lcdui device draws the form in its own colours. */
    public void setPalette(Palette palette) {
    }

    /** The lcdui device draws the form in its own look. */
    public void setTheme(FormTheme theme) {
    }

    /** lcdui lays the items out one under another. */
    public void setLayout(ColumnLayout layout) {
    }

    /**
     * Adds the item at the end. A Button's command is also put in the form's menu, as lcdui
     * offers no other way to press an item.
     */
    public int append(Item item) {
        if (item instanceof Button) {
            addCommand(((Button) item).command);
        }
        return super.append(item);
    }

    /** Adds the item to the "Center" part, or below it for "South". */
    public void addWithConstraint(String constraint, Item item) {
        if ("Center".equals(constraint)) {
            insert(centreItems++, item);
        } else {
            append(item);
        }
    }

    public void setCommandListener(CommandListener listener) {
        this.listener = listener;
    }

    public void show() {
        DeviceManager.getInstance().display.setCurrent(this);
    }

    public void commandAction(javax.microedition.lcdui.Command command, Displayable displayable) {
        listener.actionPerformed(new CommandEvent((Command) command));
    }
}
