package ru.cynetro.igooods.ui.map;

import c.c.a.g_2;
import c.c.a.k_2;
import c.c.a.m.a_2;

public class MapScreen
extends k_2 {

    @Override
    public a_2<? extends g_2> a() {
        // Returns a new MapRouter on every call; nothing is cached here.
        return new MapRouter();
    }
}
