/*
 * Copies the marked and paid counts of a favourites DTO into a FavoriteCount model, in that order,
 * without changing either value.
 */
package ru.cynetro.igooods.mapping.cart;

import kotlin.jvm.internal.Intrinsics;

import ru.cynetro.igooods.favorite2.FavoriteCountDTO;
import ru.cynetro.igooods.favorite.FavoriteCount;

public final class FavoriteCountMapper {

    public static final FavoriteCount toDAO(FavoriteCountDTO favoriteCount) {
        Intrinsics.checkNotNullParameter(favoriteCount, "<this>");
        return new FavoriteCount(favoriteCount.getMarked(), favoriteCount.getPaid());
    }

}
