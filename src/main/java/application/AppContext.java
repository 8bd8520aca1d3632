package application;

import android.app.Application;

/**
 * The app's Application, named in the manifest.
 */
public class AppContext extends Application {
    private static AppContext instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    /**
     * Returns the running instance.
     */
    public static AppContext get() {
        return instance;
    }
}
