/*
 * Wraps one favorite string, which Gson reads and writes under the key favorite.
 */
package ru.cynetro.igooods.request

import com.google.gson.annotations.SerializedName

data class AddOrRemoveProductFromFavouriteParams(
        @SerializedName("favorite")
        val favorite: String
)
