// Stands in for play-services-tasks' OnCanceledListener.
package com.google.android.gms.tasks;

public interface OnCanceledListener {
    void onCanceled();
}
