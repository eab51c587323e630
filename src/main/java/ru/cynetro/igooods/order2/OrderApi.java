/*
 * Declares the order operations: fetching the last order, paged and active orders, order details
 * and the public offer, plus changing comments, products and delivery time, cancelling, and
 * claiming products. Request methods return RxJava Single or Completable values, while six
 * PublishSubject getters expose streams that other code can observe or push to. HOLDER_LOADED is
 * initialised through loadHolder when the interface itself is initialised, which also forces the
 * nested Holder singleton to be created.
 */
package ru.cynetro.igooods.order2;

import io.reactivex.subjects.PublishSubject;
import io.reactivex.Single;

import java.util.Date;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import ru.cynetro.igooods.dto.offer.OfferLinkDTO;
import ru.cynetro.igooods.order.Order;
import ru.cynetro.igooods.order.ShortOrder;
import ru.cynetro.igooods.product.Product;
import ru.cynetro.igooods.delivery.RateEmployee;
import ru.cynetro.igooods.address.TimeSlot;

public interface OrderApi extends ru.cynetro.igooods.data.Clearable {
    // Loads the holder class together with this interface.
    public static final boolean HOLDER_LOADED = loadHolder();

    /**
     * Always returns true, and reading Holder.INSTANCE is its only other effect.
     */
    static boolean loadHolder() {
        Holder holder = Holder.INSTANCE;
        return true;
    }

    public abstract io.reactivex.Single<ShortOrder> getLastOrder();

    public abstract PublishSubject<RateEmployee> getRateEmployeeSubject();

    public abstract PublishSubject<Order> getOrderSubject();

    public abstract PublishSubject<Long> getInvalidatedOrderIdSubject();

    public abstract PublishSubject<Long> getCreateOrderSubject();

    public abstract Single<String> updateOrderComment(long index, String comment);

    public abstract io.reactivex.Completable updateOrderProducts(long orderId, List<Product> products);

    public abstract PublishSubject<String> getCommentSubject();

    public abstract Single<Order> changeOrderDeliveryTime(long orderId, Date date);

    public abstract PublishSubject<TimeSlot> getTimeSlotSubject();

    public abstract Single<Order> cancelOrder(long orderId);

    public abstract io.reactivex.Completable claimProduct(long orderId, Map<String, ? extends RequestBody> params);

    public abstract Single<List<ShortOrder>> getOrdersPage(int limit, int offset);

    public abstract Single<List<Order>> getActiveOrders(long orderId);

    public abstract Single<OfferLinkDTO> getPublicOffer(long orderId);

    public abstract Single<Order> getOrderInfo(long orderId);

    /**
     * Empty marker whose private constructor limits it to the single INSTANCE.
     */
    public static final class Holder {
        static final Holder INSTANCE = new Holder();

        private Holder() {
        }
    }
}
