/*
 * Base fragment that implements MvpView and inflates its view from the layout id each subclass
 * returns from getLayoutId. It passes container only for layout params and leaves attaching the
 * view to the fragment manager.
 */
package ru.cynetro.igooods.common.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.arellomobile.mvp.MvpView;

import kotlin.jvm.internal.Intrinsics;

import ru.cynetro.igooods.base.MvpFragment;

public abstract class LayoutFragment
        extends MvpFragment implements MvpView {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        return inflater.inflate(this.getLayoutId(), container, false);
    }

    protected abstract int getLayoutId();
}
