/*
 * Stateless shared Rx mapping step that hands a List back as an Iterable, so a Single of a list
 * can be flattened into its items.
 */
package ru.cynetro.igooods.data.product2;

import io.reactivex.functions.Function;

import java.util.List;

public final class ToIterableFunction implements Function {
    public static final ToIterableFunction INSTANCE = new ToIterableFunction();

    private ToIterableFunction() {
    }

    @Override
    public final Object apply(Object obj) {
        return ProductRepositoryImpl.toIterable((List) obj);
    }
}
