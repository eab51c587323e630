package ru.cynetro.igooods.ui.orders.paging;

import b.q.d_2;

import f.c.v.a_2;

import h.r;
import h.y.c.l_2;

import ru.cynetro.igooods.order2.OrderApi;
import ru.cynetro.igooods.order.ShortOrder;

/**
 * Every OrdersDataSource it builds shares the same repository, compositeDisposable and onError.
 */
public final class OrdersDataSourceFactory extends d_2.a_2<Integer, ShortOrder> {

    private final OrderApi ordersRepository;
    private final a_2 compositeDisposable;
    private final l_2<Throwable, r> onError;

    public OrdersDataSourceFactory(OrderApi ordersRepository,
                            a_2 compositeDisposable,
                            l_2<? super Throwable, r> onError) {
        this.ordersRepository = ordersRepository;
        this.compositeDisposable = compositeDisposable;
        this.onError = (l_2<Throwable, r>) onError;
    }

    /**
     * A fresh source is made on every call and handed to sourceLiveData, so that holder always
     * refers to the newest one.
     */
    @Override
    public d_2<Integer, ShortOrder> a() {
        OrdersDataSource dataSource = new OrdersDataSource(ordersRepository, compositeDisposable, onError);
        sourceLiveData.k(dataSource);
        return dataSource;
    }

    public final androidx.lifecycle.r<OrdersDataSource> getSourceLiveData() {
        return sourceLiveData;
    }

    /**
     * Field initializers run before the constructor body, so this exists before a() can run even
     * though it is declared last.
     */
    private final androidx.lifecycle.r<OrdersDataSource> sourceLiveData = new androidx.lifecycle.r();
}
