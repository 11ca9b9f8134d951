// Replacement for bubble_edit_text's OnBubbleClickListener, which no registry serves.
package pl.rafalmanka.bubble_edit_text;

import android.view.View;

public interface OnBubbleClickListener {
    void onBubbleClick(View v, Hyperlink link);
}
