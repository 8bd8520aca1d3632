package grid;

import java.util.Arrays;

/**
 * The maze's cells by row and column; nonzero marks a cell not yet carved.
 */
public final class MazeGrid {
    public final int rows;
    public final int cols;
    public final int[][] cells;

    public MazeGrid(int rows, int cols) {
        this.rows = rows;
        this.cols = cols;
        cells = new int[rows][cols];
        for (int[] row : cells) {
            Arrays.fill(row, 1);
        }
    }
}
