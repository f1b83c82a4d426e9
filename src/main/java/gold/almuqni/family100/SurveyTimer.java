/*
 * Plays the reveal between submitting an answer and judging it. Each tick compares the remaining
 * time with fixed windows and advances Game_baru's submitting stage, changing the overlay views
 * and animations. onFinish always hides the overlay, has the game check the answer and clears the
 * game's reference. The game must set submitting to 1 before starting this timer, or no stage
 * runs.
 */
package gold.almuqni.family100;

import android.os.CountDownTimer;
import android.view.View;

/**
 * Reveal sequence for a submitted answer, stepped by game.submitting from 1 to 6. The windows are
 * near 7000, 4500, 2500, 1500 and 500 ms remaining, each 200 ms wide.
 */
class SurveyTimer extends CountDownTimer {
    /**
     * Every stage reads or writes the game's fields; the timer keeps no state of its own.
     */
    final Game_baru game;

    SurveyTimer(Game_baru game, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.game = game;
    }

    /**
     * The bounds are strict: a tick at 7000 ms remaining runs stage 1, but a tick at exactly 7100
     * or 6900 falls outside the window.
     */
    @Override
    public void onTick(long millisUntilFinished) {
        // The submitting check makes each stage run once even if two ticks fall in the same
        // window. A stage whose window is missed blocks all later stages.
        if (millisUntilFinished < 7100L && millisUntilFinished > 6900L && game.submitting == 1) {
            // The small thinking-time display is hidden, and its animation stopped, while the
            // reveal plays.
            game.smallTimerLayout.setVisibility(View.INVISIBLE);
            game.smallTimerLayout.clearAnimation();
            game.surveyBgLayout.setVisibility(View.VISIBLE);
            game.surveyProveText.setVisibility(View.VISIBLE);
            // The player's own answer shows first and is replaced by the next stage's text.
            game.surveyProveText.setText(game.userAnswer);
            game.surveyProveText.startAnimation(game.fadeOutAnim);
            game.submitting = 2;
        }
        if (millisUntilFinished < 4600L && millisUntilFinished > 4400L && game.submitting == 2) {
            game.surveyProveText.startAnimation(game.slideAnim);
            game.surveyProveText.setText("Survei");
            game.submitting = 3;
        }
        if (millisUntilFinished < 2600L && millisUntilFinished > 2400L && game.submitting == 3) {
            game.surveyProveText.setText("Membuktikan");
            game.submitting = 4;
        }
        if (millisUntilFinished < 1600L && millisUntilFinished > 1400L && game.submitting == 4) {
            // Only the fade starts here; the overlay is made invisible in the next window or in
            // onFinish.
            game.surveyBgLayout.startAnimation(game.disappearAnim);
            game.submitting = 5;
        }
        if (millisUntilFinished < 600L && millisUntilFinished > 400L && game.submitting == 5) {
            game.surveyBgLayout.setVisibility(View.INVISIBLE);
            game.surveyProveText.setVisibility(View.INVISIBLE);
            game.submitting = 6;
        }
    }

    @Override
    public void onFinish() {
        // Hides the overlay again in case the final window was missed, before the answer is
        // checked.
        game.surveyBgLayout.setVisibility(View.INVISIBLE);
        game.surveyProveText.setVisibility(View.INVISIBLE);
        game.surveyProveText.clearAnimation();
        game.checkAnswer();
        // Cleared last, after checkAnswer has run, in the same way as RoundOpenTimer.
        game.surveyTimer = null;
    }
}
