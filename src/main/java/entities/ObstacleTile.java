package entities;

import android.graphics.RectF;

import geometry.Point;

/**
 * An obstacle, red.
 */
public class ObstacleTile extends Point {
    public ObstacleTile(RectF rect) {
        super(rect, 0xFFE53935);
    }
}
