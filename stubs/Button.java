import javax.microedition.lcdui.ImageItem;
import javax.microedition.lcdui.Item;

/**
 * Stand-in for the phone UI toolkit that IATA was written against, built on
 * javax.microedition.lcdui: an item with the button appearance, showing its text and an
 * optional image. Pressing it sends its command to the listener of the Form it is on.
 */
public class Button extends ImageItem {

    final Command command;

    public Button(Command command) {
        super(command.getLabel(), null, Item.LAYOUT_DEFAULT, null, Item.BUTTON);
        this.command = command;
    }

    public void setImage(Image image) {
        setImage(image.image);
    }

    /** 4 centres the button; other modes are lcdui layouts (1 is left). */
    public void setLayoutMode(int mode) {
        setLayout(mode == 4 ? Item.LAYOUT_CENTER : mode);
    }
}
