package ru.cynetro.igooods.support2;

import c.c.a.g_2;
import c.c.a.k_2;
import c.c.a.m.a_2;

public class SupportViewStateProvider extends k_2 {

    @Override
    public a_2<? extends g_2> a() {
        // Returns a new SupportViewState on each call; nothing is shared between calls.
        return new SupportViewState();
    }
}
