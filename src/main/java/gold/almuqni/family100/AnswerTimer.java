/*
 * Runs the answer countdown for Game_baru. Each tick counts the ticks on which the box held text
 * and shows the whole seconds left on both timer labels. On finish it either calls goBack or
 * closes the answer, submitting any typed text or else counting a wrong answer. QuestionTimer
 * zeroes typedTicks when the thinking phase ends, so the count starts fresh for each answer.
 */
package gold.almuqni.family100;

import android.os.CountDownTimer;

/**
 * Answer-phase countdown. typedTicks counts ticks on which the input box held any text.
 */
class AnswerTimer extends CountDownTimer {
    final Game_baru game;

    AnswerTimer(Game_baru game, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.game = game;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Text typed after the last tick is not counted here, which is why onFinish checks the box
        // again.
        if (game.textBox.getText().length() > 0) {
            game.typedTicks = game.typedTicks + 1;
        }
        // Integer division floors the remaining time, so 19999 ms left shows as 19.
        long counter = millisUntilFinished / 1000;
        game.timerText.setText(counter + "");
        game.smallTimerText.setText(counter + "");
    }

    @Override
    public void onFinish() {
        // Exactly one branch below runs. The second branch leaves typedTicks at 0 and
        // answeredCount above 0, and the third needs typedTicks above 0.
        if (game.typedTicks == 0 && game.answeredCount > 0) {
            game.goBack();
        }
        if (game.typedTicks == 0 && game.answeredCount == 0) {
            // Raising answeredCount means a later finish with nothing typed takes the goBack
            // branch instead of this one.
            game.answeredCount = game.answeredCount + 1;
            game.timerText.setText("0");
            game.hideKeyboard();
            game.submitButton.setEnabled(false);
            // A tick may have run before the text was typed, so the box is read again rather than
            // relying on typedTicks.
            if (game.textBox.length() > 0) {
                game.submitAnswer();
            } else {
                game.wrongCount = game.wrongCount + 1;
                game.wrongAnswer();
            }
        }
        if (game.typedTicks > 0) {
            game.timerText.setText("0");
            game.hideKeyboard();
            game.submitButton.setEnabled(false);
            if (game.textBox.length() > 0) {
                game.submitAnswer();
            } else {
                game.wrongCount = game.wrongCount + 1;
                game.wrongAnswer();
            }
        }
    }
}
