package entities;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;

import geometry.Point;
import view.MazeView;

/**
 * Where the players start: its spot becomes the view's target.
 */
public class SpawnTile extends Point {
    private final Bitmap bitmap;

    public SpawnTile(MazeView view, RectF rect, Bitmap bitmap) {
        super(rect, Color.TRANSPARENT);
        this.bitmap = bitmap;
        view.targetX = rect.left;
        view.targetY = rect.top;
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawBitmap(bitmap, null, rect, null);
    }
}
