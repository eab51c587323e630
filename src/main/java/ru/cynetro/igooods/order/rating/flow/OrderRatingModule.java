package ru.cynetro.igooods.order.rating.flow;

public class OrderRatingModule extends c.c.a.k_2 {
    @Override
    public c.c.a.m.a_2<? extends c.c.a.g_2> a() {
        // This supplies the dispatcher that records and forwards every OrderRatingView call.
        return new OrderRatingViewDispatcher();
    }
}
