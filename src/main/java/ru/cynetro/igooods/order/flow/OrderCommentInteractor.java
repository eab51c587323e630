/*
 * Sends a new comment for an order to OrderApi and returns the repository's Single of String
 * unchanged.
 */
package ru.cynetro.igooods.order.flow;

import kotlin.jvm.internal.Intrinsics;

import ru.cynetro.igooods.order2.OrderApi;

public final class OrderCommentInteractor {

    private final OrderApi ordersRepository;

    public OrderCommentInteractor(OrderApi ordersRepository) {
        Intrinsics.checkNotNullParameter(ordersRepository, "ordersRepository");
        this.ordersRepository = ordersRepository;
    }

    /**
     * comment must be non-null, or an exception is thrown before the repository is called.
     */
    public final io.reactivex.Single<String> addOrderComment(long orderId, String comment) {
        Intrinsics.checkNotNullParameter(comment, "comment");
        return ordersRepository.updateOrderComment(orderId, comment);
    }
}
