/*
 * On every edit, copies the answer box into the text_box_textview label in upper case. The label
 * is looked up again through the held activity each time, and the before and after hooks do
 * nothing.
 */
package gold.almuqni.family100;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

/**
 * Shows what is typed in the game's answer box above it, upper-cased as the answer is judged.
 */
class AnswerWatcher implements TextWatcher {
    /**
     * Must be the game screen, because the label is found by id in that activity's layout.
     */
    final Activity activity;

    AnswerWatcher(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        ((TextView) activity.findViewById(R.id.text_box_textview)).setText(s.toString().toUpperCase());
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
