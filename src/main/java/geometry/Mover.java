package geometry;

import android.graphics.Color;
import android.graphics.RectF;

/**
 * A point that moves: x and y are where it stands now.
 */
public class Mover extends Point {
    public float x;
    public float y;

    public Mover(RectF rect) {
        super(rect, Color.TRANSPARENT);
        x = rect.left;
        y = rect.top;
    }

    @Override
    public float getX() {
        return x;
    }

    @Override
    public float getY() {
        return y;
    }
}
