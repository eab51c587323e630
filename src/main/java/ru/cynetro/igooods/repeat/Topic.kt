/*
 * Immutable topic record pairing a display condition and texts with a platform, build, city,
 * picture and link.
 */
package ru.cynetro.igooods.repeat

data class Topic(
    val id: String,
    val displayCondition: RepeatMode,
    val platform: String,
    val build: Int,
    val cityId: Long,
    val title: String,
    val description: String,
    val buttonTitle: String,
    val picture: String,
    val link: String
)
