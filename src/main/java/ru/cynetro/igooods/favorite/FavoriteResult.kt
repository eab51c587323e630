/*
 * This holds two flags returned together by a favorite operation.
 */
package ru.cynetro.igooods.favorite

data class FavoriteResult(
    val isFavorite: Boolean,
    val isSuccessServerResponse: Boolean
)
