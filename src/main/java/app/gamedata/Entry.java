package app.gamedata;

/**
 * One of CodecRegistry's default constants.
 */
public class Entry {
}
