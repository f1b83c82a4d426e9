/*
 * Waits for a pause in Game_baru before moving on. It then closes and clears the round when
 * correctCount has reached 5, or otherwise starts the next thinking countdown, and finally sets
 * nextStepTimer to null.
 */
package gold.almuqni.family100;

import android.os.CountDownTimer;

class NextStepTimer extends CountDownTimer {
    final Game_baru game;

    NextStepTimer(Game_baru game, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.game = game;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        if (game.correctCount == 5) {
            game.closeRoundAndClear();
        } else {
            game.startThinkTimer();
        }
        game.nextStepTimer = null;
    }
}
