/**
 * A command of a screen, shown by its label on a soft key. Commands are told apart by identity.
 */
public final class Command2 {
    private final String label;

    public Command2(String label) {
        this.label = label;
    }

    public String getLabel() {
        return this.label;
    }
}
