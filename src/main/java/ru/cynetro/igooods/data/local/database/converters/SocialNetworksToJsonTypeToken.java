/*
 * Gson type token carrying List<? extends SupportSocialNetworkDB> that Converters uses when
 * writing social-network JSON.
 */
package ru.cynetro.igooods.data.local.database.converters;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import ru.cynetro.igooods.data.local.database.city.SupportSocialNetworkDB;

public final class SocialNetworksToJsonTypeToken extends TypeToken<List<? extends SupportSocialNetworkDB>> {
    SocialNetworksToJsonTypeToken() {}
}
