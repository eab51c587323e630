package ru.cynetro.igooods.base;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.arellomobile.mvp.MvpDelegate;

public abstract class MvpFragment extends Fragment {

    private enum LifecycleEvent {
        RESUME,
        CREATE_OPTIONS_MENU
    }

    private final MvpDelegate<MvpFragment> presenterDelegate = new MvpDelegate<>(this);

    private boolean menuVisible;
    private LifecycleEvent pendingEvent;
    private boolean stopped;
    private boolean stateSaved;

    /**
     * menuVisible picks which event must arrive before onAttach() is dispatched:
     * onCreateOptionsMenu when true, otherwise onResume.
     */
    private LifecycleEvent currentEvent() {
        return menuVisible ? LifecycleEvent.CREATE_OPTIONS_MENU : LifecycleEvent.RESUME;
    }

    /**
     * After onStop sets stopped, the next event dispatches once unconditionally. Otherwise
     * onAttach() fires only when the pending event matches the current one.
     */
    private void dispatchPendingEvent() {
        if (stopped) {
            stopped = false;
            presenterDelegate.onAttach();
        } else if (pendingEvent == currentEvent()) {
            presenterDelegate.onAttach();
        }
    }

    @CallSuper
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenterDelegate.onCreate(savedInstanceState);
    }

    @CallSuper
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // The next resumption event is going to be when the options menu is visible to the user
        pendingEvent = LifecycleEvent.CREATE_OPTIONS_MENU;
        dispatchPendingEvent();
    }

    @CallSuper
    @Override
    public void onPause() {
        super.onPause();
    }

    @CallSuper
    @Override
    public void onResume() {
        super.onResume();

        stateSaved = false;
        pendingEvent = LifecycleEvent.RESUME;
        dispatchPendingEvent();
    }
    @CallSuper
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Makes the next onDestroy return early without calling the delegate's onDestroy().
        stateSaved = true;
        presenterDelegate.onSaveInstanceState(outState);
        presenterDelegate.onDetach();
    }

    @CallSuper
    @Override
    public void onStart() {
        super.onStart();

        stateSaved = false;
    }
    @CallSuper
    @Override
    public void onStop() {
        super.onStop();

        stopped = true;
        presenterDelegate.onDetach();
    }


    @CallSuper
    @Override
    public void onDestroy() {
        super.onDestroy();

        // The delegate's onDestroy() runs when getActivity() is finishing, or when this fragment or
        // any fragment in its getParentFragment() chain reports isRemoving(). A saved state
        // suppresses this once.
        if (getActivity().isFinishing()) {
            presenterDelegate.onDestroy();
            return;
        }

        if (stateSaved) {
            stateSaved = false;
            return;
        }

        boolean anyParentBeingRemoved = false;
        // The body is empty because the update clause walks the getParentFragment() chain,
        // stopping at null or the first isRemoving() that is true.
        for (Fragment parent = getParentFragment();
             !anyParentBeingRemoved && parent != null;
             anyParentBeingRemoved = parent.isRemoving(), parent = parent.getParentFragment()) {
        }

        if (isRemoving() || anyParentBeingRemoved) {
            presenterDelegate.onDestroy();
        }
    }

    @Override
    public void onDestroyView() {
        stopped = false;
        presenterDelegate.onDetach();
        presenterDelegate.onDestroyView();
        super.onDestroyView();
    }
    @CallSuper
    @Override
    public void setHasOptionsMenu(boolean isVisibleToUser) {
        super.setHasOptionsMenu(isVisibleToUser);
        menuVisible = isVisibleToUser;
    }
}
