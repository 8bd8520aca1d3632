package app.gamedata;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import settings.GameSettings;

/**
 * The launcher: shows a maze generated from the extras "scale" (float, default 1) and "players"
 * (int, default 4).
 */
public class MainActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        GameSettings settings = new GameSettings(intent.getFloatExtra("scale", 1),
                intent.getIntExtra("players", 4));
        setContentView(GameDataBuilder.generateGameData(this, settings));
    }
}
