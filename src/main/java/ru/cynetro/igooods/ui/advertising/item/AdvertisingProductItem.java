/*
 * List item holding one product, tagged PRODUCT and keyed by the id of the product passed to the
 * constructor. Unlike the other advertising items, its product can be swapped after construction.
 */
package ru.cynetro.igooods.ui.advertising.item;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;

import ru.cynetro.igooods.product.Product;

public final class AdvertisingProductItem extends AdvertisingItem {

    public AdvertisingProductItem(@NotNull Product product) {
        super(ItemViewType.PRODUCT, product.getId());
        this.product = product;
    }

    @NotNull
    private Product product;

    @NotNull
    public final Product getProduct() {
        return product;
    }

    /**
     * Replacing the product changes what equals and hashCode return, while the id given to the
     * superclass stays that of the constructor's product.
     */
    public final void setProduct(@NotNull Product product) {
        this.product = product;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof AdvertisingProductItem)) {
            return false;
        }
        return Objects.equals(product, ((AdvertisingProductItem) o).product);
    }

    @Override
    public int hashCode() {
        return product.hashCode();
    }

    @Override
    public String toString() {
        return "AdvertisingProductItem(product=" + product + ")";
    }
}
