/*
 * Stores and reads the current city through a CityDao taken once from DatabaseRepository. Writes
 * are fire-and-forget on Schedulers.io(), a thread pool, so a delete followed by an insert may run
 * on different threads with no guaranteed order; get reads on the caller's thread.
 */
package ru.cynetro.igooods.data.local.database.city3;

import io.reactivex.Single;

import kotlin.Unit;

import ru.cynetro.igooods.data.local.database.dao.city.CityDao;
import ru.cynetro.igooods.data.local.database.city.CityEntity;
import ru.cynetro.igooods.data.local.database.city2.CityMapperKt;
import ru.cynetro.igooods.data.local.database.repository.DatabaseRepository;
import ru.cynetro.igooods.city.City;

public final class CityDatabaseRepositoryImpl implements CityDatabaseRepository<City> {
    private final CityDao cityDao;

    public CityDatabaseRepositoryImpl(DatabaseRepository databaseRepository) {
        this.cityDao = databaseRepository.getCityDao();
    }

    @Override
    public void delete() {
        Single.fromCallable(() -> {
            cityDao.delete();
            return Unit.INSTANCE;
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io()).subscribe();
    }

    @Override
    public City get() {
        CityEntity entity = cityDao.get();
        // A missing row yields null instead of a mapped City.
        return entity == null ? null : CityMapperKt.toCity(entity);
    }

    @Override
    public void insert(City any) {
        // A null city throws NullPointerException here, before anything is scheduled.
        Single.just(any)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .doOnSuccess(it -> {
                    cityDao.insert(CityMapperKt.toCityEntity(it));
                })
                .subscribe();
    }
}
