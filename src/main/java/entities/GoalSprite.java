package entities;

import android.graphics.RectF;

import geometry.Point;

/**
 * The goal, green.
 */
public class GoalSprite extends Point {
    public GoalSprite(RectF rect) {
        super(rect, 0xFF43A047);
    }
}
