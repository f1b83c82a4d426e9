/*
 * Completes a round change in Game_baru after a delay. It loads the next question, shows the
 * answer input and resets the board. It then shows either the play button with the round label or
 * the end text once round reaches totalRounds. Finally it sets roundChangeTimer to null.
 */
package gold.almuqni.family100;

import android.os.CountDownTimer;
import android.view.View;

class NextRoundTimer extends CountDownTimer {
    final Game_baru game;

    NextRoundTimer(Game_baru game, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.game = game;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        game.loadQuestion();
        game.answerInputLayout.setVisibility(View.VISIBLE);
        // Runs before round is compared, so the button and label use the value resetBoard leaves.
        game.resetBoard();
        // The two tests below cover every value between them. With totalRounds 10, round 9 shows
        // "Babak 9", while round 10 or more hides the play button and shows the end text.
        if (game.round < game.totalRounds) {
            game.playButton.setVisibility(View.VISIBLE);
            game.roundText.setText("Babak " + game.round);
        }
        if (game.round >= game.totalRounds) {
            game.playButton.setVisibility(View.GONE);
            game.roundText.setText("THE END\nTunggu update-an selanjutnya ya");
        }
        game.roundChangeTimer = null;
    }
}
