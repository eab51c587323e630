/*
 * Stores and reads a single MiddleOrder through the DAO from DatabaseRepository, converting with
 * OrderMapperKt. Insert and delete return at once and run later on RxJava's single-thread
 * scheduler, so queued writes execute in call order. get uses the same scheduler but blocks the
 * caller until it has a result.
 */
package ru.cynetro.igooods.data.local.database.order2;

import io.reactivex.Maybe;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import kotlin.Unit;

import ru.cynetro.igooods.data.local.database.dao.order.MiddleOrderDao;
import ru.cynetro.igooods.data.local.database.entity.MiddleOrderEntity;
import ru.cynetro.igooods.data.local.database.order.OrderMapperKt;
import ru.cynetro.igooods.data.local.database.repository.DatabaseRepository;
import ru.cynetro.igooods.order.MiddleOrder;

public final class OrderDatabaseRepositoryImpl implements OrderRepository<MiddleOrder> {

    private final MiddleOrderDao orderDao;

    public OrderDatabaseRepositoryImpl(DatabaseRepository databaseRepository) {
        this.orderDao = databaseRepository.getOrderDao();
    }

    @Override
    public void insert(MiddleOrder any) {
        // Single.just rejects null, so a null order throws on the calling thread; subscribe() has
        // no error callback, so a DAO failure goes to RxJavaPlugins' global handler.
        Single.just(any)
                .subscribeOn(Schedulers.single())
                .doOnSuccess(order -> {
                    synchronized (this) {
                        this.orderDao.insert(OrderMapperKt.toOrderEntity(order));
                    }
                })
                .subscribe();
    }

    @Override
    public MiddleOrder get() {
        // Runs after any pending insert or delete and waits for it. Returns null when the DAO holds no order.
        final MiddleOrderEntity res = Maybe.fromCallable(orderDao::get)
                .subscribeOn(Schedulers.single())
                .blockingGet();
        if (res != null) {
            return OrderMapperKt.toOrder(res);
        }
        return null;
    }


    @Override
    public void delete() {
        Single
                .fromCallable(() -> {
                    // Returns Unit because an RxJava 2 Single cannot emit null.
                    orderDao.delete();
                    return Unit.INSTANCE;
                })
                .subscribeOn(Schedulers.single())
                .subscribe();
    }
}
