/**
 * Stand-in for the phone UI toolkit that IATA was written against, built on
 * javax.microedition.lcdui: receives the commands pressed on a Form.
 */
public interface CommandListener {

    void actionPerformed(CommandEvent evt);
}
