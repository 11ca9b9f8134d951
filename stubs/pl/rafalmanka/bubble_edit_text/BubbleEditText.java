// Replacement for bubble_edit_text's BubbleEditText, which no registry serves: an EditText in which
// each added word is drawn as a bubble with the right-hand drawable; tapping a bubble calls the
// listener, and removing a bubble takes its word out of the text.
package pl.rafalmanka.bubble_edit_text;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ReplacementSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

import java.util.ArrayList;
import java.util.List;

public class BubbleEditText extends AppCompatEditText {

    private final List<Hyperlink> bubbles = new ArrayList<>();
    private OnBubbleClickListener listener;
    private int drawableRight;

    public BubbleEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                markBubbles(s);
            }
        });
    }

    public void addBubbleText(String text) {
        bubbles.add(new Hyperlink(text));
        markBubbles(getText());
    }

    public void setBubbleDrawableRight(int drawableRight) {
        this.drawableRight = drawableRight;
        markBubbles(getText());
    }

    public void setOnBubbleClickListener(OnBubbleClickListener listener) {
        this.listener = listener;
    }

    /** Drops the bubble and takes its word, with the separator after it, out of the text. */
    public void removeBubble(Hyperlink link) {
        bubbles.remove(link);
        Editable text = getText();
        if (text != null && link.end <= text.length() && link.start < link.end) {
            int end = link.end < text.length() && ", ".indexOf(text.charAt(link.end)) >= 0 ? link.end + 1 : link.end;
            text.delete(link.start, end);
        }
    }

    /** Places each bubble on the first occurrence of its word not taken by an earlier bubble. */
    private void markBubbles(Editable text) {
        if (text == null) {
            return;
        }
        for (Bubble old : text.getSpans(0, text.length(), Bubble.class)) {
            text.removeSpan(old);
        }
        int from = 0;
        for (Hyperlink link : bubbles) {
            int at = link.text.isEmpty() ? -1 : text.toString().indexOf(link.text, from);
            if (at < 0) {
                link.start = link.end = -1;
                continue;
            }
            link.start = at;
            link.end = at + link.text.length();
            text.setSpan(new Bubble(), link.start, link.end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            from = link.end;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && listener != null && getLayout() != null) {
            int offset = getOffsetForPosition(event.getX(), event.getY());
            for (Hyperlink link : new ArrayList<>(bubbles)) {
                if (offset >= link.start && offset < link.end) {
                    listener.onBubbleClick(this, link);
                    return true;
                }
            }
        }
        return super.onTouchEvent(event);
    }

    /** A rounded box behind the word, with the right-hand drawable after it. */
    private class Bubble extends ReplacementSpan {
        @Override
        public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
            return Math.round(paint.measureText(text, start, end)) + (int) paint.getTextSize() * 2;
        }

        @Override
        public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
            float size = paint.getTextSize();
            float width = paint.measureText(text, start, end);
            int color = paint.getColor();
            paint.setColor(Color.LTGRAY);
            canvas.drawRoundRect(new RectF(x, top, x + width + size * 2, bottom), size / 2, size / 2, paint);
            paint.setColor(color);
            canvas.drawText(text, start, end, x + size / 2, y, paint);
            if (drawableRight != 0) {
                Drawable icon = getContext().getDrawable(drawableRight);
                if (icon != null) {
                    int left = (int) (x + width + size);
                    icon.setBounds(left, top, left + (int) size, top + (int) size);
                    icon.draw(canvas);
                }
            }
        }
    }
}
