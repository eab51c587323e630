package ru.cynetro.igooods.base;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

public abstract class FragmentResultActivity extends MvpActivity {

    /**
     * Delivers activity result to the fragment with specified class among all {@link #getSupportFragmentManager()}'s
     * fragments and their child fragments.
     *
     * @param fragmentReceiver fragment receiver class
     * @param requestCode main activity's request code
     * @param resultCode main activity's result code
     * @param data main activity's data
     */
    protected final void deliverActivityResult(@NonNull Class<? extends Fragment> fragmentReceiver,
                                               int requestCode,
                                               int resultCode,
                                               @Nullable Intent data) {
        // The search goes only two levels deep: top-level fragments, then each one's direct
        // children. The first match in list order gets the result and the search stops, so at most
        // one fragment receives it.
        outer:
        for (Fragment fr : getSupportFragmentManager().getFragments()) {
            if (fragmentReceiver.isInstance(fr)) {
                fr.onActivityResult(requestCode, resultCode, data);
                break;
            } else {
                for (Fragment child: fr.getChildFragmentManager().getFragments()) {
                    if (fragmentReceiver.isInstance(child)) {
                        child.onActivityResult(requestCode, resultCode, data);
                        break outer;
                    }
                }
            }
        }
    }

    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // setRequestedOrientation can throw IllegalStateException. It is swallowed so onCreate
            // still completes.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } catch (IllegalStateException ignored) {
            // the orientation could not be locked; keep the current one
        }
    }
}
