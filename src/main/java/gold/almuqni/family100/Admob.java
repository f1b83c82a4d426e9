/*
 * Puts an interstitial ad between the menu and a new game. onCreate disables actionButton,
 * attaches AdClickListener to it and AdEventListener to the ad, then starts loading the ad.
 * handleButtonClick shows the ad if it has loaded; otherwise continueAfterAd opens Game_baru and
 * closes this screen.
 */
package gold.almuqni.family100;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Ad break before the game: actionButton is enabled once the interstitial has loaded or failed,
 * and a click shows it, or goes on to the game when there is none.
 */
public class Admob extends Activity {

    Button actionButton;
    InterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_admob);
        actionButton = (Button) findViewById(R.id.tombol_lanjut);
        // Kept off until the load ends one way or the other, so a click always finds isLoaded
        // already settled.
        actionButton.setEnabled(false);
        actionButton.setOnClickListener(new AdClickListener(this));

        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.interstitial_ad_unit_id));
        interstitialAd.setAdListener(new AdEventListener(this));
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    void handleButtonClick() {
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        } else {
            // With no loaded ad, the game opens at once and nothing waits on ad events.
            continueAfterAd();
        }
    }

    void continueAfterAd() {
        startActivity(new Intent(this, Game_baru.class));
        // finish removes the ad break from the back stack, so Back from the game does not land
        // here.
        finish();
    }
}
