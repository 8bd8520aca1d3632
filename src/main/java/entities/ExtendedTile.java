package entities;

import android.graphics.RectF;

import geometry.Point;

/**
 * The extended tile, teal, larger than one tile.
 */
public class ExtendedTile extends Point {
    public ExtendedTile(RectF rect) {
        super(rect, 0xFF26A69A);
    }
}
