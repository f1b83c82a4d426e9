/*
 * Delay timer whose ticks do nothing. When it runs out, it sends Game_baru back to its main menu
 * through openMainMenu and then sets negativeScoreTimer to null.
 */
package gold.almuqni.family100;

import android.os.CountDownTimer;

class ResetTimer extends CountDownTimer {
    final Game_baru game;

    ResetTimer(Game_baru game, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.game = game;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        game.openMainMenu();
        game.negativeScoreTimer = null;
    }
}
