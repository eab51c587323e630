/*
 * Stores an address through the AddressDao taken from DatabaseRepository at construction. Every
 * write wraps its value in an RxJava Single subscribed on Schedulers.single(), so the public
 * method returns at once. The DAO call then runs later on that one shared thread, in the order the
 * writes were submitted. The private run* helpers do the DAO work, converting an Address with
 * AddressMapperKt and an AddressType with AddressEntranceKt. get() is the only read and runs on
 * the caller's thread, so it may not yet see writes still waiting in the queue.
 */
package ru.cynetro.igooods.data.local.database.repository.address;

import io.reactivex.Single;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import ru.cynetro.igooods.address.Address;
import ru.cynetro.igooods.address.AddressType;
import ru.cynetro.igooods.data.local.database.address.AddressMapperKt;
import ru.cynetro.igooods.data.local.database.dao.address.AddressDao;
import ru.cynetro.igooods.data.local.database.entities.AddressEntity;
import ru.cynetro.igooods.data.local.database.repository.DatabaseRepository;
import ru.cynetro.igooods.mapper.address.AddressEntranceKt;

public final class AddressDatabaseRepositoryImpl implements AddressDatabaseRepository {

    /**
     * Taken once in the constructor, so later changes to what DatabaseRepository returns do not
     * reach this instance.
     */
    private final AddressDao addressDao;

    public AddressDatabaseRepositoryImpl(DatabaseRepository databaseRepository) {
        Intrinsics.checkNotNullParameter(databaseRepository, "databaseRepository");
        this.addressDao = databaseRepository.getAddressDao();
    }

    /**
     * Returns Unit so it can serve as the callable for delete()'s Single, which must emit a
     * non-null value.
     */
    private static final Unit runDelete(AddressDatabaseRepositoryImpl addressDatabaseRepositoryImpl) {
        Intrinsics.checkNotNullParameter(addressDatabaseRepositoryImpl, "this$0");
        addressDatabaseRepositoryImpl.addressDao.delete();
        return Unit.INSTANCE;
    }

    // Writes run off the caller's thread and are serialized on this instance.
    private static void runSetEntrance(AddressDatabaseRepositoryImpl addressDatabaseRepositoryImpl, AddressType entrance) {
        Intrinsics.checkNotNullParameter(addressDatabaseRepositoryImpl, "this$0");
        synchronized (addressDatabaseRepositoryImpl) {
            // The entrance is stored in its string form, so the DAO never receives the AddressType
            // itself.
            addressDatabaseRepositoryImpl.addressDao.setEntrance(AddressEntranceKt.addressEntranceToString(entrance));
        }
    }

    private static void runSetApartment(AddressDatabaseRepositoryImpl addressDatabaseRepositoryImpl, String str) {
        Intrinsics.checkNotNullParameter(addressDatabaseRepositoryImpl, "this$0");
        synchronized (addressDatabaseRepositoryImpl) {
            AddressDao addressDao = addressDatabaseRepositoryImpl.addressDao;
            // The value comes from Single.just in the public setter, which rejects null, so this
            // check holds for calls made through the setters.
            Intrinsics.checkNotNullExpressionValue(str, "it");
            addressDao.setApartment(str);
        }
    }

    private static void runSetNote(AddressDatabaseRepositoryImpl addressDatabaseRepositoryImpl, String str) {
        Intrinsics.checkNotNullParameter(addressDatabaseRepositoryImpl, "this$0");
        synchronized (addressDatabaseRepositoryImpl) {
            AddressDao addressDao = addressDatabaseRepositoryImpl.addressDao;
            Intrinsics.checkNotNullExpressionValue(str, "it");
            addressDao.setNote(str);
        }
    }

    private static void runSetPorch(AddressDatabaseRepositoryImpl addressDatabaseRepositoryImpl, String str) {
        Intrinsics.checkNotNullParameter(addressDatabaseRepositoryImpl, "this$0");
        synchronized (addressDatabaseRepositoryImpl) {
            AddressDao addressDao = addressDatabaseRepositoryImpl.addressDao;
            Intrinsics.checkNotNullExpressionValue(str, "it");
            addressDao.setPorch(str);
        }
    }

    private static void runSetStage(AddressDatabaseRepositoryImpl addressDatabaseRepositoryImpl, String str) {
        Intrinsics.checkNotNullParameter(addressDatabaseRepositoryImpl, "this$0");
        synchronized (addressDatabaseRepositoryImpl) {
            AddressDao addressDao = addressDatabaseRepositoryImpl.addressDao;
            Intrinsics.checkNotNullExpressionValue(str, "it");
            addressDao.setStage(str);
        }
    }

    private static void runInsert(AddressDatabaseRepositoryImpl addressDatabaseRepositoryImpl, Address address) {
        Intrinsics.checkNotNullParameter(addressDatabaseRepositoryImpl, "this$0");
        synchronized (addressDatabaseRepositoryImpl) {
            AddressDao addressDao = addressDatabaseRepositoryImpl.addressDao;
            Intrinsics.checkNotNullExpressionValue(address, "it");
            // The model is converted to an AddressEntity first, because the DAO takes the stored
            // form.
            addressDao.insert(AddressMapperKt.toAddressEntity(address));
        }
    }

    @Override
    public void delete() {
        // Here the work is a fromCallable whose Unit result is thrown away. subscribe() is called
        // with no consumers, so a failure in the DAO call is not returned to the caller but goes
        // to RxJava's global error handler.
        Single.fromCallable(() -> {
            return runDelete(this);
        }).subscribeOn(io.reactivex.schedulers.Schedulers.single()).subscribe();
    }

    @Override
    public void setEntrance(AddressType entrance) {
        Intrinsics.checkNotNullParameter(entrance, "entrance");
        // subscribeOn moves the subscription, and with it the doOnSuccess callback, onto the
        // single scheduler's thread. subscribe() starts this without waiting, so setEntrance
        // returns before the value is stored.
        Single.just(entrance).subscribeOn(io.reactivex.schedulers.Schedulers.single()).doOnSuccess(value -> {
            runSetEntrance(this, value);
        }).subscribe();
    }

    @Override
    public void setNote(String note) {
        Intrinsics.checkNotNullParameter(note, "note");
        // Follows the setEntrance pattern: the null check fails at once on the caller's thread,
        // while the write itself happens later on the scheduler thread.
        Single.just(note).subscribeOn(io.reactivex.schedulers.Schedulers.single()).doOnSuccess(value -> {
            runSetNote(this, value);
        }).subscribe();
    }

    @Override
    public void setPorch(String porch) {
        Intrinsics.checkNotNullParameter(porch, "porch");
        Single.just(porch).subscribeOn(io.reactivex.schedulers.Schedulers.single()).doOnSuccess(value -> {
            runSetPorch(this, value);
        }).subscribe();
    }

    @Override
    public void setApartment(String apartment) {
        Intrinsics.checkNotNullParameter(apartment, "apartment");
        Single.just(apartment).subscribeOn(io.reactivex.schedulers.Schedulers.single()).doOnSuccess(value -> {
            runSetApartment(this, value);
        }).subscribe();
    }

    @Override
    public void setStage(String stage) {
        Intrinsics.checkNotNullParameter(stage, "stage");
        Single.just(stage).subscribeOn(io.reactivex.schedulers.Schedulers.single()).doOnSuccess(value -> {
            runSetStage(this, value);
        }).subscribe();
    }

    @Override
    public Address get() {
        // Returns null when the DAO has no stored address; otherwise the entity is mapped back to
        // an Address.
        AddressEntity local = this.addressDao.get();
        return local == null ? null : AddressMapperKt.toAddress(local);
    }

    @Override
    public void insert(Address any) {
        Intrinsics.checkNotNullParameter(any, "any");
        // Each insert queues its own task, so two quick inserts are written one after the other on
        // the single thread, with the later call last.
        Single.just(any).subscribeOn(io.reactivex.schedulers.Schedulers.single()).doOnSuccess(value -> {
            runInsert(this, value);
        }).subscribe();
    }
}
