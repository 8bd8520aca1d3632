package geometry;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

/**
 * A tile or sprite of the maze; its point is the top-left corner of its rect, in pixels.
 */
public class Point {
    public final RectF rect;
    private final Paint paint = new Paint();

    public Point(RectF rect, int color) {
        this.rect = rect;
        paint.setColor(color);
    }

    public float getX() {
        return rect.left;
    }

    public float getY() {
        return rect.top;
    }

    /**
     * Draws a solid rect in this kind's colour.
     */
    public void draw(Canvas canvas) {
        canvas.drawRect(rect, paint);
    }
}
