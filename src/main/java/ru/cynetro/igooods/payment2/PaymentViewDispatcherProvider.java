package ru.cynetro.igooods.payment2;

import c.c.a.g_2;
import c.c.a.k_2;
import c.c.a.m.a_2;

/**
 * Returns a new dispatcher on every call.
 */
public class PaymentViewDispatcherProvider extends k_2 {

    @Override
    public a_2<? extends g_2> a() {
        return new PaymentViewDispatcher();
    }
}
