package ru.cynetro.igooods.data.dto.employee

import com.google.gson.annotations.SerializedName

/**
 * The user's rating of an employee; points may come with a fraction.
 */
data class Evaluation(
    @SerializedName("points")
    val points: Double?,
    @SerializedName("comment")
    val comment: String?
)
