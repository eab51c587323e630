/*
 * Groups an active flag, platform, build number and city id with display texts and a phone string.
 */
package ru.cynetro.igooods.g.c.techwork

data class TechWork(
    val isActive: Boolean,
    val platform: String,
    val build: Int,
    val cityId: Long,
    val title: String,
    val description: String,
    val extraDescription: String,
    val buttonTitle: String,
    val phoneTitle: String,
    val phone: String
)
