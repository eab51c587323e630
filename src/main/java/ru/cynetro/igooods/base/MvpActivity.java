package ru.cynetro.igooods.base;

import android.os.Bundle;

import androidx.annotation.CallSuper;
import androidx.appcompat.app.AppCompatActivity;

import com.arellomobile.mvp.MvpDelegate;

public abstract class MvpActivity extends AppCompatActivity {

    private final MvpDelegate<? extends MvpActivity> presenterDelegate = new MvpDelegate<>(this);

    @CallSuper
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenterDelegate.onCreate(savedInstanceState);
    }

    @CallSuper
    @Override
    protected void onDestroy() {
        presenterDelegate.onDestroyView();
        // onDestroyView() runs on every destroy, but onDestroy() runs only when the activity is
        // finishing, so a recreated activity skips it.
        if (isFinishing()) {
            presenterDelegate.onDestroy();
        }

        super.onDestroy();
    }

    @CallSuper
    @Override
    protected void onResume() {
        super.onResume();
        presenterDelegate.onAttach();
    }

    @CallSuper
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // onDetach() runs both here and in onStop, so it may be called twice in a row.
        presenterDelegate.onSaveInstanceState(outState);
        presenterDelegate.onDetach();

        super.onSaveInstanceState(outState);
    }

    @CallSuper
    @Override
    protected void onStop() {
        presenterDelegate.onDetach();

        super.onStop();
    }

}
