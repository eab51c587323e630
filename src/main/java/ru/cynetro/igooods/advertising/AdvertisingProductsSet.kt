/*
 * Holds an advertised product set's texts, optional pictures, color strings, index and total.
 */
package ru.cynetro.igooods.advertising

data class AdvertisingProductsSet(
    val id: Long,
    val name: String,
    val description: String,
    val horizontalPicture: String?,
    val verticalPicture: String?,
    val titleColor: String,
    val descriptionColor: String,
    val index: Int,
    val total: Int
)
