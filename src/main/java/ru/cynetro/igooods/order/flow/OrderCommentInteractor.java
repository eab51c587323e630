package ru.cynetro.igooods.order.flow;

import app.reflect.collections.k_2;

import ru.cynetro.igooods.order2.OrderApi;

public final class OrderCommentInteractor {

    private final OrderApi ordersRepository;

    public OrderCommentInteractor(OrderApi ordersRepository) {
        k_2.g(ordersRepository, "ordersRepository");
        this.ordersRepository = ordersRepository;
    }

    /**
     * The comment is passed on unchanged, with no trimming or length checks at this level.
     */
    public final f.c.p<String> addOrderComment(long orderId, String comment) {
        k_2.g(comment, "comment");
        return ordersRepository.updateOrderComment(orderId, comment);
    }
}
