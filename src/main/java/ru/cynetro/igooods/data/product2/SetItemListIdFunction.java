/*
 * Rx mapping step that holds one set id. For each ProductsSet it receives, it tags that set's
 * products with the id through ProductRepositoryImpl and passes the same set on.
 */
package ru.cynetro.igooods.data.product2;

import io.reactivex.functions.Function;

import ru.cynetro.igooods.advertising.ProductsSet;

public final class SetItemListIdFunction implements Function {
    public final long setId;

    public SetItemListIdFunction(long setId) {
        this.setId = setId;
    }

    @Override
    public final Object apply(Object obj) {
        long setId = this.setId;
        ProductsSet set = (ProductsSet) obj;
        ProductRepositoryImpl.withItemListId(setId, set);
        return set;
    }
}
