package ru.cynetro.igooods.screens.sort;

import c.c.a.g_2;
import c.c.a.k_2;
import c.c.a.m.a_2;

/**
 * Each call returns a new SortView.
 */
public class SortPresenterProvider extends k_2 {
    @Override
    public a_2<? extends g_2> a() {
        return new SortView();
    }
}
