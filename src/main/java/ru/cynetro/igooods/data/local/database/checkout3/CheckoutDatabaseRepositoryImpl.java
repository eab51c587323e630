/*
 * Writes and reads one checkout temp-data record through a DAO taken from DatabaseRepository at
 * construction. Every write (delete, insert and each setter) wraps the DAO call in an RxJava
 * Single, subscribed on Schedulers.single() and fired without waiting, so the caller returns
 * before the DAO runs. Because that scheduler is one shared thread, these writes run one at a time
 * in submission order. get instead calls the DAO on the caller's thread, so a get issued right
 * after a setter may not see the new value yet.
 */
package ru.cynetro.igooods.data.local.database.checkout3;

import io.reactivex.Single;

import kotlin.Unit;

import ru.cynetro.igooods.data.local.database.checkout.dao.CheckoutTempDataDao;
import ru.cynetro.igooods.data.local.database.checkout.CheckoutTempDataEntity;
import ru.cynetro.igooods.data.local.database.checkout2.CheckoutMapperKt;
import ru.cynetro.igooods.data.local.database.repository.DatabaseRepository;
import ru.cynetro.igooods.address.CheckoutTempData;

public final class CheckoutDatabaseRepositoryImpl implements CheckoutDatabaseRepository<CheckoutTempData> {
    /**
     * Fetched once in the constructor and shared by every method.
     */
    private final CheckoutTempDataDao checkoutTempDataEntityDao;

    public CheckoutDatabaseRepositoryImpl(DatabaseRepository databaseRepository) {
        this.checkoutTempDataEntityDao = databaseRepository.getCheckoutTempDataDao();
    }

    @Override
    public void delete() {
        // fromCallable defers the DAO call until the subscription runs on the single thread;
        // returning Unit.INSTANCE matters because a Single cannot emit null. subscribe() has no
        // error consumer, so a DAO exception goes to RxJavaPlugins' error handler, not to this
        // caller.
        Single.fromCallable(() -> {
            checkoutTempDataEntityDao.delete();
            return Unit.INSTANCE;
        }).subscribeOn(io.reactivex.schedulers.Schedulers.single()).subscribe();
    }

    @Override
    public void setAgreeServiceAgreement(boolean agree) {
        // Single.just captures the value now; the DAO write happens later in doOnSuccess on the
        // single scheduler.
        Single.just(agree)
                .subscribeOn(io.reactivex.schedulers.Schedulers.single())
                .doOnSuccess(it -> {
                    // Locking on this instance keeps the DAO write from overlapping any other code
                    // that synchronizes on the same repository object.
                    synchronized (CheckoutDatabaseRepositoryImpl.this) {
                        checkoutTempDataEntityDao.setAgreeServiceAgreement(it);
                        Unit unit = Unit.INSTANCE;
                    }
                })
                .subscribe();
    }

    @Override
    public void setEarlyDelivery(boolean earlyDelivery) {
        Single.just(earlyDelivery)
                .subscribeOn(io.reactivex.schedulers.Schedulers.single())
                .doOnSuccess(it -> {
                    synchronized (CheckoutDatabaseRepositoryImpl.this) {
                        checkoutTempDataEntityDao.setEarlyDelivery(it);
                        Unit unit = Unit.INSTANCE;
                    }
                })
                .subscribe();
    }

    @Override
    public void setOnlinePaymentCardBrand(String onlinePaymentCardBrand) {
        // Single.just rejects null, so passing a null brand throws NullPointerException on the
        // caller's thread and schedules nothing; the same holds for the other String setters.
        Single.just(onlinePaymentCardBrand)
                .subscribeOn(io.reactivex.schedulers.Schedulers.single())
                .doOnSuccess(it -> {
                    synchronized (CheckoutDatabaseRepositoryImpl.this) {
                        checkoutTempDataEntityDao.setOnlinePaymentCardBrand(it);
                        Unit unit = Unit.INSTANCE;
                    }
                })
                .subscribe();
    }

    @Override
    public void setOnlinePaymentCardId(long onlinePaymentCardId) {
        // The primitive long is boxed to Long for the Single and unboxed again for the DAO call.
        Single.just(onlinePaymentCardId)
                .subscribeOn(io.reactivex.schedulers.Schedulers.single())
                .doOnSuccess(it -> {
                    synchronized (CheckoutDatabaseRepositoryImpl.this) {
                        checkoutTempDataEntityDao.setOnlinePaymentCardId(it);
                        Unit unit = Unit.INSTANCE;
                    }
                })
                .subscribe();
    }

    @Override
    public void setOnlinePaymentCardPan(String onlinePaymentCardPan) {
        Single.just(onlinePaymentCardPan)
                .subscribeOn(io.reactivex.schedulers.Schedulers.single())
                .doOnSuccess(it -> {
                    synchronized (CheckoutDatabaseRepositoryImpl.this) {
                        checkoutTempDataEntityDao.setOnlinePaymentCardPan(it);
                        Unit unit = Unit.INSTANCE;
                    }
                })
                .subscribe();
    }

    @Override
    public void setOrderComment(String orderComment) {
        Single.just(orderComment)
                .subscribeOn(io.reactivex.schedulers.Schedulers.single())
                .doOnSuccess(it -> {
                    synchronized (CheckoutDatabaseRepositoryImpl.this) {
                        checkoutTempDataEntityDao.setOrderComment(it);
                        Unit unit = Unit.INSTANCE;
                    }
                })
                .subscribe();
    }

    @Override
    public void setPhoneDestination(String phoneDestination) {
        Single.just(phoneDestination)
                .subscribeOn(io.reactivex.schedulers.Schedulers.single())
                .doOnSuccess(it -> {
                    synchronized (CheckoutDatabaseRepositoryImpl.this) {
                        checkoutTempDataEntityDao.setPhoneDestination(it);
                        Unit unit = Unit.INSTANCE;
                    }
                })
                .subscribe();
    }

    @Override
    public void setShortChange(String shortChange) {
        Single.just(shortChange)
                .subscribeOn(io.reactivex.schedulers.Schedulers.single())
                .doOnSuccess(it -> {
                    synchronized (CheckoutDatabaseRepositoryImpl.this) {
                        checkoutTempDataEntityDao.setShortChange(it);
                        Unit unit = Unit.INSTANCE;
                    }
                })
                .subscribe();
    }

    @Override
    public CheckoutTempData get() {
        CheckoutTempDataEntity entity = checkoutTempDataEntityDao.get();
        // Returns null when the DAO finds no stored record; otherwise the entity is mapped to the
        // domain type.
        return entity == null ? null : CheckoutMapperKt.toCheckoutTempData(entity);
    }

    @Override
    public void insert(CheckoutTempData any) {
        // A null argument fails at Single.just on the caller's thread, before any mapping or
        // write.
        Single.just(any)
                .subscribeOn(io.reactivex.schedulers.Schedulers.single())
                .doOnSuccess(it -> {
                    synchronized (CheckoutDatabaseRepositoryImpl.this) {
                        // The domain-to-entity mapping runs on the worker thread inside the lock,
                        // so a mapping exception also surfaces only through RxJava's error
                        // handler.
                        checkoutTempDataEntityDao.insert(CheckoutMapperKt.toCheckoutTempDataEntity(it));
                        Unit unit = Unit.INSTANCE;
                    }
                })
                .subscribe();
    }
}
