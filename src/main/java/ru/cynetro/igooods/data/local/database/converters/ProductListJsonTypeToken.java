/*
 * Gson type token carrying List<? extends ProductDB> for reading product JSON in Converters.
 */
package ru.cynetro.igooods.data.local.database.converters;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import ru.cynetro.igooods.data.local.database.entity.ProductDB;

public final class ProductListJsonTypeToken extends TypeToken<List<? extends ProductDB>> {
    /**
     * Package-private, so only converter code in this package creates it.
     */
    ProductListJsonTypeToken() {}
}
