package ru.cynetro.igooods.selectshop;

import c.c.a.g_2;
import c.c.a.k_2;
import c.c.a.m.a_2;

public class SelectShopPresenterProvider extends k_2 {
    @Override
    public a_2<? extends g_2> a() {
        return new SelectShopViewCommands();
    }
}
