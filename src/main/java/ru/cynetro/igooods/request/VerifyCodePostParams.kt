/*
 * Posts a verification code with a required app instance id. The AppsFlyer id may be null.
 */
package ru.cynetro.igooods.request

import com.google.gson.annotations.SerializedName

data class VerifyCodePostParams(
    @SerializedName("code")
    val code: String,
    @SerializedName("appsflyer_id")
    val appsflyerId: String?,
    @SerializedName("app_instance_id")
    val appInstanceId: String
)
