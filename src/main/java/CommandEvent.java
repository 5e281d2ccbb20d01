/**
 * The firing of a command.
 */
public final class CommandEvent {
    private final Command2 command;

    CommandEvent(Command2 command) {
        this.command = command;
    }

    public Command2 getCommand() {
        return this.command;
    }
}
