/*
 * Embeds a FlutterHostFragment in this fragment's container and passes on this fragment's
 * arguments. While its view exists, it also changes the activity window's flags and system UI
 * visibility.
 */
package ru.cynetro.igooods.ui.category;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import ru.cynetro.igooods.App;
import ru.cynetro.igooods.R;
import ru.cynetro.igooods.ui.flutter.FlutterHostFragment;

public final class FlutterCategoryFragment extends Fragment {

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The fragment manager is this fragment's child manager. With no current activity, nothing
        // is added and the container stays empty.
        FragmentActivity activity = App.Companion.getInstance().getComponent2().currentActivityProvider().getCurrentActivity();
        FragmentManager fragmentManager = activity == null ? null : getChildFragmentManager();
        Fragment extensionFragment = new FlutterHostFragment();
        // The host gets this fragment's arguments object, which may be null.
        extensionFragment.setArguments(this.getArguments());
        // A transaction is made only when there is a manager and the container is still empty, so
        // a repeated onViewCreated on the same child manager does not add a second host.
        FragmentTransaction transaction = fragmentManager == null || fragmentManager.findFragmentById(R.id.flutterFragmentContainer) != null ? null : fragmentManager.beginTransaction();
        if (transaction != null) {
            transaction.add(R.id.flutterFragmentContainer, extensionFragment);
            if (transaction != null) {
                transaction.commit();
            }
        }
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // requireActivity throws IllegalStateException if the fragment is not attached to an
        // activity.
        Window window = requireActivity().getWindow();
        window.addFlags(Integer.MIN_VALUE);
        View rootView = window.getDecorView();
        rootView.setSystemUiVisibility(1280);
        return inflater.inflate(R.layout.fragment_flutter_container, container, false);
    }

    @Override
    public void onDestroyView() {
        Window window = requireActivity().getWindow();
        View rootView = window.getDecorView();
        // Only the system UI visibility is replaced here; the window flag added in onCreateView
        // stays set.
        rootView.setSystemUiVisibility(8192);
        super.onDestroyView();
    }
}
