/*
 * Groups four optional logo strings for one shop, and any of them may be null on its own.
 */
package ru.cynetro.igooods.data.local.database.entity2

data class LogoEntity(
        val roundedLogo: String?,
        val logo: String?,
        val arrowLogo: String?,
        val squareLogo: String?
)
