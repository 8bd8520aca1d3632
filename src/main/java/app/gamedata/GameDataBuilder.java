/*
 * Builds a maze game view and also carries unrelated static helpers. generateGameData takes odd
 * grid sizes from computeOddDimensions and carves passages with a randomized growing-tree walk. It
 * then turns cells into path or wall tiles and places special tiles and players at the tiles that
 * nearestPoint finds closest to fixed positions. createConfiguredDecoder relies on createDecoder,
 * which maps a position code to a settings flag. The remaining members pack header bytes, escape
 * bytes into C-style text, check arguments and state, reflectively find an extractor constructor,
 * and implement the registry, scoring and release callbacks.
 */
package app.gamedata;

import android.content.Context;
import android.graphics.RectF;
import android.text.TextUtils;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.Random;
import java.util.regex.Pattern;

import application.AppContext;
import display.ScreenMetrics;
import view.MazeView;
import cell.MazeCell;
import grid.MazeGrid;
import geometry.Point;
import geometry.Mover;

import entities.CenterTile;
import entities.ObstacleTile;
import entities.SpawnTile;
import entities.ExtendedTile;
import entities.GoalSprite;
import entities.PathTile;
import entities.PlayerSprite;
import entities.WallTile;

import client.FormatInfo;
import client.ClientSettings;

import common.ContainerExtractor;
import common.ByteSequence;
import common.Decoder;
import common.SampleBuffer;
import common.ActiveDecoder;
import common.Releasable;
import common.CodecInfo;
import common.DecoderSupport;
import common.Setting;
import common.ConfigFlags;
import common.ObjectReleaser;
import common.IntValue;
import common.DecoderFlags;
import common.ConstructorSupplier;
import common.NoOpDecoder;
import common.CodecScorer;

public final class GameDataBuilder implements CodecRegistry, ObjectReleaser, CodecScorer, ConstructorSupplier {
    public static final IntValue zero = new IntValue(0);

    /**
     * Both the tile area and the grid size scale with gm.getScale() and the current screen
     * metrics.
     */
    public static MazeView generateGameData(Context context, settings.GameSettings gm) {
        System.out.println("GAMEDATA GENERATION");
        ScreenMetrics.update(context);
        int[] screen = ScreenMetrics.size;
        // The larger screen side is always the width and the smaller the height, so the area is
        // laid out landscape in either orientation; e.g. scale 1 on 1080x1920 gives 1920 wide and
        // 1080 tall.
        int areaWidth = (int) (gm.getScale() * Math.max(screen[0], screen[1]));
        int areaHeight = (int) (gm.getScale() * Math.min(screen[0], screen[1]));
        int[] xy = computeOddDimensions(gm.getScale());
        MazeGrid grid = new MazeGrid(xy[1], xy[0]);
        Random rand = new Random();
        int rx, ry;
        // Carving starts at a random cell whose row and column are both odd; these retry loops
        // need at least two rows and two columns, or no odd index exists.
        do {
            rx = rand.nextInt(grid.rows);
        } while (rx % 2 == 0);
        do {
            ry = rand.nextInt(grid.cols);
        } while (ry % 2 == 0);
        // Zero marks carved path; the carving below treats any nonzero cell as not yet visited.
        grid.cells[rx][ry] = 0;
        MazeCell first = new MazeCell(rx, ry);

        LinkedList<MazeCell> frontier = new LinkedList<>();
        // The frontier holds carved cells that may still have uncarved neighbours, with the newest
        // at index 0.
        frontier.addFirst(first);

        do {
            // Three times in four the newest cell is extended; otherwise the cast truncates toward
            // zero: with size 5, random 0.9 gives (int) 3.5 = 3 and random 0.1 gives (int) -0.5 =
            // 0, so the last element is reached only when one cell is left.
            int index = !(Math.random() < 0.75f) ? (int) (frontier.size() * Math.random() -1) : 0;
            MazeCell cell = frontier.get(index);
            int x = cell.row;
            int y = cell.col;

            ArrayList<Integer> directions = new ArrayList<Integer>();
            for (int i=0; i<4; i++) {
                directions.add(i+1);
            }
            // Directions are tried in random order and the first that carves wins.
            Collections.shuffle(directions);
            boolean cnx = false;
            for (int dir : directions) {
                switch (dir) {
                    case 1: // UP
                        // Moves jump two cells between odd indices; this bound keeps the target
                        // off row 0, so the outer border stays wall, and continue moves on to the
                        // next direction.
                        if (x - 2 <= 0)
                            continue;
                        // Only an unvisited target is opened, and the cell between is carved too,
                        // joining the two passages.
                        if (grid.cells[x - 2][y] != 0) {
                            grid.cells[x-2][y] = 0;
                            grid.cells[x-1][y] = 0;
                            cnx = true;
                            frontier.addFirst(new MazeCell(x - 2, y));
                        }
                        break;
                    case 2: // RIGHT
                        // The target column must stay below cols - 1, leaving the last column as
                        // wall.
                        if (y + 2 >= grid.cols - 1)
                            continue;
                        if (grid.cells[x][y + 2] != 0) {
                            grid.cells[x][y+2] = 0;
                            grid.cells[x][y+1] = 0;
                            cnx = true;
                            frontier.addFirst(new MazeCell(x, y + 2));
                        }
                        break;
                    case 3: // DOWN
                        if (x + 2 >= grid.rows - 1)
                            continue;
                        if (grid.cells[x + 2][y] != 0) {
                            grid.cells[x+2][y] = 0;
                            grid.cells[x+1][y] = 0;
                            cnx = true;
                            frontier.addFirst(new MazeCell(x + 2, y));
                        }
                        break;
                    case 4: // LEFT
                        if (y - 2 <= 0)
                            continue;
                        if (grid.cells[x][y - 2] != 0) {
                            grid.cells[x][y-2] = 0;
                            grid.cells[x][y-1] = 0;
                            cnx = true;
                            frontier.addFirst(new MazeCell(x, y - 2));
                        }
                        break;
                }
                // At most one neighbour is carved per pass; the same cell can be picked again
                // later.
                if (cnx) break;
            }
            // A cell with no uncarved neighbour is dropped, and the loop ends once the frontier is
            // empty.
            if (!cnx) frontier.remove(cell);
        } while (!frontier.isEmpty());

        // Tiles can be non-square. With 1920x1080, scale 1, 13 columns and 7 rows, tileX is about
        // 147.7 and tileY about 154.3, so tileHW, used for sprite sizes, is 147.7.
        float tileX = (float) areaWidth / (float) grid.cells[0].length;
        float tileY = (float) areaHeight / (float) grid.cells.length;
        float tileHW = Math.min(tileX, tileY);

        MazeView game = new MazeView(context, grid.cells[0].length, grid.cells.length);
        game.tileSize = tileHW;

        for (int i = 0; i <  grid.cells.length; i++) {
            for (int j = 0; j < grid.cells[i].length; j++) {
                // Each rectangle is placed by column j and row i; zero cells become PathTile, all
                // others WallTile.
                RectF rect = new RectF(j * tileX, i * tileY, j * tileX + tileX,
                        i * tileY + tileY);
                if (grid.cells[i][j] == 0) {
                    game.add(new PathTile(game, rect, j, i));
                } else {
                    game.add(new WallTile(game, rect, j, i));
                }
            }
        }

        // Anchors come from the tiles MazeView collected, and each pick is removed so no two
        // anchors share a tile; this needs at least seven tiles, as nearestPoint returns null on
        // an empty list.
        ArrayList<Point> freeTiles = new ArrayList<>();
        freeTiles.addAll(game.tiles);

        Point start = GameDataBuilder.nearestPoint(0, 0, freeTiles);
        freeTiles.remove(start);
        // tileX * xy[0] and tileY * xy[1] span xy[0] columns and xy[1] rows, so this target lies a
        // quarter of the way across and down.
        Point twentyFive = GameDataBuilder.nearestPoint(tileX * xy[0] / 4,
                tileY * xy[1] / 4 , freeTiles);
        freeTiles.remove(twentyFive);
        Point topRight = GameDataBuilder.nearestPoint(tileX * xy[0], 0, freeTiles);
        freeTiles.remove(topRight);
        Point bottomLeft = GameDataBuilder.nearestPoint(0, tileY * xy[1], freeTiles);
        freeTiles.remove(bottomLeft);
        Point bottomRight = GameDataBuilder.nearestPoint(tileX * xy[0],
                tileY * xy[1], freeTiles);
        freeTiles.remove(bottomRight);
        Point center = GameDataBuilder.nearestPoint(tileX * xy[0] / 2,
                tileY * xy[1] / 2, freeTiles);
        freeTiles.remove(center);
        // Same target as center; with center removed, goal is the next nearest tile to the middle.
        Point goal = GameDataBuilder.nearestPoint(tileX * xy[0] / 2,
                tileY * xy[1] / 2, freeTiles);
        freeTiles.remove(goal);

        // Squares of tileHW fit inside every tile, since tileHW is the smaller side; the
        // ExtendedTile below instead reaches 0.3 left and 0.2 up, making it 1.6 by 1.2 tileHW.
        game.add(new CenterTile(new RectF(center.getX(), center.getY(), center.getX() + 0.95f * tileHW,
                center.getY() + 0.95f * tileHW)));
        game.add(new ExtendedTile(new RectF(bottomRight.getX() - 0.3f * tileHW,
                bottomRight.getY() - 0.2f * tileHW, bottomRight.getX()
                + 1.3f * tileHW, bottomRight.getY() + 1f * tileHW)));
        game.add(new ObstacleTile(new RectF(topRight.getX(), topRight.getY(),
                topRight.getX()+ 1f * tileHW, topRight.getY() + 1f * tileHW)));
        game.add(new ObstacleTile(new RectF(bottomLeft.getX(), bottomLeft.getY(),
                bottomLeft.getX()+ 1f * tileHW, bottomLeft.getY() + 1f * tileHW)));
        game.add(new ObstacleTile(new RectF(goal.getX(), goal.getY(),
                goal.getX()+ 1f * tileHW, goal.getY() + 1f * tileHW)));

        game.add(new SpawnTile(game, new RectF(start.getX(), start.getY(),
                start.getX() + 0.7f * tileHW, start.getY() + 0.7f * tileHW), game.spawnBitmap));
        // The GoalSprite sits at the quarter-point anchor, while the goal anchor holds an
        // ObstacleTile.
        game.add(new GoalSprite(new RectF(twentyFive.getX(), twentyFive.getY(),
                twentyFive.getX() + 1f * tileHW, twentyFive.getY() + 1f * tileHW)));

        int players = gm.getPlayerCount();
        // Players are placed in turn at four spots. Above four the order repeats from center, e.g.
        // 6 players give center, bottomRight, topRight, bottomLeft, center,
        // bottomRight. Zero or fewer adds none.
        while (players > 0) {
            game.add(new PlayerSprite(game, new RectF(center.getX(), center.getY(), center.getX()
                    + 0.7f * tileHW, center.getY() + 0.7f * tileHW), game.playerBitmap, game.playerPaint));
            if (--players <= 0) break;
            game.add(new PlayerSprite(game, new RectF(bottomRight.getX(), bottomRight.getY(),
                    bottomRight.getX() + 0.7f * tileHW, bottomRight.getY()
                    + 0.7f * tileHW), game.playerBitmap, game.playerPaint));
            if (--players <= 0) break;
            game.add(new PlayerSprite(game, new RectF(topRight.getX(), topRight.getY(),
                    topRight.getX() + 0.7f * tileHW, topRight.getY() + 0.7f * tileHW), game.playerBitmap, game.playerPaint));
            if (--players <= 0) break;
            game.add(new PlayerSprite(game, new RectF(bottomLeft.getX(), bottomLeft.getY(),
                    bottomLeft.getX() + 0.7f * tileHW, bottomLeft.getY() + 0.7f * tileHW), game.playerBitmap, game.playerPaint));
            if (--players <= 0) break;
        }

        // Every mover is reset to game.targetX and game.targetY after all sprites are added.
        for (Mover npc : game.movers) {
            npc.x = game.targetX;
            npc.y = game.targetY;
        }

        return game;
    }

    /**
     * Returns three arrays: scratch itself, stored without a copy, then two 8-byte longs in native
     * byte order; scratch needs at least 12 bytes.
     */
    public static ArrayList buildPacketBuffers(byte[] scratch) {
        // Bytes 10 and 11 are read as an unsigned little-endian 16-bit value, byte 10 being the
        // low byte.
        int channelCount = ((scratch[11] & 255) << 8) | (scratch[10] & 255);
        // Casting to long first keeps the product from overflowing int; e.g. 312 gives 312 *
        // 1000000000 / 48000 = 6500000.
        long headerSizeUs = (((long) channelCount) * 1000000000) / 48000L;
        ArrayList<byte[]> initializationData = new ArrayList<>(3);
        initializationData.add(scratch);
        initializationData.add(ByteBuffer.allocate(8).order(ByteOrder.nativeOrder())
                .putLong(headerSizeUs).array());
        initializationData.add(ByteBuffer.allocate(8).order(ByteOrder.nativeOrder())
                .putLong(80000000).array());
        return initializationData;
    }

    /**
     * Active decoders are begun, given the capabilities, then optionally tagged; any other decoder
     * from createDecoder is returned untouched.
     */
    public static Decoder createConfiguredDecoder(Context context, int Position, int rendererCapabilities, FormatInfo format) {
        Decoder decoder = createDecoder(Position, context);
        if (!(decoder instanceof ActiveDecoder)) {
            return decoder;
        }
        decoder.begin();
        decoder.setCapabilities(rendererCapabilities);
        // The tag is set only when it is non-empty and the whole tag matches the regex held in the
        // TAG_PATTERN setting, since Pattern.matches requires a full match.
        if (!TextUtils.isEmpty(format.tag) && Pattern.matches((String) ClientSettings.current.flags.get(ConfigFlags.TAG_PATTERN), format.tag)) {
            decoder.setTag(format.tag);
        }
        return decoder;
    }

    /**
     * Returns {columns, rows}, both odd. Example: scale 1 on 1920x1080 gives 7 * 1.777 = 12.4, so
     * 12, raised to 13; rows are 7.
     */
    public static int[] computeOddDimensions(float scale) {
        // Metrics are refreshed from the application context, so no Context argument is needed.
        ScreenMetrics.update(AppContext.get());
        int[] screen = ScreenMetrics.size;
        // The casts truncate before the odd adjustment, and columns grow with the ratio of the
        // longer to the shorter side.
        int sx = (int) (7 * scale * ((double) Math.max(screen[0], screen[1]) / Math.min(screen[0], screen[1])));
        int sy = (int) (7 * scale);

        // Odd sizes leave wall on both borders with path cells at odd indices, which the carving
        // in generateGameData relies on.
        sx = sx % 2 == 0 ? sx + 1 : sx;
        sy = sy % 2 == 0 ? sy + 1 : sy;

        return new int[] {sx, sy};
    }

    /**
     * Linear scan by Euclidean distance; the strict comparison keeps the earliest point on ties,
     * and an empty set returns null.
     */
    public static Point nearestPoint(float sx, float sy, ArrayList<Point> set) {
        Point best = null;
        for (Point point : set) {
            if ((best == null || (float) Math.sqrt(Math.pow(Math.abs(sx
                    - point.getX()), 2) + Math.pow(Math.abs(sy - point.getY()), 2))
                    < (float) Math.sqrt(Math.pow(Math.abs(sx
                    - best.getX()), 2) + Math.pow(Math.abs(sy - best.getY()), 2)))) {
                best = point;
            }
        }
        return best;
    }

    /**
     * Bytes get named escapes where listed below, and octal escapes when outside printable
     * 32..126.
     */
    public static String escapeBytes(ByteSequence o) {
        // The size is only a starting capacity; escapes make the text longer.
        StringBuilder stringBuilder = new StringBuilder(o.size());
        for (int i = 0; i < o.size(); i++) {
            int oB = o.byteAt(i);
            switch (oB) {
                case 7:
                    stringBuilder.append("\\a");
                    break;
                case 8:
                    stringBuilder.append("\\b");
                    break;
                case 9:
                    stringBuilder.append("\\t");
                    break;
                case 10:
                    stringBuilder.append("\\n");
                    break;
                case 11:
                    stringBuilder.append("\\v");
                    break;
                case 12:
                    stringBuilder.append("\\f");
                    break;
                case 13:
                    stringBuilder.append("\\r");
                    break;
                case 34:
                    stringBuilder.append("\\\"");
                    break;
                case 39:
                    stringBuilder.append("\\'");
                    break;
                case 92:
                    stringBuilder.append("\\\\");
                    break;
                default:
                    if (oB < 32 || oB > 126) {
                        // Three octal digits from the low 8 bits: 200 gives \310, and -1 gives
                        // \377 because the higher bits are masked off.
                        stringBuilder.append('\\').append((char) (((oB >>> 6) & 3) + 48)).append((char) (((oB >>> 3) & 7) + 48)).append((char) ((oB & 7) + 48));
                    } else {
                        stringBuilder.append((char) oB);
                    }

            }
        }
        return stringBuilder.toString();
    }

    /**
     * An ActiveDecoder is returned only when decoder support is on and the setting chosen by
     * Position is true; every other case gives a NoOpDecoder.
     */
    public static Decoder createDecoder(int Position, Context context) {
        Decoder decoder;
        if (DecoderSupport.isEnabled()) {
            Setting flag;
            // Cases are offset by 2: Position 7 hits case 5 and SINGLE_ENABLED, Position 22 or 23
            // hits EXTENDED_ENABLED, and unlisted positions get no flag.
            switch (Position - 2) {
                case 2:
                case 3:
                case 6:
                case 7:
                case 8:
                    flag = DecoderFlags.PRIMARY_ENABLED;
                    break;
                case 4:
                case 9:
                case 10:
                case 11:
                case 12:
                case 13:
                    flag = DecoderFlags.SECONDARY_ENABLED;
                    break;
                case 5:
                    flag = DecoderFlags.SINGLE_ENABLED;
                    break;
                case 20:
                case 21:
                    flag = DecoderFlags.EXTENDED_ENABLED;
                    break;
                default:
                    flag = null;
                    break;
            }
            // The setting's value must be a Boolean, or the cast throws.
            decoder = (flag != null && ((Boolean) flag.get()).booleanValue()) ?
                    new ActiveDecoder(Position, context) :
                    new NoOpDecoder();
        } else {
            decoder = new NoOpDecoder();
        }
        return decoder;
    }

    /**
     * Returns 1 when the codec name starts with OMX.google and 0 otherwise; o must be a CodecInfo,
     * or the cast throws.
     */
    @Override
    public int isSoftwareDecoder(Object o) {
        return ((CodecInfo) o).name.startsWith("OMX.google") ? 1 : 0;
    }

    /**
     * o must be a Releasable; the call goes straight to its release.
     */
    @Override
    public void release(Object o) {
        ((Releasable) o).release();
    }

    /**
     * Throws a message-less IllegalArgumentException when expression is false.
     */
    public static void checkArgument(boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }

    /**
     * The message comes first and is used only when expression is false.
     */
    public static void checkArgumentWithMessage(String message, boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException(message);
        }
    }

    /**
     * Throws a message-less IllegalStateException when expression is false.
     */
    public static void checkState(boolean expression) {
        if (!expression) {
            throw new IllegalStateException();
        }
    }

    public static void checkStateWithMessage(String message, boolean expression) {
        if (!expression) {
            throw new IllegalStateException(message);
        }
    }

    public static final SampleBuffer SAMPLE_BUFFER = new SampleBuffer(3);

    /**
     * These are three distinct objects, so identity comparisons between them never match.
     */
    public static final GameDataBuilder INSTANCE = new GameDataBuilder();

    public static final GameDataBuilder DEFAULT_INSTANCE = new GameDataBuilder();

    public static final GameDataBuilder EMPTY_INSTANCE = new GameDataBuilder();

    /**
     * Fixed priority reported through CodecRegistry.
     */
    @Override
    public int getPriority() {
        return 6;
    }

    @Override
    public String getName() {
        return "Huawei";
    }

    /**
     * The library's static isAvailable is invoked with a null receiver; only a true result returns
     * the extractor's int-argument constructor, otherwise null. A missing class throws
     * ClassNotFoundException, and asSubclass throws ClassCastException if the extractor is not a
     * ContainerExtractor.
     */
    @Override
    public Constructor getFlacExtractorConstructor()
            throws ClassNotFoundException, IllegalAccessException,
            NoSuchMethodException, InvocationTargetException {
        Object flacIsAvailable =
                Class.forName("androidx.media3.decoder.flac.FlacLibrary")
                        .getMethod("isAvailable")
                        .invoke(null);
        if (Boolean.TRUE.equals(flacIsAvailable)) {
            Class flacExtractoryClass = Class.forName("androidx.media3.decoder.flac.FlacExtractor");
            return flacExtractoryClass.asSubclass(ContainerExtractor.class).getConstructor(Integer.TYPE);
        }
        return null;
    }

}
