package ru.cynetro.igooods.data.local.database.repository.address;

import f.c.p;

import h.r;
import app.reflect.collections.k_2;

import ru.cynetro.igooods.address.Address;
import ru.cynetro.igooods.address.AddressType;
import ru.cynetro.igooods.data.local.database.address.AddressMapper;
import ru.cynetro.igooods.data.local.database.dao.address.AddressDao;
import ru.cynetro.igooods.data.local.database.entities.AddressEntity;
import ru.cynetro.igooods.data.local.database.repository.DatabaseRepository;
import ru.cynetro.igooods.mapper.address.AddressEntranceKt;

/**
 * Uses one DAO taken at construction. Every write except delete goes through a run helper that
 * locks this instance around the DAO call.
 */
public final class AddressDatabaseRepositoryImpl implements AddressDatabaseRepository {

    private final AddressDao addressDao;

    public AddressDatabaseRepositoryImpl(DatabaseRepository databaseRepository) {
        k_2.g(databaseRepository, "databaseRepository");
        this.addressDao = databaseRepository.getAddressDao();
    }

    /**
     * Unlike the other run helpers, this one takes no lock, so it can overlap a setter or an
     * insert.
     */
    private static final r runDelete(AddressDatabaseRepositoryImpl addressDatabaseRepositoryImpl) {
        k_2.g(addressDatabaseRepositoryImpl, "this$0");
        addressDatabaseRepositoryImpl.addressDao.delete();
        return r.a;
    }

    // Writes run off the caller's thread and are serialized on this instance.
    private static void runSetEntrance(AddressDatabaseRepositoryImpl addressDatabaseRepositoryImpl, AddressType entrance) {
        k_2.g(addressDatabaseRepositoryImpl, "this$0");
        synchronized (addressDatabaseRepositoryImpl) {
            // The entrance is stored as a string, converted by AddressEntranceKt.
            addressDatabaseRepositoryImpl.addressDao.setEntrance(AddressEntranceKt.addressEntranceToString(entrance));
        }
    }

    /**
     * The lock is per instance. Writes made through two separate instances of this class are not
     * ordered against each other.
     */
    private static void runSetApartment(AddressDatabaseRepositoryImpl addressDatabaseRepositoryImpl, String str) {
        k_2.g(addressDatabaseRepositoryImpl, "this$0");
        synchronized (addressDatabaseRepositoryImpl) {
            AddressDao addressDao = addressDatabaseRepositoryImpl.addressDao;
            k_2.f(str, "it");
            addressDao.setApartment(str);
        }
    }

    private static void runSetNote(AddressDatabaseRepositoryImpl addressDatabaseRepositoryImpl, String str) {
        k_2.g(addressDatabaseRepositoryImpl, "this$0");
        synchronized (addressDatabaseRepositoryImpl) {
            AddressDao addressDao = addressDatabaseRepositoryImpl.addressDao;
            k_2.f(str, "it");
            addressDao.setNote(str);
        }
    }

    private static void runSetPorch(AddressDatabaseRepositoryImpl addressDatabaseRepositoryImpl, String str) {
        k_2.g(addressDatabaseRepositoryImpl, "this$0");
        synchronized (addressDatabaseRepositoryImpl) {
            AddressDao addressDao = addressDatabaseRepositoryImpl.addressDao;
            k_2.f(str, "it");
            addressDao.setPorch(str);
        }
    }

    private static void runSetStage(AddressDatabaseRepositoryImpl addressDatabaseRepositoryImpl, String str) {
        k_2.g(addressDatabaseRepositoryImpl, "this$0");
        synchronized (addressDatabaseRepositoryImpl) {
            AddressDao addressDao = addressDatabaseRepositoryImpl.addressDao;
            k_2.f(str, "it");
            addressDao.setStage(str);
        }
    }

    /**
     * The address is mapped to an entity inside the lock, then inserted.
     */
    private static void runInsert(AddressDatabaseRepositoryImpl addressDatabaseRepositoryImpl, Address address) {
        k_2.g(addressDatabaseRepositoryImpl, "this$0");
        synchronized (addressDatabaseRepositoryImpl) {
            AddressDao addressDao = addressDatabaseRepositoryImpl.addressDao;
            k_2.f(address, "it");
            addressDao.insert(AddressMapper.toAddressEntity(address));
        }
    }

    @Override
    public void delete() {
        p.s(() -> {
            return runDelete(this);
        }).C(f.c.d0.a_2.b()).z();
    }

    @Override
    public void setEntrance(AddressType entrance) {
        k_2.g(entrance, "entrance");
        p.u(entrance).C(f.c.d0.a_2.b()).l(value -> {
            runSetEntrance(this, value);
        }).z();
    }

    @Override
    public void setNote(String note) {
        k_2.g(note, "note");
        p.u(note).C(f.c.d0.a_2.b()).l(value -> {
            runSetNote(this, value);
        }).z();
    }

    @Override
    public void setPorch(String porch) {
        k_2.g(porch, "porch");
        p.u(porch).C(f.c.d0.a_2.b()).l(value -> {
            runSetPorch(this, value);
        }).z();
    }

    @Override
    public void setApartment(String apartment) {
        k_2.g(apartment, "apartment");
        p.u(apartment).C(f.c.d0.a_2.b()).l(value -> {
            runSetApartment(this, value);
        }).z();
    }

    @Override
    public void setStage(String stage) {
        k_2.g(stage, "stage");
        p.u(stage).C(f.c.d0.a_2.b()).l(value -> {
            runSetStage(this, value);
        }).z();
    }

    @Override
    public Address get() {
        // Reads on the calling thread without the lock the writes hold, so this read is not
        // ordered against a write in progress.
        AddressEntity local = this.addressDao.get();
        return local == null ? null : AddressMapper.toAddress(local);
    }

    @Override
    public void insert(Address any) {
        k_2.g(any, "any");
        p.u(any).C(f.c.d0.a_2.b()).l(value -> {
            runInsert(this, value);
        }).z();
    }
}
