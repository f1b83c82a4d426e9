/*
 * Delay timer for Login that does nothing on its ticks. Once the full time has passed, it calls
 * login.onDelayFinished exactly once.
 */
package gold.almuqni.family100;

import android.os.CountDownTimer;

class LoginTimer extends CountDownTimer {
    final Login login;

    LoginTimer(Login login, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.login = login;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        this.login.onDelayFinished();
    }
}
