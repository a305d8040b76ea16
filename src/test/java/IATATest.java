/*
 * Starts IATA through MicroEmulator's headless host before each test, then drives it through the
 * host's display. Commands are found by label on the current screen and sent through the display's
 * commandAction, after which the helper waits for the host's event queue to run. Screens are read
 * back as Form items turned into strings, and typing sets the text of each InputField. Text that
 * the host reports is gathered in a shared static vector that the Exit and ad tests poll, and
 * every wait goes through await.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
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
import org.microemu.app.ui.Message;
import org.microemu.app.ui.MessageListener;
import org.microemu.device.ui.CommandUI;

/**
 * Starts IATA in MicroEmulator's headless host, as a phone starts it, and drives it as a user
 * does: presses the commands and buttons that the host offers on the current screen, types into
 * its fields and reads what the screen shows.
 */
public class IATATest {

    /** What the host reports of the URLs that the MIDlet asks it to open. */
    private static final Vector<String> messages = new Vector<String>();

    static {
        // Registered once per class load, so the listener collects across tests; startIATA clears
        // the vector so each test sees only its own messages.
        Message.addListener(new MessageListener() {
            public void showMessage(int level, String title, String text, Throwable throwable) {
                messages.add(text);
            }
        });
    }

    private IATA iata;

    @Before
    public void startIATA() {
        // The previous test's MIDlet can still be current for a while, so the old reference tells
        // when the new IATA has taken over.
        Object before = MIDletBridge.getCurrentMIDlet();
        Headless.main(new String[] {"--appclassloader", "system", "IATA"});
        // The screen must also be non-null, since the MIDlet can be current before it shows its
        // first screen, and every helper reads screen().
        await(() -> MIDletBridge.getCurrentMIDlet() != before && MIDletBridge.getCurrentMIDlet() instanceof IATA
                && screen() != null);
        iata = (IATA) MIDletBridge.getCurrentMIDlet();
        messages.clear();
    }

    private static void await(BooleanSupplier condition) {
        // Up to 100 checks 100 ms apart, about ten seconds in all, stopping as soon as the
        // condition holds.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // One last check after the loop, so a condition that turns true during the final sleep
        // still passes.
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
        // The same vector, in the same order, is indexed again by press, so the labels and the
        // CommandUI objects line up.
        Vector commands = display().getCurrentUI().getCommandsUI();
        String[] labels = new String[commands.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = ((CommandUI) commands.elementAt(i)).getCommand().getLabel();
        }
        return labels;
    }

    /** Presses the command or button labelled so, as the host's menu does. */
    private static void press(String label) {
        // indexOf gives -1 when no label matches, which the assert turns into a failure naming the
        // screen; with duplicate labels the first is pressed.
        int index = Arrays.asList(commands()).indexOf(label);
        assertTrue("No " + label + " on " + screen().getTitle(), index >= 0);
        CommandUI command = (CommandUI) display().getCurrentUI().getCommandsUI().elementAt(index);
        // The current screen is passed as the source, as the host's menu would pass it, so a Form
        // hands the command on to its listener.
        display().commandAction(command.getCommand(), screen());
        // The host shows a new screen through its event queue: wait until that has run.
        Vector<Object> done = new Vector<Object>();
        // callSerially runs after the events already queued, so once it has run, any screen change
        // from the command is showing.
        display().getDisplay().callSerially(() -> done.add(command));
        await(() -> !done.isEmpty());
    }

    /** Each item of the current form as it reads: "[label]" for a button, else its text. */
    private static String[] items() {
        Form form = (Form) screen();
        String[] texts = new String[form.size()];
        for (int i = 0; i < texts.length; i++) {
            Item item = form.get(i);
            // A button labelled Back reads "[Back]", and an image button with no label reads "[]".
            // Any item that is neither a Button nor a Label is read as a TextField, which covers
            // the result areas.
            texts[i] = item instanceof Button ? "[" + item.getLabel() + "]"
                    : item instanceof Label ? ((Label) item).getText() : ((TextField) item).getString();
        }
        return texts;
    }

    /** Types the text into the field of the current form. */
    private static void type(String text) {
        Form form = (Form) screen();
        for (int i = 0; i < form.size(); i++) {
            // Every InputField on the form gets the text; each search screen has one.
            if (form.get(i) instanceof InputField) {
                ((InputField) form.get(i)).setString(text);
            }
        }
    }

    /** Searches from the main menu and returns the lines of the result. */
    private static String[] search(String button, String text) {
        press(button);
        type(text);
        press("Search");
        String[] result = items();
        // Checking that Back is item 1 confirms the result layout before item 0 is split.
        assertEquals("[Back]", result[1]);
        return result[0].split("\n");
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

    @Test
    public void searchByCodeShowsNameOfCode() {
        press("Search by Code");
        assertEquals("Search by Code", screen().getTitle());
        assertArrayEquals(new String[] {"IATA Code (3 Letters):", "", " ", "[Search]", "[]", "[Back]"}, items());
        assertArrayEquals(new String[] {"Back", "Search", "Click Ad"}, commands());
        type("lhr");
        press("Search");
        assertEquals("Search for: LHR", screen().getTitle());
        assertArrayEquals(new String[] {"London, United Kingdom - Heathrow ", "[Back]"}, items());
        TextField result = (TextField) ((Form) screen()).get(0);
        assertTrue((result.getConstraints() & TextField.UNEDITABLE) != 0);
    }

    @Test
    public void codeSearchTrimsCodeAndFindsNoAirportForEmptyCode() {
        // " cph " still finds Copenhagen, so the code is trimmed before the lookup, and "lhr"
        // shows it is also upper-cased.
        assertArrayEquals(new String[] {"Copenhagen, Denmark "}, search("Search by Code", " cph "));
        press("Back");
        assertArrayEquals(new String[] {"Airport not found"}, search("Search by Code", ""));
    }

    @Test
    public void searchByCountryListsEachHitWithItsCode() {
        press("Search by Country/City");
        assertEquals("Search by Country/City", screen().getTitle());
        assertArrayEquals(new String[] {"Country/City:", "[]", "", " ", "[Search]", "[Back]"}, items());
        assertArrayEquals(new String[] {"Back", "Click Ad", "Search"}, commands());
        type("denmark");
        press("Search");
        assertEquals("Search for: DENMARK", screen().getTitle());
        String[] lines = items()[0].split("\n");
        assertEquals(13, lines.length);
        assertEquals("Aalborg, Denmark (AAL)", lines[0]);
        assertEquals("Odense, Denmark (ZBQ)", lines[12]);
    }

    @Test
    public void countrySearchFindsNamesThatStartWithTheText() {
        assertArrayEquals(new String[] {"Paris, France - All airports (PAR)", "Paris, France - Beauvais-Tille (BVA)",
            "Paris, France - Charles Degaulle (CDG)", "Paris, France - Orly (ORY)"}, search("Search by Country/City", "paris"));
    }

    @Test
    public void countrySearchComparesNamesOnly() {
        assertArrayEquals(new String[] {"Airport(s) not found"}, search("Search by Country/City", "ZRH"));
        press("Back");
        String[] all = search("Search by Country/City", "");
        // An empty text is expected to list every airport, one per pair of entries in the table's
        // airports array.
        assertEquals(new AirportTable().airports.length / 2, all.length);
        // ZRH is the last airport listed, yet the search for "ZRH" found nothing, so only names
        // are compared.
        assertEquals("Zurich, Switzerland (ZRH)", all[all.length - 1]);
    }

    @Test
    public void helpShowsWholeHelpText() {
        press("Help");
        assertEquals("Help", screen().getTitle());
        String[] items = items();
        assertTrue(items[0].startsWith("An IATA airport code"));
        assertTrue(items[0].endsWith("in the United States and Canada."));
        assertEquals("[Back]", items[1]);
    }

    @Test
    public void aboutShowsAuthorOverMainMenuForFiveSeconds() {
        Displayable menu = screen();
        press("About");
        // Fully qualified so that it names the lcdui Alert rather than the Alert class in the
        // default package.
        javax.microedition.lcdui.Alert about = (javax.microedition.lcdui.Alert) screen();
        assertEquals("About", about.getTitle());
        assertTrue(about.getString().contains("Author:\nJohn Doe.\nauthor@mail.example"));
        assertEquals(5000, about.getTimeout());
        // After the 5000 ms timeout the host brings back the very menu object, which fits within
        // await's ten seconds.
        await(() -> screen() == menu);
    }

    @Test
    public void backReturnsToNewMainMenuFromEveryScreen() {
        // Each row is a sequence of presses from the main menu; the third reaches a result screen
        // for an empty code.
        String[][] ways = {{"Search by Code"}, {"Search by Country/City"}, {"Search by Code", "Search"}, {"Help"}};
        for (String[] way : ways) {
            Displayable menu = screen();
            for (String label : way) {
                press(label);
            }
            press("Back");
            assertEquals("IATA Airport Codes", screen().getTitle());
            // Back builds a new main menu each time instead of showing the old one again, so the
            // screen objects differ.
            assertNotSame(menu, screen());
        }
    }

    @Test
    public void exitOpensAppsSiteAndEndsIATA() {
        press("Exit");
        // The URL request reaches the test only as host message text; after it, the current MIDlet
        // is no longer this IATA.
        await(() -> messages.toString().contains("http://apps.example"));
        assertNotSame(iata, MIDletBridge.getCurrentMIDlet());
    }

    @Test
    public void clickAdOpensAdAndStaysOnScreen() {
        Displayable menu = screen();
        press("Click Ad");
        await(() -> messages.toString().contains("http://apps.example"));
        // Unlike Exit, the ad leaves the same MIDlet running and the same menu on screen.
        assertSame(iata, MIDletBridge.getCurrentMIDlet());
        assertSame(menu, screen());
    }
}
