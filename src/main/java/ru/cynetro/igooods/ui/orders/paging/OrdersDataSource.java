/*
 * Loads pages of ShortOrder from OrderApi for the paging library by position. Each load turns its
 * params into a getOrdersPage(size, offset) Single, gives the list to the paging callback on
 * success and sends failures to the shared onError. Each subscription goes into the caller's
 * CompositeDisposable, so disposing that container also cancels loads still in flight.
 */
package ru.cynetro.igooods.ui.orders.paging;

import androidx.paging.PositionalDataSource;

import io.reactivex.Single;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import java.util.List;

import ru.cynetro.igooods.order2.OrderApi;
import ru.cynetro.igooods.order.ShortOrder;

public final class OrdersDataSource extends PositionalDataSource<ShortOrder> {

    private final OrderApi ordersRepository;
    private final io.reactivex.disposables.CompositeDisposable compositeDisposable;
    /**
     * Called on the main thread for each failed load; on that path neither paging callback is
     * called.
     */
    private final Function1<Throwable, Unit> onError;

    public OrdersDataSource(OrderApi ordersRepository, io.reactivex.disposables.CompositeDisposable compositeDisposable,
                     Function1<? super Throwable,Unit> onError) {
        this.ordersRepository = ordersRepository;
        this.compositeDisposable = compositeDisposable;
        // The cast only narrows the wildcard: a function that takes any supertype of Throwable can
        // take a Throwable.
        this.onError = (Function1<Throwable, Unit>) onError;
    }

    @Override
    public void loadInitial(PositionalDataSource.LoadInitialParams params, PositionalDataSource.LoadInitialCallback<ShortOrder> callback) {
        // loadInitial always passes 0 as the second argument and reports its list at position 0;
        // loadRange passes params.startPosition there instead.
        Single<List<ShortOrder>> observable = ordersRepository.getOrdersPage(params.requestedLoadSize, 0)
                .doOnSuccess(list -> {
                    // doOnSuccess sits before observeOn, so onResult runs on whatever thread the
                    // Single succeeds on; only the error path is moved to the main thread.
                    int position = 0;
                    callback.onResult(list, position);
                })
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doOnError(throwable -> {
                    onError.invoke(throwable);
                });

        // Without an error handler, rxkotlin's subscribeBy would pass the failure on as unhandled.
        // The drop-only handler fills that slot, and the success handler does nothing because
        // doOnSuccess has already delivered the list.
        io.reactivex.rxkotlin.DisposableKt.addTo(io.reactivex.rxkotlin.SubscribersKt.subscribeBy(observable, IgnoreInitialError.INSTANCE, it -> Unit.INSTANCE),
                compositeDisposable);
    }

    @Override
    public void loadRange(PositionalDataSource.LoadRangeParams params, PositionalDataSource.LoadRangeCallback<ShortOrder> callback) {
        // Offset is params.startPosition, so a range of loadSize 20 starting at 40 requests
        // getOrdersPage(20, 40).
        Single<List<ShortOrder>> observable = ordersRepository.getOrdersPage(params.loadSize, params.startPosition)
                .doOnSuccess(list -> {
                    // The one-argument form carries no position; the paging library places this
                    // list at params.startPosition.
                    callback.onResult(list);
                })
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doOnError(throwable -> {
                    onError.invoke(throwable);
                });

        // Same pattern as loadInitial, with IgnoreAfterError as the drop-only handler.
        io.reactivex.rxkotlin.DisposableKt.addTo(io.reactivex.rxkotlin.SubscribersKt.subscribeBy(observable, IgnoreAfterError.INSTANCE, it -> Unit.INSTANCE),
                compositeDisposable);
    }
}
