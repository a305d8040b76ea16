/**
 * Stand-in for the phone UI toolkit that IATA was written against, built on
 * javax.microedition.lcdui: tells a CommandListener which command was pressed.
 */
public class CommandEvent {

    private Command command;

    public CommandEvent(Command command) {
        this.command = command;
    }

    public Command getCommand() {
        return command;
    }
}
