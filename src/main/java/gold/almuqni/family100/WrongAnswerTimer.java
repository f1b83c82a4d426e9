/*
 * Waits after a wrong answer. When the delay ends it refreshes the wrong marks, lets play go on
 * below three mistakes or ends the round at the third, then clears the game's tetotTimer
 * reference. Ticks do nothing.
 */
package gold.almuqni.family100;

import android.os.CountDownTimer;

class WrongAnswerTimer extends CountDownTimer {
    final Game_baru game;

    WrongAnswerTimer(Game_baru game, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.game = game;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        // Updated first, so the marks match wrongCount before branching.
        game.showWrongMarks();
        if (game.wrongCount < 3) {
            game.waitNextStep();
        }
        // A count above 3 matches neither branch, and nothing follows.
        if (game.wrongCount == 3) {
            game.finishRound();
        }
        game.tetotTimer = null;
    }
}
