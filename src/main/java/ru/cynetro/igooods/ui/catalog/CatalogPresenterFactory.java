package ru.cynetro.igooods.ui.catalog;

import c.c.a.g_2;
import c.c.a.k_2;
import c.c.a.m.a_2;

public class CatalogPresenterFactory extends k_2 {

    /**
     * Every call returns a new CatalogMvpViewState; no instance is shared between calls.
     */
    @Override
    public a_2<? extends g_2> a() {
        return new CatalogMvpViewState();
    }
}
