/*
 * Builds a small on-device phone UI for looking up airports, either by exact code or by a
 * case-insensitive substring of the airport name, against the flat array held in an AirportTable.
 * startApp sets up the device and skin, shows the main menu and then builds the table. From then
 * on, actionPerformed maps each command object to a method that builds and shows a fresh form. The
 * two search forms store their input field in an instance field, which the matching result form
 * reads when the user presses Search. Both result methods treat airports.airports as alternating
 * name and code entries.
 */
import java.io.IOException;

import javax.microedition.midlet.MIDlet;

public class IATA extends MIDlet implements CommandListener {

    private Command adCommand = new Command("Click Ad");
    /**
     * Opened with platformRequest when the ad button or the ad command is chosen.
     */
    private String adUrl = "http://apps.example";
    /**
     * Set in startApp and used to scale the ad image to 90% of the screen width. Until startApp
     * runs it is zero.
     */
    private int screenWidth;
    private Command exitCommand = new Command("Exit");
    private Command backCommand = new Command("Back");
    private Command searchCommand = new Command("Search");
    /**
     * Has the same label as searchCommand but is a separate object. actionPerformed compares
     * commands by reference, so this one leads to the country/city results and the other leads to
     * the code results.
     */
    private Command searchCityCommand = new Command("Search");
    private Command aboutCommand = new Command("About");
    private Command helpCommand = new Command("Help");
    private Command countrySearchCommand = new Command("Search by Country/City");
    private Command codeSearchCommand = new Command("Search by Code");
    private AirportTable airports;
    /**
     * Replaced each time codeSearchForm runs, so codeResultForm always reads the field from the
     * most recently built code form.
     */
    private InputField codeField;
    private InputField countryField;
    /**
     * Shown read-only by helpForm.
     */
    private String helpText = "An IATA airport code, also known as an IATA location identifier, IATA station code or simply a location identifier, is a three-letter code designating many airports around the world, defined by the International Air Transport Association (IATA). The characters prominently displayed on baggage tags attached at airport check-in desks are an example of a way these codes are used.\n\nThe assignment of these codes is governed by IATA Resolution 763, and it is administered by IATA headquarters in Montreal. The codes are published semiannually in the IATA Airline Coding Directory.\n\nIATA also provides codes for railway stations and for airport handling entities. A list of airports sorted by IATA code is available. A list of railway station codes, shared in agreements between airlines and rail lines such as Amtrak, SNCF French Rail, and Deutsche Bahn, is available. There is also a separate list of Amtrak station codes, three-character codes used by Amtrak for its railway stations in the United States and Canada.";

    public IATA() {
    }

    /**
     * Builds a new menu form on every call, both at start-up and whenever Back is chosen, so no
     * form object is reused between screens.
     */
    public void mainMenuForm() {
        Form mainForm = new Form("IATA Airport Codes");
        mainForm.setPalette(Palette.getTheme(1000));
        mainForm.setLayout(new ColumnLayout(2));
        Button countrySearchButton = new Button(countrySearchCommand);
        Button codeSearchButton = new Button(codeSearchCommand);
        countrySearchButton.setLayoutMode(4);
        codeSearchButton.setLayoutMode(4);
        try {
            // Any exception here, such as a missing image, skips both the ad button and the ad
            // command, and the form is shown without them. For example, a screen 240 pixels wide
            // gives a 216-pixel image.
            Image image = Image.loadImage("/ads.png");
            Image scaledImage = image.scaleWidth((int) (screenWidth * 0.9));
            Button buttonImg = new Button(adCommand);
            buttonImg.setLabel("");
            buttonImg.setLayoutMode(4);
            buttonImg.setImage(scaledImage);
            mainForm.append(buttonImg);
            mainForm.addCommand(adCommand);
        } catch (Exception e) {
        }
        mainForm.append(countrySearchButton);
        mainForm.append(codeSearchButton);
        mainForm.append(new Label(" "));
        Button helpButton = new Button(helpCommand);
        helpButton.setLayoutMode(4);
        Button aboutButton = new Button(aboutCommand);
        aboutButton.setLayoutMode(4);
        mainForm.append(helpButton);
        mainForm.append(aboutButton);
        mainForm.addCommand(exitCommand);
        mainForm.setCommandListener(this);
        mainForm.show();
    }

    public void codeSearchForm() {
        Form f = new Form("Search by Code");
        f.setPalette(Palette.getTheme(1000));
        f.setLayout(new ColumnLayout(2));
        codeField = new InputField("");
        Button submitButton = new Button(searchCommand);
        submitButton.setLayoutMode(4);
        f.addCommand(backCommand);
        Label label = new Label("IATA Code (3 Letters):");
        label.setLayoutMode(1);
        f.append(label);
        f.append(codeField);
        f.append(new Label(" "));
        f.append(submitButton);
        try {
            Image image = Image.loadImage("/ads.png");
            Image scaledImage = image.scaleWidth((int) (screenWidth * 0.9));
            Button buttonImg = new Button(adCommand);
            buttonImg.setLabel("");
            buttonImg.setLayoutMode(4);
            buttonImg.setImage(scaledImage);
            f.append(buttonImg);
            f.addCommand(adCommand);
        } catch (Exception e) {
        }
        Button showMainMenuButton = new Button(backCommand);
        showMainMenuButton.setLayoutMode(4);
        f.append(showMainMenuButton);
        f.setCommandListener(this);
        f.show();
    }

    public void codeResultForm() {
        // codeField is only set by codeSearchForm, so this must run after that form has been built.
        // Both sides are uppercased, so "lhr" and "LHR" find the same entry.
        String code = codeField.getText().trim().toUpperCase();
        String out = "Airport not found";
        // Each code entry directly follows the airport name it belongs to
        for (int i = 0; i < airports.airports.length; i++) {
            String compareCode = airports.airports[i].toUpperCase();
            if (compareCode.equals(code)) {
                out = airports.airports[i - 1];
            }
        }
        // The title shows the normalized input, so "lhr" appears as "LHR".
        Form form = new Form("Search for: " + code);
        form.setTheme(new FormTheme());
        TextArea textArea = new TextArea(out);
        textArea.setEditable(false);
        form.setPalette(Palette.getTheme(1000));
        form.addWithConstraint("Center", textArea);
        Button backButton = new Button(backCommand);
        backButton.setLayoutMode(4);
        form.addWithConstraint("South", backButton);
        form.addCommand(backCommand);
        form.setCommandListener(this);
        form.show();
    }

    public void countryResultForm() {
        // countryField is only set by countrySearchForm, so this must run after that form has been
        // built.
        String text = countryField.getText().trim().toUpperCase();
        String out = "";
        // Stepping by two visits only the name entries at even indices, and each name's code is
        // read from i + 1.
        for (int i = 0; i < airports.airports.length; i += 2) {
            String name = airports.airports[i].toUpperCase();
            // This is a substring test on uppercased text. Empty input matches every airport,
            // because indexOf("") returns 0.
            if (name.indexOf(text) >= 0) {
                // Each hit adds one line of the form "Name(CODE)", and the lines build up in table
                // order.
                out = out + airports.airports[i] + "(" + airports.airports[i + 1] + ")\n";
            }
        }
        // The output stays empty only when no name matched, so the not-found message replaces it
        // only in that case.
        if ("".equals(out)) {
            out = "Airport(s) not found";
        }
        Form form = new Form("Search for: " + text);
        form.setTheme(new FormTheme());
        TextArea textArea = new TextArea(out);
        textArea.setEditable(false);
        form.setPalette(Palette.getTheme(1000));
        form.addWithConstraint("Center", textArea);
        Button backButton = new Button(backCommand);
        backButton.setLayoutMode(4);
        form.addWithConstraint("South", backButton);
        form.addCommand(backCommand);
        form.setCommandListener(this);
        form.show();
    }

    public void countrySearchForm() {
        Form f = new Form("Search by Country/City");
        f.setPalette(Palette.getTheme(1000));
        f.setLayout(new ColumnLayout(2));
        countryField = new InputField("");
        Button submitButton = new Button(searchCityCommand);
        submitButton.setLayoutMode(4);
        f.addCommand(backCommand);
        Label label = new Label("Country/City:");
        label.setLayoutMode(1);
        f.append(label);
        // Here the ad is appended between the label and the input field, whereas the code form
        // places it after the Search button. Append order sets the on-screen order.
        try {
            Image image = Image.loadImage("/ads.png");
            Image scaledImage = image.scaleWidth((int) (screenWidth * 0.9));
            Button buttonImg = new Button(adCommand);
            buttonImg.setLabel("");
            buttonImg.setLayoutMode(4);
            buttonImg.setImage(scaledImage);
            f.append(buttonImg);
            f.addCommand(adCommand);
        } catch (Exception e) {
        }
        f.append(countryField);
        f.append(new Label(" "));
        f.append(submitButton);
        Button showMainMenuButton = new Button(backCommand);
        showMainMenuButton.setLayoutMode(4);
        f.append(showMainMenuButton);
        f.setCommandListener(this);
        f.show();
    }

    public void startApp() {
        // DeviceManager must be initialized with this MIDlet before getInstance is used on the
        // next line.
        DeviceManager.init(this);
        screenWidth = DeviceManager.getInstance().getScreenWidth();
        try {
            ResourceFile resFile = ResourceFile.open("/sky.res");
            // The first resource listed in the file is taken as the skin. On an IOException the
            // skin is left unset and the menu is still shown.
            String skinName = resFile.getResourceNames()[0];
            byte[] skin = resFile.getResource(skinName);
            SkinManager.getInstance().setSkin(skin);
        } catch (IOException ioe) {
        }
        mainMenuForm();
        // The table is built after the menu is shown. The result forms read it only once a search
        // command arrives later.
        airports = new AirportTable();
    }

    public void helpForm() {
        Form form = new Form("Help");
        form.setTheme(new FormTheme());
        form.setPalette(Palette.getTheme(1000));
        TextArea textArea = new TextArea(helpText);
        textArea.setEditable(false);
        form.addWithConstraint("Center", textArea);
        Button backButton = new Button(backCommand);
        backButton.setLayoutMode(4);
        form.addWithConstraint("South", backButton);
        form.addCommand(backCommand);
        form.setCommandListener(this);
        form.show();
    }

    public void pauseApp() {
    }

    public void destroyApp(boolean unconditional) {
    }

    public void actionPerformed(CommandEvent evt) {
        Command c = evt.getCommand();
        if (c == adCommand) {
            try {
                // Under MIDP, a true result means the MIDlet has to exit before the request is
                // handled, so the app quits only then. Any exception is swallowed and the current
                // screen stays.
                if (platformRequest(adUrl)) {
                    destroyApp(false);
                    notifyDestroyed();
                }
            } catch (Exception e) {
            }
        }
        if (c == exitCommand) {
            // Opens the ad site, then quits
            try {
                // The result is ignored and the app quits either way, even when the request throws.
                platformRequest("http://apps.example");
            } catch (Exception e) {
            }
            destroyApp(false);
            notifyDestroyed();
        }
        // Every form registers the same Back command, so Back from any screen rebuilds the main
        // menu.
        if (c == backCommand) {
            mainMenuForm();
        }
        // Each of these checks builds and shows a new screen. Only one can fire per event, because
        // each command object is distinct.
        if (c == searchCommand) {
            codeResultForm();
        }
        if (c == searchCityCommand) {
            countryResultForm();
        }
        if (c == codeSearchCommand) {
            codeSearchForm();
        }
        if (c == countrySearchCommand) {
            countrySearchForm();
        }
        if (c == aboutCommand) {
            // The About text is placed in a read-only area inside a timed alert rather than on a
            // full form.
            TextArea textArea = new TextArea(1, 5, 0);
            textArea.setEditable(false);
            textArea.setText("\nAuthor:\nJohn Doe.\nauthor@mail.example\n");
            Alert alert = new Alert("About");
            alert.setTheme(new FormTheme());
            alert.setPalette(Palette.getTheme(1000));
            alert.addWithConstraint("Center", textArea);
            alert.setType(0);
            // 5000 milliseconds, so the alert closes after five seconds.
            alert.setTimeout(5000L);
            alert.setBounds(10, 10, 10, 10, true);
            alert.show();
        }
        // Help opens a full form with a Back button instead of a timed alert.
        if (c == helpCommand) {
            helpForm();
        }
    }
}
