/*
 * Delay before Game_baru's reveal. On finish it shows and enables the continue and share buttons
 * and starts the slide-open animation on the round change layout and the hide animation on the
 * logo. It then blanks the round text and sets revealTimer to null.
 */
package gold.almuqni.family100;

import android.os.CountDownTimer;
import android.view.View;

class StartAnimTimer extends CountDownTimer {
    final Game_baru game;

    StartAnimTimer(Game_baru game, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.game = game;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        // The buttons are made both visible and clickable before the reveal animation starts.
        game.continueButton.setVisibility(View.VISIBLE);
        game.shareButton.setVisibility(View.VISIBLE);
        game.continueButton.setClickable(true);
        game.shareButton.setClickable(true);
        game.roundChangeLayout.startAnimation(game.slideLeftOpenAnim);
        game.logoLayout.startAnimation(game.hideLogoAnim);
        game.roundText.setText("");
        game.revealTimer = null;
    }
}
