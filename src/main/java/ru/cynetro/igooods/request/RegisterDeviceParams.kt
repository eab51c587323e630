/*
 * Pairs a push token with a device id, which Gson maps to push_token and device_uid respectively.
 */
package ru.cynetro.igooods.request

import com.google.gson.annotations.SerializedName

data class RegisterDeviceParams(
        @SerializedName("push_token")
        val pushToken: String,
        @SerializedName("device_uid")
        val deviceId: String
)
