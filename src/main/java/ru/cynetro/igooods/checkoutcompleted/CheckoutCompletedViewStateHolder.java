package ru.cynetro.igooods.checkoutcompleted;

import androidx.annotation.NonNull;

import c.c.a.m.a_2;

/**
 * State holder for {@link CheckoutCompletedFragment}
 */
public class CheckoutCompletedViewStateHolder extends c.c.a.k_2 {
    /**
     * Returns a new broadcaster on every call. Nothing is cached here.
     */
    @Override
    @NonNull
    public a_2<? extends c.c.a.g_2> a() {
        return new CheckoutCompletedViewBroadcaster();
    }
}
