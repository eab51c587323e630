/*
 * Builds a new OrdersDataSource each time the paging library asks for one. Every source shares
 * this factory's OrderApi, CompositeDisposable and error handler, and each is published through
 * sourceLiveData, so observers can reach the source currently in use.
 */
package ru.cynetro.igooods.ui.orders.paging;

import androidx.paging.DataSource;

import io.reactivex.disposables.CompositeDisposable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import ru.cynetro.igooods.order2.OrderApi;
import ru.cynetro.igooods.order.ShortOrder;

public final class OrdersDataSourceFactory extends DataSource.Factory<Integer, ShortOrder> {

    private final OrderApi ordersRepository;
    private final CompositeDisposable compositeDisposable;
    private final Function1<Throwable, Unit> onError;

    public OrdersDataSourceFactory(OrderApi ordersRepository,
                            CompositeDisposable compositeDisposable,
                            Function1<? super Throwable, Unit> onError) {
        this.ordersRepository = ordersRepository;
        this.compositeDisposable = compositeDisposable;
        this.onError = (Function1<Throwable, Unit>) onError;
    }

    @Override
    public DataSource<Integer, ShortOrder> create() {
        OrdersDataSource dataSource = new OrdersDataSource(ordersRepository, compositeDisposable, onError);
        // postValue is used instead of setValue because create() may run off the main thread.
        // Observers get the value later, and if several sources are posted in quick succession
        // they may see only the last one.
        sourceLiveData.postValue(dataSource);
        return dataSource;
    }

    public final androidx.lifecycle.MutableLiveData<OrdersDataSource> getSourceLiveData() {
        return sourceLiveData;
    }

    /**
     * Field initializers run before the constructor body, so this exists before create() can run
     * even though it is declared last.
     */
    private final androidx.lifecycle.MutableLiveData<OrdersDataSource> sourceLiveData = new androidx.lifecycle.MutableLiveData();
}
