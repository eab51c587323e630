/*
 * Room type converters that turn values SQLite cannot store directly into storable ones and back.
 * Dates become epoch-millisecond Long values. Lists of products, service info and social networks
 * become JSON text through Gson. The type-token classes in this package carry each list's full
 * generic type, so Gson rebuilds typed elements rather than generic maps. The product,
 * social-network and date converters pass null through unchanged. The service-info pair refuses
 * null.
 */
package ru.cynetro.igooods.data.local.database.converters;

import androidx.room.TypeConverter;

import com.google.gson.Gson;

import kotlin.jvm.internal.Intrinsics;

import java.util.Date;
import java.util.List;

import ru.cynetro.igooods.data.local.database.city.SupportSocialNetworkDB;
import ru.cynetro.igooods.data.local.database.entity.ProductDB;
import ru.cynetro.igooods.data.local.database.entity.ServiceInfoDB;

public final class Converters {
    @TypeConverter
    public final Date toDate(Long timestamp) {
        // Inverse of toTime; for example 0L becomes the Date at the epoch, and a null column
        // yields a null Date.
        return timestamp == null ? null : new Date(timestamp);
    }

    @TypeConverter
    public final Long toTime(Date date) {
        return date == null ? null : date.getTime();
    }

    @TypeConverter
    public final String toProductJson(List<ProductDB> list) {
        // A new Gson is built on each call; the token's type gives Gson the element type
        // List<ProductDB>.
        return list == null ? null : new Gson().toJson(list, new ProductListToJsonTypeToken().getType());
    }

    @TypeConverter
    public final List<ProductDB> fromProductJson(String value) {
        // Without the token's generic type, Gson would fill the list with its own map objects
        // instead of ProductDB instances.
        return value == null ? null : new Gson().fromJson(value, new ProductListJsonTypeToken().getType());
    }

    @TypeConverter
    public final String toServiceInfoJson(List<ServiceInfoDB> value) {
        // Unlike the product converters, a null list here throws instead of storing NULL.
        Intrinsics.checkNotNullParameter(value, "value");
        return new Gson().toJson(value, new ServiceInfoListToJsonTypeToken().getType());
    }

    @TypeConverter
    public final List<ServiceInfoDB> fromServiceInfoJson(String value) {
        Intrinsics.checkNotNullParameter(value, "value");
        List<ServiceInfoDB> list = new Gson().fromJson(value, new ServiceInfoListJsonTypeToken().getType());
        // Throws when Gson yields null, for example for the JSON text null, so callers never
        // receive a null list.
        Intrinsics.checkNotNullExpressionValue(list, "gson.fromJson(value, type)");
        return list;
    }

    @TypeConverter
    public final String supportSocialNetworksToString(List<SupportSocialNetworkDB> list) {
        // Same null pass-through rule as the product converters.
        return list == null ? null : new Gson().toJson(list, new SocialNetworksToJsonTypeToken().getType());
    }

    @TypeConverter
    public final List<SupportSocialNetworkDB> stringToSupportSocialNetworks(String str) {
        return str == null ? null : new Gson().fromJson(str, new SocialNetworksFromJsonTypeToken().getType());
    }
}
