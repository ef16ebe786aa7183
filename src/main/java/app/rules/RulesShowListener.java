/*
 * Stores the shown dialog in the helper under the helper's lock, so dismissAndMarkFirstRun can
 * close it; RulesDismissListener clears the field again.
 */
package app.rules;

import android.content.DialogInterface;

import app.ads.bridge.RulesDialogHelper;

/**
 * Keeps the shown dialog in the helper, for dismissAndMarkFirstRun.
 */
public final class RulesShowListener implements DialogInterface.OnShowListener {
    public final RulesDialogHelper helper;

    public RulesShowListener(RulesDialogHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        synchronized (helper) {
            helper.dialog = dialog;
        }
    }
}
