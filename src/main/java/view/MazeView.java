package view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import java.util.ArrayList;

import app.gamedata.R;
import entities.PathTile;
import geometry.Mover;
import geometry.Point;

/**
 * Shows the maze: every tile and sprite, drawn in the order added.
 */
public class MazeView extends View {
    public float tileSize;
    public float targetX;
    public float targetY;
    public final ArrayList<Point> items = new ArrayList<>();
    /** The path tiles: the free spots. */
    public final ArrayList<Point> tiles = new ArrayList<>();
    public final ArrayList<Mover> movers = new ArrayList<>();
    public final Bitmap spawnBitmap;
    public final Bitmap playerBitmap;
    public final Paint playerPaint = new Paint();

    public MazeView(Context context, int columns, int rows) {
        super(context);
        spawnBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.spawn);
        playerBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.player);
    }

    public void add(Point item) {
        items.add(item);
        if (item instanceof PathTile) {
            tiles.add(item);
        }
        if (item instanceof Mover) {
            movers.add((Mover) item);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (Point item : items) {
            item.draw(canvas);
        }
    }
}
