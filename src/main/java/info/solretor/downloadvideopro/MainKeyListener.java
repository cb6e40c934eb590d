package info.solretor.downloadvideopro;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

class MainKeyListener implements View.OnKeyListener {
    final MainActivity activity;
    final MainActivity owner;

    MainKeyListener(MainActivity parent, MainActivity mainActivity) {
        owner = parent;
        activity = mainActivity;
    }

    /**
     * Acts only on ACTION_DOWN of KEYCODE_ENTER, so one press loads once. The listener must be
     * attached to an EditText.
     */
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (event.getAction() != KeyEvent.ACTION_DOWN || keyCode != KeyEvent.KEYCODE_ENTER) {
            return false;
        }
        activity.searchOrLoad(((EditText) v).getText().toString(), true);
        return true;
    }
}
