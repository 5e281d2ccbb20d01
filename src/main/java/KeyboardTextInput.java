/**
 * A TextInput which mirrors its text and caret position into a parent TextInput.
 */
final class KeyboardTextInput extends TextInput
{
    /**
     * The original TextInput whose value we keep synchronized.
     */
    private final TextInput parentInput;

    /**
     * Constructs a new KeyboardTextInput.
     *
     * @param controller the KeyboardController to associate with this KeyboardTextInput
     * @param parent the TextInput this KeyboardTextInput should track
     */
    KeyboardTextInput(final KeyboardController controller, final TextInput parent)
    {
        super();

        this.parentInput = parent;
    }

    /**
     * Returns {@code true}.
     *
     * @return {@code true}
     */
    public final boolean acceptsFocus()
    {
        return true;
    }

    /**
     * {@inheritDoc}
     */
    public final String getTypeName()
    {
        return "VKBTextInput";
    }

    /**
     * Synchronizes with parent TextInput.
     *
     * @see TextInput#syncToParent()
     */
    public final void syncToParent()
    {
        super.syncToParent();

        // Text is set before the caret so the caret is applied against the new text.
        this.parentInput.setText(this.getText());
        this.parentInput.setCaretPosition(this.getCaretPosition());
    }

    /**
     * Sets the caret position; synchronizes caret with parent.
     *
     * @param p {@inheritDoc}
     */
    public final void setCaretPosition(int p)
    {
        super.setCaretPosition(p);

        // parentInput is still null if the superclass constructor calls this override. The caret
        // is mirrored when inside the parent's text or at its end: with "abc", position 3 is
        // forwarded and 4 is not.
        if((this.parentInput != null) && (this.parentInput.getText().length() >= p))
        {
            this.parentInput.setCaretPosition(p);
        }
    }

    /**
     * Sets the value of the text input; synchronizes text with parent.
     *
     * @param s {@inheritDoc}
     */
    public final void setText(String s)
    {
        super.setText(s);

        // Same guard as in setCaretPosition for calls made during superclass construction.
        if(this.parentInput != null)
        {
            this.parentInput.setText(s);
        }
    }
}
