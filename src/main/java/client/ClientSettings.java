package client;

import java.util.HashMap;
import java.util.Map;

import common.ConfigFlags;

public final class ClientSettings {
    public static final ClientSettings current = new ClientSettings();

    public final Map<String, Object> flags = new HashMap<>();

    private ClientSettings() {
        flags.put(ConfigFlags.TAG_PATTERN, "[\\w.-]+");
    }
}
