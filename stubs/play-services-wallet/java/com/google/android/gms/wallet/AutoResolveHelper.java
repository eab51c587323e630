// Stand-in for com.google.android.gms.wallet.AutoResolveHelper of Google Play services Wallet (not
// served by Maven Central at the versions tried). No Google Pay sheet can be shown here, so the
// activity is never started for a result; the task's outcome is left to its own listeners.
package com.google.android.gms.wallet;

import android.app.Activity;

import com.google.android.gms.tasks.Task;

public final class AutoResolveHelper {
    private AutoResolveHelper() {
    }

    public static <T> void resolveTask(Task<T> task, Activity activity, int requestCode) {
    }
}
