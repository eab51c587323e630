package ru.cynetro.igooods.ui.launch;

import c.c.a.g_2;
import c.c.a.k_2;
import c.c.a.m.a_2;

/**
 * Each call to a() returns a new LaunchRouter.
 */
public class LaunchPresenterFactory extends k_2 {

    @Override
    public a_2<? extends g_2> a() {
        return new LaunchRouter();
    }
}
