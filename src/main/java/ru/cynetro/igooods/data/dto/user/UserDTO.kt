/*
 * Carries a user profile decoded by Gson, where SerializedName binds keys such as avatar_url and
 * count_friends_use_promocode to differently named properties, so renaming a property leaves
 * parsing intact but editing a key string does not.
 */
package ru.cynetro.igooods.data.dto.user

import com.google.gson.annotations.SerializedName

/**
 * Only id is non-nullable. Points and order counts are nullable Ints, and phone and email each
 * have a separate unconfirmed field.
 */
data class UserDTO(
    @SerializedName("id")
    val id: Long,
    @SerializedName("name")
    val name: String?,
    @SerializedName("phone")
    val phone: String?,
    @SerializedName("unconfirmed_phone")
    val unconfirmedPhone: String?,
    @SerializedName("email")
    val email: String?,
    @SerializedName("points")
    val points: Int?,
    @SerializedName("avatar_url")
    val avatar: String?,
    @SerializedName("count_friends_use_promocode")
    val promoCodeFriends: Int?,
    @SerializedName("promocode")
    val promoCode: String?,
    @SerializedName("unconfirmed_email")
    val unconfirmedEmail: String?,
    @SerializedName("active_orders_count")
    val activeOrders: Int?,
    @SerializedName("total_orders_count")
    val totalOrders: Int?
)
