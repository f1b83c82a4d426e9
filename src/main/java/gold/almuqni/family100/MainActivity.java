/*
 * Main menu screen. fungsi_tombol_menu maps each button id to the activity it opens. This screen
 * is not finished, so Back from any of them returns here.
 */
package gold.almuqni.family100;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * Main menu: play (through the ad break), tutorial and leaderboard.
 */
public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_main);
    }

    public void fungsi_tombol_menu(View view) {
        switch (view.getId()) {
            case R.id.tombol_main:
                // Play goes through the ad break, which opens Game_baru itself and then finishes.
                startActivity(new Intent(this, Admob.class));
                break;
            case R.id.tombol_tutorial:
                startActivity(new Intent(this, Tutorial.class));
                break;
            case R.id.tombol_leaderboard:
                startActivity(new Intent(this, Leaderboard.class));
                break;
        }
    }
}
