package cell;

public final class MazeCell {
    public final int row;
    public final int col;

    public MazeCell(int row, int col) {
        this.row = row;
        this.col = col;
    }
}
