package settings;

public final class GameSettings {
    private final float scale;
    private final int playerCount;

    public GameSettings(float scale, int playerCount) {
        this.scale = scale;
        this.playerCount = playerCount;
    }

    /**
     * 1 sizes the maze to one screen.
     */
    public float getScale() {
        return scale;
    }

    public int getPlayerCount() {
        return playerCount;
    }
}
