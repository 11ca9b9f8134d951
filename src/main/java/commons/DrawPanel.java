/*
 * Collects finger strokes on a white view and draws each one as connected blue line segments, for
 * example a signature. onTouchEvent appends move positions to the current stroke and, when the
 * finger lifts, moves that stroke into the list of finished strokes. onDraw draws the finished
 * strokes first, then the current one. getSign reports whether any touch has arrived since
 * creation or the last clear.
 */
package commons;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

public class DrawPanel extends View {
    private boolean isSignMade = false;
    /**
     * Holds the stroke being drawn. It is replaced by a new list on each lift, so the list already
     * stored in strokes is no longer changed.
     */
    private ArrayList<Point> points = new ArrayList<Point>();
    private final ArrayList<ArrayList<Point>> strokes = new ArrayList<>();
    private final Paint paint = createPaint(Color.BLUE, 4);

    public DrawPanel(Context context) {
        super(context);
    }

    public DrawPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        setBackgroundColor(Color.WHITE);
        for (ArrayList<Point> stroke : strokes) {
            drawStroke(stroke, canvas);
        }
        drawStroke(points, canvas);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only moves add points, so the down position is never recorded, and a tap without
        // movement stores an empty stroke.
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            points.add(new Point((int) event.getX(), (int) event.getY()));
            invalidate();
        }
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            strokes.add(points);
            points = new ArrayList<Point>();
        }
        // Set on every event, including a down with no movement.
        isSignMade = true;
        return true;
    }

    /**
     * Joins consecutive points with lines: 3 points give 2 segments, and 0 or 1 point draws
     * nothing.
     */
    private void drawStroke(ArrayList stroke, Canvas canvas) {
        final int length = stroke.size();
        if (length > 0) {
            Point firstPoint = (Point) stroke.get(0);
            int i = 1;
            while (i < length) {
                Point point = (Point) stroke.get(i);
                canvas.drawLine(firstPoint.x, firstPoint.y, point.x, point.y, paint);
                i++;
                firstPoint = point;
            }
        }
    }

    /**
     * Round caps smooth the joints where the short segments meet.
     */
    private Paint createPaint(int color, float strokeWidth) {
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
        paint.setColor(color);
        paint.setStrokeWidth(strokeWidth);
        paint.setStrokeCap(Paint.Cap.ROUND);
        return paint;
    }

    public boolean getSign() {
        return isSignMade;
    }

    /**
     * Does not call invalidate; getSign() is false until the next stroke. The paint goes back to
     * the colour, width, style and cap set by createPaint.
     */
    public void clear() {
        points.clear();
        strokes.clear();
        paint.set(createPaint(Color.BLUE, 4));
        isSignMade = false;
    }
}
