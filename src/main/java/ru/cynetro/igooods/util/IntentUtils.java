package ru.cynetro.igooods.util;

import android.content.Intent;

/** Intent flags the app sets in more than one place. */
public final class IntentUtils {

    private IntentUtils() {
    }

    /**
     * Starts the target in a new task that replaces the current one, as a relaunch of the app
     * does.
     */
    public static Intent withNewTaskFlags(Intent intent) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        return intent;
    }
}
