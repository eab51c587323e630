/*
 * Receives the Android View that was clicked, through one method.
 */
package ru.cynetro.igooods.checkout.form.view;

import android.view.View;

public interface ViewClickListener {
    void onClick(View view);
}
