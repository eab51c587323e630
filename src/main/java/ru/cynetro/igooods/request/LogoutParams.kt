/*
 * Carries the device id, which Gson maps to the key device_uid rather than to the property name.
 */
package ru.cynetro.igooods.request

import com.google.gson.annotations.SerializedName

data class LogoutParams(
        @SerializedName("device_uid")
        val deviceId: String
)
