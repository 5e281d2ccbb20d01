/**
 * An editable text with a caret: the position, from 0 to the text's length, where typed text goes.
 */
public class TextInput extends TextArea {
    private int caretPosition;

    public int getCaretPosition() {
        return this.caretPosition;
    }

    public void setCaretPosition(int position) {
        this.caretPosition = position;
    }

    /**
     * Keeps the caret inside the text; subclasses also copy the input to where it belongs.
     */
    public void syncToParent() {
        this.caretPosition = Math.max(0, Math.min(this.caretPosition, this.getText().length()));
    }

    public String getTypeName() {
        return "TextInput";
    }
}
