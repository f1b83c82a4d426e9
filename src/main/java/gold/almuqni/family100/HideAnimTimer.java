/*
 * One-shot delay for Game_baru that ignores its ticks. When it runs out, it hides the small timer
 * layout and clears any animation still attached to it.
 */
package gold.almuqni.family100;

import android.os.CountDownTimer;
import android.view.View;

class HideAnimTimer extends CountDownTimer {
    final Game_baru game;

    HideAnimTimer(Game_baru game, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.game = game;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        game.smallTimerLayout.setVisibility(View.INVISIBLE);
        game.smallTimerLayout.clearAnimation();
    }
}
