package ru.cynetro.igooods.product.detail;

public class ProductListViewProvider extends c.c.a.k_2 {
    @Override
    public c.c.a.m.a_2<? extends c.c.a.g_2> a() {
        // Each call returns a new broadcast, so no instance is reused between calls.
        return new ProductListViewBroadcast();
    }
}
