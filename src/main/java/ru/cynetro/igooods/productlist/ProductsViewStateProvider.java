package ru.cynetro.igooods.productlist;

import c.c.a.g_2;
import c.c.a.k_2;
import c.c.a.m.a_2;

/**
 * Returns a new ProductsViewState on every call to a().
 */
public class ProductsViewStateProvider extends k_2 {

    @Override
    public a_2<? extends g_2> a() {
        return new ProductsViewState();
    }
}
