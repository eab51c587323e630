package ru.cynetro.igooods.replacement;

import c.c.a.g_2;
import c.c.a.k_2;
import c.c.a.m.a_2;

/**
 * Every call to a() returns a new ReplacementViewDispatcher instead of reusing one.
 */
public class ReplacementPresenterFactory extends k_2 {

    @Override
    public a_2<? extends g_2> a() {
        return new ReplacementViewDispatcher();
    }
}
