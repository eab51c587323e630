package ru.cynetro.igooods.rate2;

import c.c.a.m.a_2;

public class RateEmployeeViewStateFactory extends c.c.a.k_2 {

    /**
     * Returns a fresh RateEmployeeViewState on every call; no instance is shared.
     */
    @Override
    public a_2<? extends c.c.a.g_2> a() {
        return new RateEmployeeViewState();
    }
}
