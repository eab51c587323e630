package ru.cynetro.igooods.ui.debug;

import c.c.a.g_2;
import c.c.a.k_2;
import c.c.a.m.a_2;

/**
 * Returns a new DebugViewBroadcaster on every call to a.
 */
public class DebugMvpFactory extends k_2 {

    @Override
    public a_2<? extends g_2> a() {
        return new DebugViewBroadcaster();
    }
}
