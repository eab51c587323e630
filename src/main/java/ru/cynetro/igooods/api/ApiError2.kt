package ru.cynetro.igooods.api

import com.google.gson.annotations.SerializedName

/**
 * A server error body {"error": message, "code": number}. Open, with settable fields, so a
 * fallback error can be built by overriding the getters.
 */
open class ApiError2 {
    @SerializedName("error")
    open var error: String = ""

    @SerializedName("code")
    open var code: Int = 0
}
