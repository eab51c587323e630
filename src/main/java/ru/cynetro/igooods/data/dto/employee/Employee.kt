package ru.cynetro.igooods.data.dto.employee

import com.google.gson.annotations.SerializedName

/**
 * The picker or courier of an order. "evaluation" is present once the user has rated them.
 */
data class Employee(
    @SerializedName("id")
    val id: Long,
    @SerializedName("name")
    val name: String?,
    @SerializedName("phone")
    val phone: String?,
    @SerializedName("picture")
    val picture: String?,
    @SerializedName("leave_tip_url")
    val leaveTipUrl: String?,
    @SerializedName("evaluation")
    val evaluation: Evaluation?
)
