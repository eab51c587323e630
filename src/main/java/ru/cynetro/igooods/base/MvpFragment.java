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
     * menuVisible picks which event must arrive before b() is dispatched: onCreateOptionsMenu when
     * true, otherwise E5.
     */
    private LifecycleEvent currentEvent() {
        return menuVisible ? LifecycleEvent.CREATE_OPTIONS_MENU : LifecycleEvent.RESUME;
    }

    /**
     * After H5 sets stopped, the next event dispatches once unconditionally. Otherwise b() fires
     * only when the pending event matches the current one.
     */
    private void dispatchPendingEvent() {
        if (stopped) {
            stopped = false;
            presenterDelegate.b();
        } else if (pendingEvent == currentEvent()) {
            presenterDelegate.b();
        }
    }

    @CallSuper
    @Override
    public void j5(Bundle savedInstanceState) {
        super.j5(savedInstanceState);
        presenterDelegate.c(savedInstanceState);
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
    public void z5() {
        super.z5();
    }

    @CallSuper
    @Override
    public void E5() {
        super.E5();

        stateSaved = false;
        pendingEvent = LifecycleEvent.RESUME;
        dispatchPendingEvent();
    }
    @CallSuper
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Makes the next o5 return early without calling d().
        stateSaved = true;
        presenterDelegate.g(outState);
        presenterDelegate.f();
    }

    @CallSuper
    @Override
    public void G5() {
        super.G5();

        stateSaved = false;
    }
    @CallSuper
    @Override
    public void H5() {
        super.H5();

        stopped = true;
        presenterDelegate.f();
    }


    @CallSuper
    @Override
    public void o5() {
        super.o5();

        // d() runs when W() is finishing, or when this fragment or any fragment in its v4() chain
        // reports Y4(). A saved state suppresses this once.
        if (W().isFinishing()) {
            presenterDelegate.d();
            return;
        }

        if (stateSaved) {
            stateSaved = false;
            return;
        }

        boolean anyParentBeingRemoved = false;
        // The body is empty because the update clause walks the v4() chain, stopping at null or
        // the first Y4() that is true.
        for (Fragment parent = v4();
             !anyParentBeingRemoved && parent != null;
             anyParentBeingRemoved = parent.Y4(), parent = parent.v4()) {
        }

        if (Y4() || anyParentBeingRemoved) {
            presenterDelegate.d();
        }
    }

    @Override
    public void q5() {
        stopped = false;
        presenterDelegate.f();
        presenterDelegate.e();
        super.q5();
    }
    @CallSuper
    @Override
    public void x6(boolean isVisibleToUser) {
        super.x6(isVisibleToUser);
        menuVisible = isVisibleToUser;
    }
}
