package entities;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import geometry.Mover;
import view.MazeView;

/**
 * A player, drawn at its x and y in its rect's size.
 */
public class PlayerSprite extends Mover {
    private final Bitmap bitmap;
    private final Paint paint;

    public PlayerSprite(MazeView view, RectF rect, Bitmap bitmap, Paint paint) {
        super(rect);
        this.bitmap = bitmap;
        this.paint = paint;
    }

    @Override
    public void draw(Canvas canvas) {
        rect.offsetTo(x, y);
        canvas.drawBitmap(bitmap, null, rect, paint);
    }
}
