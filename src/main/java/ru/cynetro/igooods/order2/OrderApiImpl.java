/*
 * Turns ServerApi order responses into app models and relays some results to shared subjects. Each
 * request method calls ServerApi, unwraps the WebResponse data in a private static helper (usually
 * through OrderMapper), and returns the resulting Single or Completable without subscribing. Three
 * methods have side effects on success: updateOrderComment pushes to commentSubject,
 * changeOrderDeliveryTime pushes to timeSlotSubject, and cancelOrder fires the products relay and
 * then orderSubject. Only getLastOrder, changeOrderDeliveryTime, cancelOrder and claimProduct move
 * work to the io scheduler and deliver on the Android main thread; the other chains run on
 * whatever threads ServerApi and the subscriber use.
 */
package ru.cynetro.igooods.order2;

import io.reactivex.subjects.PublishSubject;
import io.reactivex.Single;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import ru.cynetro.igooods.api.EmptyHolder;
import ru.cynetro.igooods.api.WebResponse;
import ru.cynetro.igooods.dto.offer.OfferLinkDTO;
import ru.cynetro.igooods.order.dto.ActiveOrdersDTO;
import ru.cynetro.igooods.data.dto.order.OrderDataDTO;
import ru.cynetro.igooods.data.dto.order.ShortOrderDTO;
import ru.cynetro.igooods.data.dto.order.ShortOrdersDTO;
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
 * invalidatedOrderIdSubject or createOrderSubject; it only exposes them.
 */
public final class OrderApiImpl implements OrderApi {
    private final ServerApi serverApi;
    /**
     * Its relay is fired with Unit.INSTANCE on each successful cancelOrder, and no other method
     * here touches it.
     */
    private final ru.cynetro.igooods.data.repository.relay.UnitRelayHolder invalidateProductsRepository;
    private final PublishSubject<Long> createOrderSubject;
    private final PublishSubject<TimeSlot> timeSlotSubject;
    private final PublishSubject<Order> orderSubject;
    private final PublishSubject<String> commentSubject;
    private final PublishSubject<Long> invalidatedOrderIdSubject;
    private final PublishSubject<RateEmployee> rateEmployeeSubject;

    /**
     * Both arguments must be non-null, and each subject is created eagerly, so the getters never
     * return null and subscribers can attach before any request runs.
     */
    public OrderApiImpl(ServerApi serverApi, ru.cynetro.igooods.data.repository.relay.UnitRelayHolder invalidateProductsRepository) {
        Intrinsics.checkNotNullParameter(serverApi, "serverApi");
        Intrinsics.checkNotNullParameter(invalidateProductsRepository, "invalidateProductsRepository");
        this.serverApi = serverApi;
        this.invalidateProductsRepository = invalidateProductsRepository;
        // createOrderSubject is the one returned by getCreateOrderSubject.
        PublishSubject<Long> orderIds = PublishSubject.create();
        Intrinsics.checkNotNullExpressionValue(orderIds, "create<Long>()");
        this.createOrderSubject = orderIds;
        PublishSubject<TimeSlot> timeSlots = PublishSubject.create();
        Intrinsics.checkNotNullExpressionValue(timeSlots, "create<TimeSlot>()");
        this.timeSlotSubject = timeSlots;
        PublishSubject<Order> orders = PublishSubject.create();
        Intrinsics.checkNotNullExpressionValue(orders, "create<Order>()");
        this.orderSubject = orders;
        PublishSubject<String> comments = PublishSubject.create();
        Intrinsics.checkNotNullExpressionValue(comments, "create<String>()");
        this.commentSubject = comments;
        PublishSubject<Long> invalidatedOrderIds = PublishSubject.create();
        Intrinsics.checkNotNullExpressionValue(invalidatedOrderIds, "create<Long>()");
        this.invalidatedOrderIdSubject = invalidatedOrderIds;
        PublishSubject<RateEmployee> rateEmployees = PublishSubject.create();
        Intrinsics.checkNotNullExpressionValue(rateEmployees, "create<RateEmployee>()");
        this.rateEmployeeSubject = rateEmployees;
    }

    /**
     * Fires the products relay with Unit.INSTANCE first, then pushes the cancelled order to
     * orderSubject, in that order.
     */
    private static final void emitCancelledOrder(final OrderApiImpl this$0, final Order it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // Because the relay fires first, an exception thrown from its onNext skips the
        // orderSubject emission and turns the success into an error for the subscriber.
        this$0.invalidateProductsRepository.getRelay().onNext(Unit.INSTANCE);
        this$0.orderSubject.onNext(it);
    }

    /**
     * Casts the response data to OrderDataDTO and maps its item. A body of another type fails with
     * ClassCastException, which becomes an error of the Single. mapOrderInfo and mapOrderResult
     * perform the same steps.
     */
    private static final Order mapRescheduledOrder(WebResponse it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return OrderMapper.toDAO(((OrderDataDTO)it.getData()).getItem());
    }

    /**
     * Forwards the rescheduled order's time slot and skips orders that carry no slot, so
     * timeSlotSubject never receives null.
     */
    private static final void emitTimeSlot(OrderApiImpl this$0, Order it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        TimeSlot timeSlot = it.getTimeSlot();
        if (timeSlot != null) {
            this$0.timeSlotSubject.onNext(timeSlot);
        }
    }

    /**
     * Returns a raw List built by OrderMapper from ActiveOrdersDTO; its element type is only
     * assumed by the Single<List<Order>> it feeds.
     */
    private static final List mapActiveOrders(WebResponse it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return OrderMapper.toDAO((ActiveOrdersDTO)it.getData());
    }

    /**
     * Returns the EmptyHolder body only so the chain has a value, which claimProduct then discards
     * with ignoreElement.
     */
    private static final EmptyHolder mapClaimProduct(WebResponse it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return (EmptyHolder)it.getData();
    }

    private static final Order mapOrderInfo(WebResponse it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return OrderMapper.toDAO(((OrderDataDTO)it.getData()).getItem());
    }

    /**
     * Maps ShortOrdersDTO data through OrderMapper into the raw list that getOrdersPage returns.
     */
    private static final List mapOrdersPage(WebResponse it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return OrderMapper.toDAO((ShortOrdersDTO)it.getData());
    }

    /**
     * Passes the data body through as OfferLinkDTO without mapping.
     */
    private static final OfferLinkDTO mapPublicOffer(WebResponse it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return (OfferLinkDTO)it.getData();
    }

    /**
     * Returns the raw DTO items without mapping them, so getLastOrder maps only the first one.
     */
    private static final List extractOrders(WebResponse it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return ((ShortOrdersDTO)it.getData()).getItems();
    }

    /**
     * Maps the whole updated order only to read its comment. A null comment becomes an empty
     * string, so the map step never returns null, which RxJava would turn into an error.
     */
    private static final String extractComment(WebResponse it) {
        Intrinsics.checkNotNullParameter(it, "it");
        String comment = OrderMapper.toDAO(((OrderDataDTO)it.getData()).getItem()).getComment();
        return comment == null ? "" : comment;
    }

    /**
     * Runs inside doOnSuccess, so every new subscription to the returned Single repeats the
     * request and pushes the comment again.
     */
    private static final void emitComment(final OrderApiImpl this$0, final String it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.commentSubject.onNext(it);
    }

    /**
     * Takes the first DTO of the page and maps it. On an empty list CollectionsKt.first throws
     * NoSuchElementException, which reaches the subscriber as an error, so an empty order list
     * ends getLastOrder with an error instead of a value.
     */
    private static final ShortOrder mapOrdersPageFromList(List it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return OrderMapper.toDAO((ShortOrderDTO)CollectionsKt.first(it));
    }

    private static final Order mapOrderResult(WebResponse it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return OrderMapper.toDAO(((OrderDataDTO)it.getData()).getItem());
    }

    @java.lang.Override
    public Single<ShortOrder> getLastOrder() {
        ServerApi serverApi = this.serverApi;
        // Example: limit 1, offset 0 and shopId 0 ask for a page of at most one order, whose
        // single item extractOrders and mapOrdersPageFromList then unwrap.
        Map<String, String> query = new ListQueryBuilder().limit(1).offset(0).shopId(0).build();
        Intrinsics.checkNotNullExpressionValue(query, "GetOrdersQueryBuilder()\n\u2026\n                .build()");
        // Unlike getOrdersPage, this chain also applies .subscribeOn and .observeOn after mapping.
        Single<ShortOrder> single = serverApi.getOrders(query).map(it -> extractOrders(it)).map(it -> mapOrdersPageFromList(it)).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
        Intrinsics.checkNotNullExpressionValue(single, "serverApi.getOrders(\n   \u2026dSchedulers.mainThread())");
        return single;
    }

    @java.lang.Override
    public PublishSubject<RateEmployee> getRateEmployeeSubject() {
        return rateEmployeeSubject;
    }

    @java.lang.Override
    public PublishSubject<Order> getOrderSubject() {
        return orderSubject;
    }

    @java.lang.Override
    public PublishSubject<Long> getInvalidatedOrderIdSubject() {
        return invalidatedOrderIdSubject;
    }

    @java.lang.Override
    public PublishSubject<Long> getCreateOrderSubject() {
        return createOrderSubject;
    }

    @java.lang.Override
    public Single<String> updateOrderComment(long orderId, String comment) {
        // The request carries only the new comment, and the returned Single emits the comment read
        // back from the response, not the argument passed in.
        Intrinsics.checkNotNullParameter(comment, "comment");
        OrderCommentParams params = new OrderCommentParams(comment);
        final OrderApiImpl self = this;
        // The comment is pushed via .doOnSuccess only after extractComment. No .subscribeOn or
        // .observeOn step is applied here.
        Single<String> single = this.serverApi.updateOrderComment(orderId, params).map(it -> extractComment(it)).doOnSuccess(it -> emitComment(self, it));
        Intrinsics.checkNotNullExpressionValue(single, "serverApi.updateOrderCom\u2026mmentSubject.onNext(it) }");
        return single;
    }

    @java.lang.Override
    public io.reactivex.Completable updateOrderProducts(long orderId, List<Product> products) {
        Intrinsics.checkNotNullParameter(products, "products");
        // For a List, collectionSizeOrDefault yields its size, so the ArrayList is allocated with
        // exactly one slot per product.
        ArrayList<ChangeProduct> changeProducts = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(products, 10));
        for(Product product : products) {

            // Every entry uses the set action with the product's amount. For example, products
            // with amounts 3 and 1 yield two ChangeProducts carrying 3 and 1, and an empty list
            // builds a request with no changes.
            changeProducts.add(new ChangeProduct(product.getId(), product.getAmount(), "set"));
        }
        UpdateOrderRequest request = new UpdateOrderRequest(changeProducts);
        // Returns ServerApi's Completable as is, with no mapping, scheduler or subject emission.
        return this.serverApi.updateOrder(orderId, request);
    }

    @java.lang.Override
    public PublishSubject<String> getCommentSubject() {
        return commentSubject;
    }

    @java.lang.Override
    public Single<Order> changeOrderDeliveryTime(long orderId, Date date) {
        // The new time is wrapped in ChangeOrderDeliveryTimeParams, and since doOnSuccess comes
        // after observeOn, timeSlotSubject observers are notified on the Android main thread.
        Intrinsics.checkNotNullParameter(date, "date");
        final OrderApiImpl self = this;
        // emitTimeSlot runs via .doOnSuccess after the .subscribeOn and .observeOn steps, once per
        // successful reschedule.
        Single<Order> single = this.serverApi.changeOrderDeliveryTime(orderId, new ChangeOrderDeliveryTimeParams(date)).map(response -> mapRescheduledOrder(response)).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).doOnSuccess(it -> emitTimeSlot(self, it));
        Intrinsics.checkNotNullExpressionValue(single, "serverApi.changeOrderDel\u2026          }\n            }");
        return single;
    }

    @java.lang.Override
    public PublishSubject<TimeSlot> getTimeSlotSubject() {
        return timeSlotSubject;
    }

    @java.lang.Override
    public Single<Order> cancelOrder(long orderId) {
        final OrderApiImpl self = this;
        // Errors from the request or mapping skip doOnSuccess, so the relay and orderSubject fire
        // only for a successful cancellation, on the main thread after observeOn.
        Single<Order> single = this.serverApi.cancelOrder(orderId).map(it -> mapOrderResult(it)).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).doOnSuccess(it -> emitCancelledOrder(self, it));
        Intrinsics.checkNotNullExpressionValue(single, "serverApi.cancelOrder(or\u2026.onNext(it)\n            }");
        return single;
    }

    @java.lang.Override
    public io.reactivex.Completable claimProduct(long orderId, Map<String, ? extends RequestBody> params) {
        Intrinsics.checkNotNullParameter(params, "params");
        // The params map is cast unchecked to Map<String, RequestBody> for ServerApi. After
        // mapping to EmptyHolder, ignoreElement keeps only completion or error, and both are
        // delivered on the main thread.
        io.reactivex.Completable completable = this.serverApi.claimProduct(orderId, (Map<String, RequestBody>) params).map(response -> mapClaimProduct(response)).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).ignoreElement();
        Intrinsics.checkNotNullExpressionValue(completable, "serverApi\n            .c\u2026         .ignoreElement()");
        return completable;
    }

    @java.lang.Override
    public Single<List<ShortOrder>> getOrdersPage(int limit, int offset) {
        ServerApi serverApi = this.serverApi;
        // Example: limit 20 and offset 40 go into the query unchanged alongside shopId 0. The
        // mapped list is returned with no scheduler change, so threading is left to ServerApi and
        // the caller.
        Map<String, String> query = new ListQueryBuilder().limit(limit).offset(offset).shopId(0).build();
        Intrinsics.checkNotNullExpressionValue(query, "GetOrdersQueryBuilder()\n\u2026\n                .build()");
        Single<List<ShortOrder>> single = serverApi.getOrders(query).map(it -> mapOrdersPage(it));
        Intrinsics.checkNotNullExpressionValue(single, "serverApi.getOrders(\n   \u2026 .map { it.data.toDAO() }");
        return single;
    }

    @java.lang.Override
    public Single<List<Order>> getActiveOrders(long shopId) {
        // The argument is passed straight to serverApi.getActiveOrders and the ActiveOrdersDTO
        // body is mapped to orders, with no scheduler or subject involved.
        Single<List<Order>> single = this.serverApi.getActiveOrders(shopId).map(it -> mapActiveOrders(it));
        Intrinsics.checkNotNullExpressionValue(single, "serverApi\n            .g\u2026 .map { it.data.toDAO() }");
        return single;
    }

    @java.lang.Override
    public Single<OfferLinkDTO> getPublicOffer(long orderId) {
        // Returns the offer link DTO as sent by the server, unmapped.
        Single<OfferLinkDTO> single = this.serverApi.getPublicOffer(orderId).map(it -> mapPublicOffer(it));
        Intrinsics.checkNotNullExpressionValue(single, "serverApi.getPublicOffer(orderId).map { it.data }");
        return single;
    }

    @java.lang.Override
    public Single<Order> getOrderInfo(long orderId) {
        // Fetches and maps a single order without emitting to orderSubject, unlike cancelOrder.
        Single<Order> single = this.serverApi.getOrderInfo(orderId).map(it -> mapOrderInfo(it));
        Intrinsics.checkNotNullExpressionValue(single, "serverApi.getOrderInfo(o\u2026 { it.data.item.toDAO() }");
        return single;
    }
}
