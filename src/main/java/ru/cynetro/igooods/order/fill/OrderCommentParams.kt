/*
 * Carries a single order comment, which Gson writes under the "comment" key.
 */
package ru.cynetro.igooods.order.fill

import com.google.gson.annotations.SerializedName

data class OrderCommentParams(@SerializedName("comment") val comment: String)
