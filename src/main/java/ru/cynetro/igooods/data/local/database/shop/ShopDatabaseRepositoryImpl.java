/*
 * Stores and reads a single Shop through the DAO from DatabaseRepository, converting with
 * ShopMapper. Insert and delete are queued on RxJava's io scheduler and return at once. get
 * queries the DAO synchronously on the caller's thread. The io scheduler uses a pool of threads,
 * so an insert followed by a delete may not run in call order.
 */
package ru.cynetro.igooods.data.local.database.shop;

import io.reactivex.Single;

import kotlin.Unit;

import ru.cynetro.igooods.data.local.database.dao.ShopDao;
import ru.cynetro.igooods.data.local.database.entity2.ShopEntity;
import ru.cynetro.igooods.data.local.database.mapper.shop.ShopMapper;
import ru.cynetro.igooods.data.local.database.repository.DatabaseRepository;
import ru.cynetro.igooods.model.delivery.Shop;

public final class ShopDatabaseRepositoryImpl implements ShopRepository<Shop> {

    private final ShopDao shopDao;

    public ShopDatabaseRepositoryImpl(DatabaseRepository databaseRepository) {
        this.shopDao = databaseRepository.getShopDao();
    }

    @Override
    public void insert(Shop any) {
        Single.just(any)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .doOnSuccess(shop -> shopDao.insert(ShopMapper.toShopEntity(shop)))
                .subscribe();
    }

    @Override
    public Shop get() {
        // Returns null when the DAO gives no entity, and may not see an insert that is still
        // queued.
        final ShopEntity res = shopDao.get();
        if (res != null) {
            return ShopMapper.toShop(res);
        }
        return null;
    }

    @Override
    public void delete() {
        Single
                .fromCallable(() -> {
                    shopDao.delete();
                    return Unit.INSTANCE;
                })
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe();
    }
}
