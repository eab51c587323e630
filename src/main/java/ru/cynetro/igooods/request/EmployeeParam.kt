/*
 * Holds an employee id with nullable points and comment fields, which Gson maps to employee_id,
 * points and comment.
 */
package ru.cynetro.igooods.request

import com.google.gson.annotations.SerializedName

data class EmployeeParam(
        @SerializedName("employee_id")
        val employeeId: Long,
        @SerializedName("points")
        val points: Int?,
        @SerializedName("comment")
        val comment: String?
)
