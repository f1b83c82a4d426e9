/*
 * Delays the opening of a round. When the delay ends it hides Game_baru's round banner and starts
 * the thinking time. It writes the game's fields directly, so those fields must stay visible
 * within the package.
 */
package gold.almuqni.family100;

import android.os.CountDownTimer;
import android.view.View;

/**
 * Only onFinish acts; ticks are ignored, so this works as a one-shot delay.
 */
class RoundOpenTimer extends CountDownTimer {
    final Game_baru game;

    RoundOpenTimer(Game_baru game, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.game = game;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        game.roundChangeLayout.setVisibility(View.INVISIBLE);
        game.startThinkTimer();
        // Cleared so the game can tell this delay has finished.
        game.roundOpenTimer = null;
    }
}
