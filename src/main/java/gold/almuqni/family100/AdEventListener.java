/*
 * Maps ad events onto Admob. Closing the ad calls continueAfterAd. A successful load and a failed
 * load both re-enable actionButton, so the button comes back whichever way loading ends.
 */
package gold.almuqni.family100;

import com.google.android.gms.ads.AdListener;

class AdEventListener extends AdListener {
    final Admob admob;

    AdEventListener(Admob admob) {
        this.admob = admob;
    }

    @Override
    public void onAdClosed() {
        admob.continueAfterAd();
    }

    @Override
    public void onAdLoaded() {
        admob.actionButton.setEnabled(true);
    }

    @Override
    public void onAdFailedToLoad(int i) {
        admob.actionButton.setEnabled(true);
    }
}
