package ru.cynetro.igooods.ui.menu;

import c.c.a.m.a_2;

/**
 * Returns a new MenuViewState on every call, never a shared instance.
 */
public class MenuViewStateProvider extends c.c.a.k_2 {
    @Override
    public a_2<? extends c.c.a.g_2> a() {
        return new MenuViewState();
    }
}
