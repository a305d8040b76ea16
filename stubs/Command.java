/**
 * Stand-in for the phone UI toolkit that IATA was written against, built on
 * javax.microedition.lcdui: a command with a label that an lcdui screen can carry. The
 * listener gets back this very object, so commands can be told apart by identity.
 */
public class Command extends javax.microedition.lcdui.Command {

    public Command(String label) {
        super(label, javax.microedition.lcdui.Command.SCREEN, 1);
    }
}
