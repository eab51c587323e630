/*
 * Plays a slide transition, sets the container layout and, on first creation only, places the
 * subclass's createFragment() result into fragmentContainer.
 */
package ru.cynetro.igooods.base;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import ru.cynetro.igooods.R;

/**
 *   An activity that hosts a single fragment.
 */

public abstract class SingleFragmentActivity extends FragmentResultActivity {

    /**
     * Get a fragment instance
     *
     * @return a fragment
     */
    public abstract Fragment createFragment();

    @Override
    protected void onCreate(Bundle savedState)
    {
        super.onCreate( savedState );
        overridePendingTransition(R.anim.slide_in_from_right,R.anim.slide_out_to_left);
        setContentView(R.layout.activity_container);

        // After recreation the fragment manager restores the existing fragment, so replacing it
        // again would build a fresh instance needlessly.
        if (savedState == null) {
            showInitialFragment();
        }
    }

    private void showInitialFragment() {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();

        transaction.replace(R.id.fragmentContainer, createFragment());
        // Allowing state loss avoids an exception if state was already saved, but this transaction
        // may then be lost on restore.
        transaction.commitAllowingStateLoss();
    }

}
