package ru.cynetro.igooods.order2;

import f.c.e0.b_2;
import f.c.p;

import java.util.Date;
import java.util.List;
import java.util.Map;

import okhttp3.a0;

import ru.cynetro.igooods.dto.offer.OfferLinkDTO;
import ru.cynetro.igooods.order.Order;
import ru.cynetro.igooods.order.ShortOrder;
import ru.cynetro.igooods.product.Product;
import ru.cynetro.igooods.delivery.RateEmployee;
import ru.cynetro.igooods.address.TimeSlot;

/**
 * Order network calls plus shared streams that some of those calls push results into.
 */
public interface OrderApi extends ru.cynetro.igooods.data.Clearable {
    // Loads the holder class together with this interface.
    public static final boolean HOLDER_LOADED = loadHolder();

    /**
     * Reading Holder.INSTANCE forces Holder to initialise when HOLDER_LOADED is set. The return
     * value is always true.
     */
    static boolean loadHolder() {
        Holder holder = Holder.INSTANCE;
        return true;
    }

    public abstract f.c.p<ShortOrder> getOrders();

    public abstract b_2<RateEmployee> getRateEmployeeSubject();

    public abstract b_2<Order> getOrderSubject();

    public abstract b_2<Long> getInvalidatedOrderIdSubject();

    public abstract b_2<Long> getSelectedOrderIdSubject();

    /**
     * The first argument is sent to the server as the order id.
     */
    public abstract p<String> updateOrderComment(long index, String comment);

    public abstract f.c.b_2 updateOrderProducts(long orderId, List<Product> products);

    public abstract b_2<String> getCommentSubject();

    public abstract p<Order> changeOrderDeliveryTime(long orderId, Date date);

    public abstract b_2<TimeSlot> getTimeSlotSubject();

    public abstract p<Order> cancelOrder(long orderId);

    public abstract f.c.b_2 claimProduct(long orderId, Map<String, ? extends a0> params);

    public abstract p<List<ShortOrder>> getOrdersPage(int limit, int offset);

    public abstract p<List<Order>> getActiveOrders(long orderId);

    public abstract p<OfferLinkDTO> getPublicOffer(long orderId);

    public abstract p<Order> getOrderInfo(long orderId);

    /**
     * The private constructor leaves INSTANCE as the only Holder.
     */
    public static final class Holder {
        static final Holder INSTANCE = new Holder();

        private Holder() {
        }
    }
}
