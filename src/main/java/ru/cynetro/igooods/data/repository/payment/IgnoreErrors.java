package ru.cynetro.igooods.data.repository.payment;

import h.r;
import app.reflect.collections.k_2;

final class IgnoreErrors extends h.y.d.l_2 implements h.y.c.l_2<Throwable, r> {
    /**
     * One shared stateless instance; every throwable passed in is dropped.
     */
    static final IgnoreErrors INSTANCE = new IgnoreErrors();

    private IgnoreErrors() {
        super(1);
    }

    public void ignore(Throwable it) {
        k_2.g(it, "it");
        // ignore
    }

    @Override
    public r c(final Throwable obj) {
        ignore(obj);
        // The same r.a is returned for every error.
        return r.a;
    }
}
