package ru.cynetro.igooods.ui.orders.paging;

import b.q.k_2;

import f.c.p;

import h.r;
import h.y.c.l_2;

import java.util.List;

import ru.cynetro.igooods.order2.OrderApi;
import ru.cynetro.igooods.order.ShortOrder;

/**
 * Failures are sent to onError inside the error lambda of each load; the handler passed along with
 * the observable only drops them.
 */
public final class OrdersDataSource extends k_2<ShortOrder> {

    private final OrderApi ordersRepository;
    private final f.c.v.a_2 compositeDisposable;
    private final l_2<Throwable, r> onError;

    public OrdersDataSource(OrderApi ordersRepository, f.c.v.a_2 compositeDisposable,
                     l_2<? super Throwable,r> onError) {
        this.ordersRepository = ordersRepository;
        this.compositeDisposable = compositeDisposable;
        // A handler that accepts any supertype of Throwable accepts every Throwable, so narrowing
        // the stored type changes nothing it receives.
        this.onError = (l_2<Throwable, r>) onError;
    }

    @Override
    public void h(d_2 params, b_2<ShortOrder> callback) {
        // h always passes 0 as the second argument and reports its list at position 0; i passes
        // params.a there instead.
        p<List<ShortOrder>> observable = ordersRepository.getOrdersPage(params.a, 0)
                .l(list -> {
                    int position = 0;
                    callback.a(list, position);
                })
                .w(f.c.u.b.a_2.a())
                .j(throwable -> {
                    onError.c(throwable);
                });

        // IgnoreInitialError only drops the throwable, so each error reaches onError once, from
        // the lambda above.
        f.c.c0.a_2.a(f.c.c0.c_2.i(observable, IgnoreInitialError.INSTANCE, null, 2, null),
                compositeDisposable);
    }

    @Override
    public void i(g_2 params, e_2<ShortOrder> callback) {
        p<List<ShortOrder>> observable = ordersRepository.getOrdersPage(params.b, params.a)
                .l(list -> {
                    callback.a(list);
                })
                .w(f.c.u.b.a_2.a())
                .j(throwable -> {
                    onError.c(throwable);
                });

        // Same pattern as h, with IgnoreAfterError as the drop-only handler.
        f.c.c0.a_2.a(f.c.c0.c_2.i(observable, IgnoreAfterError.INSTANCE, null, 2, null),
                compositeDisposable);
    }
}
