/*
 * Declares a priority and a name for implementers, and holds shared default instances of several
 * types, each created once when the interface is initialized; GameDataBuilder implements it.
 */
package app.gamedata;

import parsing.Parser;

import factory.Factory;

import common.Kind;
import common.Mode;

public interface CodecRegistry {
    public static final Entry DEFAULT_ENTRY = new Entry();

    Kind DEFAULT_KIND = new Kind();

    loader.Loader DEFAULT_LOADER = new loader.Loader();

    types.TypeInfo DEFAULT_TYPE = new types.TypeInfo();

    Mode DEFAULT_MODE = new Mode();

    GameDataBuilder DEFAULT_BUILDER = new GameDataBuilder();

    Parser DEFAULT_PARSER = new Parser();

    Factory DEFAULT_FACTORY = new Factory();

    int getPriority();

    String getName();

}
