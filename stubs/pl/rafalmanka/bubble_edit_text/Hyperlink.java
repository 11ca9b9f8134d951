// Replacement for bubble_edit_text's Hyperlink, which no registry serves: one bubble, its word and
// where it stands in the text.
package pl.rafalmanka.bubble_edit_text;

public class Hyperlink {

    public final String text;
    int start;
    int end;

    Hyperlink(String text) {
        this.text = text;
    }
}
