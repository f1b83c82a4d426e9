/*
 * Forwards every click on the view it is attached to straight to admob.handleButtonClick and holds
 * no state of its own.
 */
package gold.almuqni.family100;

import android.view.View;

class AdClickListener implements View.OnClickListener {
    final Admob admob;

    AdClickListener(Admob admob) {
        this.admob = admob;
    }

    @Override
    public void onClick(View view) {
        admob.handleButtonClick();
    }
}
