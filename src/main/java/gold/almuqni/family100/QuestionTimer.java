/*
 * Thinking countdown for Game_baru that shows the whole seconds left on each tick. On finish it
 * shows 0, scrolls the main view to the top and opens the answer input. It then sets thinkingTimer
 * to null and zeroes typedTicks so the answer countdown counts from zero.
 */
package gold.almuqni.family100;

import android.os.CountDownTimer;
import android.view.View;

class QuestionTimer extends CountDownTimer {
    final Game_baru game;

    QuestionTimer(Game_baru game, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.game = game;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        long counter = millisUntilFinished / 1000;
        game.timerText.setText( counter + "");
    }

    @Override
    public void onFinish() {
        game.timerText.setText("0");
        game.mainScroll.fullScroll(View.FOCUS_UP);
        game.showAnswerInput(game.activity);
        game.thinkingTimer = null;
        game.typedTicks = 0;
    }
}
