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
    public void c() {
        game.reloadInterstitial();
    }

    public void a() {
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
    }
}
