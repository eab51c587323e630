/*
 * Contract for editing a MiddleOrder: increment, decrement, remove, set or add products, set an
 * amount, or clear the order. Each of these returns a DiffOrder pairing an order with product diff
 * data, while getOrder and clearCache take no order argument.
 */
package ru.cynetro.igooods.domain.repository.cart.diff_holder;

import java.util.List;

import ru.cynetro.igooods.order.MiddleOrder;
import ru.cynetro.igooods.product.Product;

public interface DiffOrderService {
    void clearCache();

    DiffOrder incrementProduct(MiddleOrder order, Product product);

    DiffOrder decrementProduct(MiddleOrder order, Product product);

    DiffOrder removeProduct(MiddleOrder order, Product product);

    DiffOrder setProducts(MiddleOrder order, List<Product> products);

    DiffOrder addProducts(MiddleOrder order, List<Product> products);

    MiddleOrder getOrder();

    DiffOrder setProductAmount(MiddleOrder order, Product product, int i);

    DiffOrder clearOrder(MiddleOrder order);
}
