package ru.cynetro.igooods.order.detail;

import c.c.a.g_2;
import c.c.a.k_2;
import c.c.a.m.a_2;

public class OrderDetailProvider extends k_2 {
    @Override
    public a_2<? extends g_2> a() {
        // Each call builds a new OrderDetailsViewDispatcher; none is cached or shared.
        return new OrderDetailsViewDispatcher();
    }
}
