package display;

import android.content.Context;
import android.util.DisplayMetrics;

public final class ScreenMetrics {
    /**
     * {width, height} in pixels.
     */
    public static int[] size = new int[2];

    public static void update(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        size = new int[] {metrics.widthPixels, metrics.heightPixels};
    }
}
