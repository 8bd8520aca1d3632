package entities;

import android.graphics.RectF;

import geometry.Point;

/**
 * The centre tile, purple.
 */
public class CenterTile extends Point {
    public CenterTile(RectF rect) {
        super(rect, 0xFF7E57C2);
    }
}
