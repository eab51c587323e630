package ru.cynetro.igooods.order2;

import f.c.e0.b_2;
import f.c.p;

import h.r;
import h.s.h_2;
import app.reflect.collections.k_2;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import okhttp3.a0;

import ru.cynetro.igooods.api.EmptyHolder;
import ru.cynetro.igooods.api.WebResponse;
import ru.cynetro.igooods.dto.offer.OfferLinkDTO;
import ru.cynetro.igooods.core.dto.order.ActiveOrdersDto;
import ru.cynetro.igooods.order.dto.OrderDataDto;
import ru.cynetro.igooods.order.dto.ShortOrderDto;
import ru.cynetro.igooods.order.dto.ShortOrdersDto;
import ru.cynetro.igooods.order.Order;
import ru.cynetro.igooods.order.ShortOrder;
import ru.cynetro.igooods.product.Product;
import ru.cynetro.igooods.delivery.RateEmployee;
import ru.cynetro.igooods.address.TimeSlot;
import ru.cynetro.igooods.mapper.serviceinfo.OrderMapper;
import ru.cynetro.igooods.network.ServerApi;
import ru.cynetro.igooods.products.params.ListQueryBuilder;
import ru.cynetro.igooods.request.ChangeOrderDeliveryTimeParams;
import ru.cynetro.igooods.request.ChangeProduct;
import ru.cynetro.igooods.request.UpdateOrderRequest;
import ru.cynetro.igooods.order.fill.OrderCommentParams;

/**
 * Wraps ServerApi order calls. The six streams are created once per instance and the getters
 * return those same objects. This class never pushes to rateEmployeeSubject,
 * invalidatedOrderIdSubject or orderIdSubject; it only exposes them.
 */
public final class OrderApiImpl implements OrderApi {
    private final ServerApi serverApi;
    private final ru.cynetro.igooods.data.repository.relay.UnitRelayHolder invalidateProductsRepository;
    private final b_2<Long> orderIdSubject;
    private final b_2<TimeSlot> timeSlotSubject;
    private final b_2<Order> orderSubject;
    private final b_2<String> commentSubject;
    private final b_2<Long> invalidatedOrderIdSubject;
    private final b_2<RateEmployee> rateEmployeeSubject;

    public OrderApiImpl(ServerApi serverApi, ru.cynetro.igooods.data.repository.relay.UnitRelayHolder invalidateProductsRepository) {
        k_2.g(serverApi, "serverApi");
        k_2.g(invalidateProductsRepository, "invalidateProductsRepository");
        this.serverApi = serverApi;
        this.invalidateProductsRepository = invalidateProductsRepository;
        // orderIdSubject is the one returned by getSelectedOrderIdSubject.
        b_2<Long> orderIds = b_2.T();
        k_2.f(orderIds, "create<Long>()");
        this.orderIdSubject = orderIds;
        b_2<TimeSlot> timeSlots = b_2.T();
        k_2.f(timeSlots, "create<TimeSlot>()");
        this.timeSlotSubject = timeSlots;
        b_2<Order> orders = b_2.T();
        k_2.f(orders, "create<Order>()");
        this.orderSubject = orders;
        b_2<String> comments = b_2.T();
        k_2.f(comments, "create<String>()");
        this.commentSubject = comments;
        b_2<Long> invalidatedOrderIds = b_2.T();
        k_2.f(invalidatedOrderIds, "create<Long>()");
        this.invalidatedOrderIdSubject = invalidatedOrderIds;
        b_2<RateEmployee> rateEmployees = b_2.T();
        k_2.f(rateEmployees, "create<RateEmployee>()");
        this.rateEmployeeSubject = rateEmployees;
    }

    /**
     * Fires the products relay with r.a first, then pushes the cancelled order to orderSubject, in
     * that order.
     */
    private static final void emitCancelledOrder(final OrderApiImpl this$0, final Order it) {
        k_2.g(this$0, "this$0");
        this$0.invalidateProductsRepository.getRelay().f(r.a);
        this$0.orderSubject.f(it);
    }

    /**
     * Casts the response data to OrderDataDto. A response of any other shape throws
     * ClassCastException inside the chain.
     */
    private static final Order mapRescheduledOrder(WebResponse it) {
        k_2.g(it, "it");
        return OrderMapper.toDAO(((OrderDataDto)it.getData()).getItem());
    }

    /**
     * An order with a null time slot emits nothing, so timeSlotSubject keeps its last value.
     */
    private static final void emitTimeSlot(OrderApiImpl this$0, Order it) {
        k_2.g(this$0, "this$0");
        TimeSlot timeSlot = it.getTimeSlot();
        if (timeSlot != null) {
            this$0.timeSlotSubject.f(timeSlot);
        }
    }

    private static final List mapActiveOrders(WebResponse it) {
        k_2.g(it, "it");
        return OrderMapper.toDAO((ActiveOrdersDto)it.getData());
    }

    private static final EmptyHolder mapClaimProduct(WebResponse it) {
        k_2.g(it, "it");
        return (EmptyHolder)it.getData();
    }

    private static final Order mapOrderInfo(WebResponse it) {
        k_2.g(it, "it");
        return OrderMapper.toDAO(((OrderDataDto)it.getData()).getItem());
    }

    private static final List mapOrdersPage(WebResponse it) {
        k_2.g(it, "it");
        return OrderMapper.toDAO((ShortOrdersDto)it.getData());
    }

    private static final OfferLinkDTO mapPublicOffer(WebResponse it) {
        k_2.g(it, "it");
        return (OfferLinkDTO)it.getData();
    }

    private static final List extractOrders(WebResponse it) {
        k_2.g(it, "it");
        return ((ShortOrdersDto)it.getData()).getItems();
    }

    /**
     * The comment is taken from the order the server returns, not from the argument sent. A null
     * comment becomes an empty string, so commentSubject never gets null from this path.
     */
    private static final String extractComment(WebResponse it) {
        k_2.g(it, "it");
        String comment = OrderMapper.toDAO(((OrderDataDto)it.getData()).getItem()).getComment();
        return comment == null ? "" : comment;
    }

    private static final void emitComment(final OrderApiImpl this$0, final String it) {
        k_2.g(this$0, "this$0");
        this$0.commentSubject.f(it);
    }

    private static final ShortOrder mapOrdersPageFromList(List it) {
        k_2.g(it, "it");
        return OrderMapper.toDAO((ShortOrderDto)h_2.n(it));
    }

    private static final Order mapOrderResult(WebResponse it) {
        k_2.g(it, "it");
        return OrderMapper.toDAO(((OrderDataDto)it.getData()).getItem());
    }

    @java.lang.Override
    public p<ShortOrder> getOrders() {
        ServerApi serverApi = this.serverApi;
        // Asks for at most one order, at offset 0, with shopId 0.
        Map<String, String> query = new ListQueryBuilder().limit(1).offset(0).shopId(0).build();
        k_2.f(query, "GetOrdersQueryBuilder()\n\u2026\n                .build()");
        // Unlike getOrdersPage, this chain also applies .C and .w after mapping.
        p<ShortOrder> single = serverApi.getOrders(query).v(it -> extractOrders(it)).v(it -> mapOrdersPageFromList(it)).C(f.c.d0.a_2.b()).w(f.c.u.b.a_2.a());
        k_2.f(single, "serverApi.getOrders(\n   \u2026dSchedulers.mainThread())");
        return single;
    }

    @java.lang.Override
    public b_2<RateEmployee> getRateEmployeeSubject() {
        return rateEmployeeSubject;
    }

    @java.lang.Override
    public b_2<Order> getOrderSubject() {
        return orderSubject;
    }

    @java.lang.Override
    public b_2<Long> getInvalidatedOrderIdSubject() {
        return invalidatedOrderIdSubject;
    }

    @java.lang.Override
    public b_2<Long> getSelectedOrderIdSubject() {
        return orderIdSubject;
    }

    @java.lang.Override
    public p<String> updateOrderComment(long orderId, String comment) {
        k_2.g(comment, "comment");
        OrderCommentParams params = new OrderCommentParams(comment);
        final OrderApiImpl self = this;
        // The comment is pushed via .l only after extractComment. No .C or .w step is applied
        // here.
        p<String> single = this.serverApi.updateOrderComment(orderId, params).v(it -> extractComment(it)).l(it -> emitComment(self, it));
        k_2.f(single, "serverApi.updateOrderCom\u2026mmentSubject.onNext(it) }");
        return single;
    }

    @java.lang.Override
    public f.c.b_2 updateOrderProducts(long orderId, List<Product> products) {
        k_2.g(products, "products");
        // Only each product's id and amount vary; the other ChangeProduct arguments are the same
        // for every entry.
        ArrayList<ChangeProduct> changeProducts = new ArrayList<>(h_2.j(products, 10));
        for(Product product : products) {

            changeProducts.add(new ChangeProduct(product.getId(), product.getAmount(), null, 4, null));
        }
        // An empty products list still sends a request, with no entries.
        UpdateOrderRequest request = new UpdateOrderRequest(changeProducts);
        // Returns the server call directly, with no mapping or stream updates.
        return this.serverApi.updateOrder(orderId, request);
    }

    @java.lang.Override
    public b_2<String> getCommentSubject() {
        return commentSubject;
    }

    @java.lang.Override
    public p<Order> changeOrderDeliveryTime(long orderId, Date date) {
        k_2.g(date, "date");
        final OrderApiImpl self = this;
        // emitTimeSlot runs via .l after the .C and .w steps, once per successful reschedule.
        p<Order> single = this.serverApi.changeOrderDeliveryTime(orderId, new ChangeOrderDeliveryTimeParams(date)).v(response -> mapRescheduledOrder(response)).C(f.c.d0.a_2.b()).w(f.c.u.b.a_2.a()).l(it -> emitTimeSlot(self, it));
        k_2.f(single, "serverApi.changeOrderDel\u2026          }\n            }");
        return single;
    }

    @java.lang.Override
    public b_2<TimeSlot> getTimeSlotSubject() {
        return timeSlotSubject;
    }

    @java.lang.Override
    public p<Order> cancelOrder(long orderId) {
        final OrderApiImpl self = this;
        // A successful cancel also fires the products relay; see emitCancelledOrder.
        p<Order> single = this.serverApi.cancelOrder(orderId).v(it -> mapOrderResult(it)).C(f.c.d0.a_2.b()).w(f.c.u.b.a_2.a()).l(it -> emitCancelledOrder(self, it));
        k_2.f(single, "serverApi.cancelOrder(or\u2026.onNext(it)\n            }");
        return single;
    }

    @java.lang.Override
    public f.c.b_2 claimProduct(long orderId, Map<String, ? extends a0> params) {
        k_2.g(params, "params");
        // The cast only changes the generic view of params and converts no entries. The mapped
        // EmptyHolder is not passed on to the caller.
        f.c.b_2 completable = this.serverApi.claimProduct(orderId, (Map<String, a0>) params).v(response -> mapClaimProduct(response)).C(f.c.d0.a_2.b()).w(f.c.u.b.a_2.a()).t();
        k_2.f(completable, "serverApi\n            .c\u2026         .ignoreElement()");
        return completable;
    }

    @java.lang.Override
    public p<List<ShortOrder>> getOrdersPage(int limit, int offset) {
        ServerApi serverApi = this.serverApi;
        // limit and offset go into the query unchecked, including zero or negative values. shopId
        // is always 0 here.
        Map<String, String> query = new ListQueryBuilder().limit(limit).offset(offset).shopId(0).build();
        k_2.f(query, "GetOrdersQueryBuilder()\n\u2026\n                .build()");
        p<List<ShortOrder>> single = serverApi.getOrders(query).v(it -> mapOrdersPage(it));
        k_2.f(single, "serverApi.getOrders(\n   \u2026 .map { it.data.toDAO() }");
        return single;
    }

    @java.lang.Override
    public p<List<Order>> getActiveOrders(long shopId) {
        // The argument is passed to serverApi.getActiveOrders unchanged.
        p<List<Order>> single = this.serverApi.getActiveOrders(shopId).v(it -> mapActiveOrders(it));
        k_2.f(single, "serverApi\n            .g\u2026 .map { it.data.toDAO() }");
        return single;
    }

    @java.lang.Override
    public p<OfferLinkDTO> getPublicOffer(long orderId) {
        p<OfferLinkDTO> single = this.serverApi.getPublicOffer(orderId).v(it -> mapPublicOffer(it));
        k_2.f(single, "serverApi.getPublicOffer(orderId).map { it.data }");
        return single;
    }

    @java.lang.Override
    public p<Order> getOrderInfo(long orderId) {
        p<Order> single = this.serverApi.getOrderInfo(orderId).v(it -> mapOrderInfo(it));
        k_2.f(single, "serverApi.getOrderInfo(o\u2026 { it.data.item.toDAO() }");
        return single;
    }
}
