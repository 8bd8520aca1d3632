package app.gamedata;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.view.ViewGroup;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import view.MazeView;

/**
 * Starts the app: launches MainActivity and draws its maze into target/maze.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest {
    @Test
    public void launchShowsTheMazeBuiltFromTheExtras() throws Exception {
        Intent intent = new Intent().putExtra("players", 2);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        MazeView maze = (MazeView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(2, maze.movers.size());
        Bitmap bitmap = Bitmap.createBitmap(470, 320, Bitmap.Config.ARGB_8888);
        maze.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/maze.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Tile (0, 0) is wall; the corner of tile (1, 1) is path, beside the spawn spot.
        assertEquals(0xFF37474F, bitmap.getPixel(1, 1));
        RectF path = maze.items.get(0).rect;
        assertEquals(0xFFECEFF1, bitmap.getPixel((int) (2 * path.right) - 2, (int) (2 * path.bottom) - 2));
    }
}
