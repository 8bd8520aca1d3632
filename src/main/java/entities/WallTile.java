package entities;

import android.graphics.RectF;

import geometry.Point;
import view.MazeView;

/**
 * A wall tile, dark slate.
 */
public class WallTile extends Point {
    public WallTile(MazeView view, RectF rect, int col, int row) {
        super(rect, 0xFF37474F);
    }
}
