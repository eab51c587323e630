package ru.cynetro.igooods.common.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import c.c.a.g_2;

import app.reflect.collections.k_2;

import ru.cynetro.igooods.ui.common.MvpFragment;

public abstract class LayoutFragment
        extends MvpFragment implements g_2 {
    /**
     * attachToRoot is false because the fragment's container receives the returned view. The
     * container may be null.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        k_2.g(inflater, "inflater");
        return inflater.inflate(this.getLayoutId(), container, false);
    }

    /**
     * Layout resource that onCreateView inflates for the subclass.
     */
    protected abstract int getLayoutId();
}
