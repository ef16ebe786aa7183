package app.rules;

import android.content.DialogInterface;

import app.ads.bridge.RulesDialogHelper;

/**
 * Drops the closed dialog from the helper, so a later dismissAndMarkFirstRun cancels nothing.
 */
public final class RulesDismissListener implements DialogInterface.OnDismissListener {
    public final RulesDialogHelper helper;

    public RulesDismissListener(RulesDialogHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        synchronized (helper) {
            helper.dialog = null;
        }
    }
}
