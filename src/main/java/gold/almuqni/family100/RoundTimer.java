/*
 * Drives the end of a round in Game_baru; its ticks act only inside fixed windows of remaining
 * time. From 2.7 to 2.4 s it shows the result and saves once, either a win at five correct or a
 * loss at three wrong that costs 25 points. From 2.4 to 2.1 s it sends a negative score back to
 * round 1 and clears saved, and from 2.0 to 1.8 s it saves a reset game and reloads the player. On
 * finish, a won round loads a new question, fewer than three wrong resets the board, and three
 * wrong reveals the answers and shows the ad.
 */
package gold.almuqni.family100;

import android.os.CountDownTimer;
import android.text.Html;
import android.view.View;

class RoundTimer extends CountDownTimer {
    final Game_baru game;

    RoundTimer(Game_baru game, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.game = game;
    }

    @Override
    public void onFinish() {
        if (game.correctCount == 5) {
            game.clearSurvey();
            game.loadQuestion();
        }
        // wrongCount is read again after resetBoard, so whether the survey shows below depends on
        // what resetBoard leaves in it.
        if (game.wrongCount < 3) {
            game.loadPlayer();
            game.resetBoard();
            if (game.round < game.totalRounds) {
                game.playButton.setVisibility(View.VISIBLE);
                game.roundText.setText("Babak " + game.round);
            }
            if (game.round >= game.totalRounds) {
                game.playButton.setVisibility(View.GONE);
                game.roundText.setText("THE END\nTunggu update-an selanjutnya ya");
            }
        }
        if (game.wrongCount == 3) {
            game.revealAnswers();
            game.showInterstitial();
        }
        game.roundCloseTimer = null;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Which ticks fall inside each window depends on the interval the creator passes. An
        // interval longer than 300 ms can skip a window entirely, and a short interval can hit the
        // same window several times.
        if (millisUntilFinished < 2699L && millisUntilFinished > 2400L) {
            game.roundChangeLayout.setVisibility(View.VISIBLE);
            if (game.correctCount == 5) {
                // saved makes the score change and save run once, even if several ticks land in
                // this window.
                if (!game.saved) {
                    game.saveNextRound();
                    game.saved = true;
                }
                game.roundText.setText("Selamat\nAnda Berhasil");
            }
            if (game.wrongCount == 3) {
                if (!game.saved) {
                    // For example, a score of 20 becomes -5, which calls saveProgress(0, 1) and
                    // shows the Game Over text instead of the score line.
                    Game_baru.score = Game_baru.score - 25;
                    if (Game_baru.score < 0) {
                        game.saveProgress(0, 1);
                    }
                    game.saveNextRound();
                    game.saved = true;
                }
                if (Game_baru.score >= 0) {
                    game.roundText.setText("Anda Gagal\nScore dikurang 25\nScore Anda : " + Game_baru.score);
                } else {
                    game.showInterstitial();
                    game.roundText.setText(Html.fromHtml("<h1>Game<br>Over</h1>"));
                }
            }
        }
        if (millisUntilFinished < 2399L && millisUntilFinished > 2100L) {
            if (Game_baru.score < 0) {
                // A negative score sends the game back to round 1. Clearing saved here lets the
                // next window run its one-time save.
                game.round = 1;
            }
            game.saved = false;
        }
        if (millisUntilFinished < 2000L && millisUntilFinished > 1800L) {
            // Since saved was cleared in the window before, a negative score is saved as a reset
            // game exactly once in this window.
            if (Game_baru.score < 0 && !game.saved) {
                game.saveProgress(0, 1);
                game.saved = true;
            }
            game.loadPlayer();
        }
    }
}
