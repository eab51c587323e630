/*
 * Gson type token carrying List<? extends ProductDB> that Converters uses when writing product
 * JSON.
 */
package ru.cynetro.igooods.data.local.database.converters;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import ru.cynetro.igooods.data.local.database.entity.ProductDB;

public final class ProductListToJsonTypeToken extends TypeToken<List<? extends ProductDB>> {
    ProductListToJsonTypeToken() {}
}
