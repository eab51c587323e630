/*
 * Carries a product's new comment text under the "comment" key.
 */
package ru.cynetro.igooods.request

import com.google.gson.annotations.SerializedName

data class UpdateCommentToProductParams(
    @SerializedName("comment")
    val comment: String
)
