package ru.cynetro.igooods.auth.support;

import c.c.a.g_2;
import c.c.a.k_2;
import c.c.a.m.a_2;

public class SupportMvpProvider extends k_2 {

    /**
     * Every call returns a new dispatcher.
     */
    @Override
    public a_2<? extends g_2> a() {
        return new SupportViewDispatcher();
    }
}
