import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.util.Vector;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.TextField;

import org.junit.Before;
import org.junit.Test;
import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.device.ui.CommandUI;

/**
 * Starts IATA in MicroEmulator's headless host, as a phone starts it, and drives it as a user
 * does: presses the commands and buttons that the host offers on the current screen, types into
 * its fields and reads what the screen shows.
 */
public class IATATest {

    @Before
    public void startIATA() {
        Headless.main(new String[] {"--appclassloader", "system", "IATA"});
        await(() -> MIDletBridge.getCurrentMIDlet() instanceof IATA && display().getCurrent() != null);
    }

    private static void await(BooleanSupplier condition) {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue(condition.getAsBoolean());
    }

    private static DisplayAccess display() {
        return MIDletBridge.getMIDletAccess().getDisplayAccess();
    }

    private static Displayable screen() {
        return display().getCurrent();
    }

    /** The labels of the commands that the host offers on the current screen, in its order. */
    private static String[] commands() {
        Vector commands = display().getCurrentUI().getCommandsUI();
        String[] labels = new String[commands.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = ((CommandUI) commands.elementAt(i)).getCommand().getLabel();
        }
        return labels;
    }

    /** Presses the command or button labelled so, as the host's menu does. */
    private static void press(String label) {
        Vector commands = display().getCurrentUI().getCommandsUI();
        for (int i = 0; i < commands.size(); i++) {
            javax.microedition.lcdui.Command command = ((CommandUI) commands.elementAt(i)).getCommand();
            if (command.getLabel().equals(label)) {
                display().commandAction(command, screen());
                return;
            }
        }
        throw new AssertionError("No " + label + " on " + screen().getTitle());
    }

    /** Each item of the current form as it reads: "[label]" for a button, else its text. */
    private static String[] items() {
        Form form = (Form) screen();
        String[] texts = new String[form.size()];
        for (int i = 0; i < texts.length; i++) {
            Item item = form.get(i);
            texts[i] = item instanceof Button ? "[" + item.getLabel() + "]"
                    : item instanceof Label ? ((Label) item).getText() : ((TextField) item).getString();
        }
        return texts;
    }

    @Test
    public void startShowsMainMenu() {
        assertEquals("IATA Airport Codes", screen().getTitle());
        assertArrayEquals(new String[] {"[]", "[Search by Country/City]", "[Search by Code]", " ", "[Help]", "[About]"},
                items());
        assertNotNull(((Button) ((Form) screen()).get(0)).getImage());
        assertArrayEquals(new String[] {"Click Ad", "Search by Country/City", "Search by Code", "Help", "About", "Exit"},
                commands());
    }
}
