/*
 * Holds an optional error message and optional numeric code.
 */
package ru.cynetro.igooods.api

data class ApiError(
    val error: String?,
    val code: Int?
)
