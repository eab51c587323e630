package ru.cynetro.igooods.data.local.database.checkout3;

import f.c.p;

import h.r;

import ru.cynetro.igooods.data.local.database.checkout.dao.CheckoutTempDataDao;
import ru.cynetro.igooods.data.local.database.checkout.CheckoutTempDataEntity;
import ru.cynetro.igooods.data.local.database.checkout2.CheckoutMapperKt;
import ru.cynetro.igooods.data.local.database.repository.DatabaseRepository;
import ru.cynetro.igooods.address.CheckoutTempData;

/**
 * Adapts CheckoutTempDataDao to CheckoutTempData, converting through CheckoutMapperKt in both
 * directions.
 */
public final class CheckoutDatabaseRepositoryImpl implements CheckoutDatabaseRepository<CheckoutTempData> {
    private final CheckoutTempDataDao checkoutTempDataEntityDao;

    public CheckoutDatabaseRepositoryImpl(DatabaseRepository databaseRepository) {
        // The DAO is taken once, at construction, and every later call goes to that same DAO.
        this.checkoutTempDataEntityDao = databaseRepository.getCheckoutTempDataDao();
    }

    @Override
    public void delete() {
        // The lambda's return value carries nothing from the DAO; the delete is its only effect.
        p.s(() -> {
            checkoutTempDataEntityDao.delete();
            return r.a;
        }).C(f.c.d0.a_2.b()).z();
    }

    @Override
    public void setAgreeServiceAgreement(boolean agree) {
        // Each setter and insert() locks this instance around its DAO write, so writes made
        // through one repository never run at the same time as each other.
        p.u(agree)
                .C(f.c.d0.a_2.b())
                .l(it -> {
                    synchronized (CheckoutDatabaseRepositoryImpl.this) {
                        checkoutTempDataEntityDao.setAgreeServiceAgreement(it);
                        r unit = r.a;
                    }
                })
                .z();
    }

    @Override
    public void setEarlyDelivery(boolean earlyDelivery) {
        p.u(earlyDelivery)
                .C(f.c.d0.a_2.b())
                .l(it -> {
                    synchronized (CheckoutDatabaseRepositoryImpl.this) {
                        checkoutTempDataEntityDao.setEarlyDelivery(it);
                        r unit = r.a;
                    }
                })
                .z();
    }

    @Override
    public void setOnlinePaymentCardBrand(String onlinePaymentCardBrand) {
        p.u(onlinePaymentCardBrand)
                .C(f.c.d0.a_2.b())
                .l(it -> {
                    synchronized (CheckoutDatabaseRepositoryImpl.this) {
                        checkoutTempDataEntityDao.setOnlinePaymentCardBrand(it);
                        r unit = r.a;
                    }
                })
                .z();
    }

    @Override
    public void setOnlinePaymentCardId(long onlinePaymentCardId) {
        p.u(onlinePaymentCardId)
                .C(f.c.d0.a_2.b())
                .l(it -> {
                    synchronized (CheckoutDatabaseRepositoryImpl.this) {
                        checkoutTempDataEntityDao.setOnlinePaymentCardId(it);
                        r unit = r.a;
                    }
                })
                .z();
    }

    @Override
    public void setOnlinePaymentCardPan(String onlinePaymentCardPan) {
        p.u(onlinePaymentCardPan)
                .C(f.c.d0.a_2.b())
                .l(it -> {
                    synchronized (CheckoutDatabaseRepositoryImpl.this) {
                        checkoutTempDataEntityDao.setOnlinePaymentCardPan(it);
                        r unit = r.a;
                    }
                })
                .z();
    }

    @Override
    public void setOrderComment(String orderComment) {
        p.u(orderComment)
                .C(f.c.d0.a_2.b())
                .l(it -> {
                    synchronized (CheckoutDatabaseRepositoryImpl.this) {
                        checkoutTempDataEntityDao.setOrderComment(it);
                        r unit = r.a;
                    }
                })
                .z();
    }

    @Override
    public void setPhoneDestination(String phoneDestination) {
        p.u(phoneDestination)
                .C(f.c.d0.a_2.b())
                .l(it -> {
                    synchronized (CheckoutDatabaseRepositoryImpl.this) {
                        checkoutTempDataEntityDao.setPhoneDestination(it);
                        r unit = r.a;
                    }
                })
                .z();
    }

    @Override
    public void setShortChange(String shortChange) {
        p.u(shortChange)
                .C(f.c.d0.a_2.b())
                .l(it -> {
                    synchronized (CheckoutDatabaseRepositoryImpl.this) {
                        checkoutTempDataEntityDao.setShortChange(it);
                        r unit = r.a;
                    }
                })
                .z();
    }

    @Override
    public CheckoutTempData get() {
        // Reads the DAO directly on the calling thread, unlike the writes, which go through the
        // chain. Only a non-null entity is mapped; a null entity gives null.
        CheckoutTempDataEntity entity = checkoutTempDataEntityDao.get();
        return entity == null ? null : CheckoutMapperKt.toCheckoutTempData(entity);
    }

    @Override
    public void insert(CheckoutTempData any) {
        p.u(any)
                .C(f.c.d0.a_2.b())
                .l(it -> {
                    synchronized (CheckoutDatabaseRepositoryImpl.this) {
                        // The mapping to the entity form happens inside the lock, together with
                        // the insert.
                        checkoutTempDataEntityDao.insert(CheckoutMapperKt.toCheckoutTempDataEntity(it));
                        r unit = r.a;
                    }
                })
                .z();
    }
}
