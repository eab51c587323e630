package ru.cynetro.igooods.api

import java.io.Serializable

/**
 * Scheme for data, returned from API
 * Used to deserialize data
 * Abstract type to allow using different objects in API calls
 *
 */
data class WebResponse<SchemeType>(
    val data: SchemeType
) : Serializable {

}
