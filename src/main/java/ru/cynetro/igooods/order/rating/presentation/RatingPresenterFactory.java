package ru.cynetro.igooods.order.rating.presentation;

import c.c.a.g_2;
import c.c.a.k_2;
import c.c.a.m.a_2;

/**
 * Returns a new OrderRatingViewImpl on every call, never a shared one.
 */
public class RatingPresenterFactory extends k_2 {

    @Override
    public a_2<? extends g_2> a() {
        return new OrderRatingViewImpl();
    }
}
