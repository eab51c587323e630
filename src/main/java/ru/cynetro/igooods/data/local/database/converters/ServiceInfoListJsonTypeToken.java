/*
 * Gson type token carrying List<? extends ServiceInfoDB> that Converters uses when reading
 * service-info JSON.
 */
package ru.cynetro.igooods.data.local.database.converters;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import ru.cynetro.igooods.data.local.database.entity.ServiceInfoDB;

public final class ServiceInfoListJsonTypeToken extends TypeToken<List<? extends ServiceInfoDB>> {
    ServiceInfoListJsonTypeToken() {}
}
