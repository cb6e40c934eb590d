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
     * Acts only on ACTION_DOWN (0) of KEYCODE_ENTER (66), so one press loads once. The listener
     * must be attached to an EditText.
     */
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (event.getAction() != 0 || keyCode != 66) {
            return false;
        }
        activity.searchOrLoad(((EditText) v).getText().toString(), true);
        return true;
    }
}
