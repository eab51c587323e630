/*
 * Describes one support social network link; its icon URL and name may be null.
 */
package ru.cynetro.igooods.data.local.database.city

data class SupportSocialNetworkDB(
    val link: String,
    val iconUrl: String?,
    val name: String?
)
