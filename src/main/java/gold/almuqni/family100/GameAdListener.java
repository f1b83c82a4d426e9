package gold.almuqni.family100;

import com.google.android.gms.ads.AdListener;

class GameAdListener extends AdListener {
    final Game_baru game;

    GameAdListener(Game_baru game) {
        this.game = game;
    }

    /**
     * Reloads the game's ad through reloadAd.
     */
    public void c() {
        game.reloadAd();
    }

    public void a() {
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
    }
}
