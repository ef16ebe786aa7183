package app.rules;

import android.content.DialogInterface;
import android.view.KeyEvent;

import app.ads.bridge.RulesDialogHelper;

/**
 * Back closes the rules dialog like a button, leaving the mode as it is.
 */
public final class RulesKeyListener implements DialogInterface.OnKeyListener {
    public final RulesDialogHelper helper;

    public RulesKeyListener(RulesDialogHelper helper) {
        this.helper = helper;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return false;
        }
        if (event.getAction() == KeyEvent.ACTION_UP) {
            RulesDialogHelper.dismissAndMarkFirstRun(helper);
        }
        return true;
    }
}
