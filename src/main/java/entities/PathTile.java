package entities;

import android.graphics.RectF;

import geometry.Point;
import view.MazeView;

/**
 * A floor tile, light grey: a free spot.
 */
public class PathTile extends Point {
    public PathTile(MazeView view, RectF rect, int col, int row) {
        super(rect, 0xFFECEFF1);
    }
}
