package ru.cynetro.igooods.checkout2;

import c.c.a.g_2;
import c.c.a.k_2;
import c.c.a.m.a_2;

public class CheckoutFlowViewFactory extends k_2 {
    public CheckoutFlowViewFactory() {
    }

    @Override
    public a_2<? extends g_2> a() {
        // Returns a new proxy on every call; proxies are never shared between calls.
        return new CheckoutFlowViewProxy();
    }
}
