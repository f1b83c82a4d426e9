/*
 * Reacts to the game's ad. Only the close event does anything, and the load and failure callbacks
 * are deliberately empty, so a failed load is never retried from here.
 */
package gold.almuqni.family100;

import com.google.android.gms.ads.AdListener;

class GameAdListener extends AdListener {
    final Game_baru game;

    GameAdListener(Game_baru game) {
        this.game = game;
    }

    /**
     * Reloads the game's ad through reloadInterstitial.
     */
    @Override
    public void onAdClosed() {
        game.reloadInterstitial();
    }

    @Override
    public void onAdLoaded() {
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
    }
}
