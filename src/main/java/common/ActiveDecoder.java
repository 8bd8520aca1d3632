package common;

import android.content.Context;

/**
 * A decoder for one position; records what it is told.
 */
public final class ActiveDecoder implements Decoder {
    public final int position;
    public final Context context;
    public boolean started;
    public int capabilities;
    public String tag;

    public ActiveDecoder(int position, Context context) {
        this.position = position;
        this.context = context;
    }

    @Override
    public void begin() {
        started = true;
    }

    @Override
    public void setCapabilities(int capabilities) {
        this.capabilities = capabilities;
    }

    @Override
    public void setTag(String tag) {
        this.tag = tag;
    }
}
