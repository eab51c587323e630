package ru.cynetro.igooods.data.local.database.shop;

import f.c.p;

import h.r;

import ru.cynetro.igooods.data.local.database.dao.ShopDao;
import ru.cynetro.igooods.data.local.database.entity2.ShopEntity;
import ru.cynetro.igooods.data.local.database.mapper.shop.ShopMapper;
import ru.cynetro.igooods.data.local.database.repository.DatabaseRepository;
import ru.cynetro.igooods.model.delivery.Shop;

/**
 * Keeps one shop in the shop DAO, mapping between Shop and ShopEntity in both directions.
 */
public final class ShopDatabaseRepositoryImpl implements ShopRepository<Shop> {

    private final ShopDao shopDao;

    public ShopDatabaseRepositoryImpl(DatabaseRepository databaseRepository) {
        this.shopDao = databaseRepository.getShopDao();
    }

    @Override
    public void insert(Shop any) {
        // Unlike the order repository, inserts here take no lock on this instance.
        p.u(any)
                .C(f.c.d0.a_2.b())
                .l(shop -> shopDao.insert(ShopMapper.toShopEntity(shop)))
                .z();
    }

    @Override
    public Shop get() {
        // Runs on the caller's thread. Returns null when no shop is stored.
        final ShopEntity res = shopDao.get();
        if (res != null) {
            return ShopMapper.toShop(res);
        }
        return null;
    }

    @Override
    public void delete() {
        p
                .s(() -> {
                    shopDao.delete();
                    return r.a;
                })
                .C(f.c.d0.a_2.b())
                .z();
    }
}
