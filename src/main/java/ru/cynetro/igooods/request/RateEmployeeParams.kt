/*
 * Groups a list of EmployeeParam entries, which Gson sends under the key evaluations, not
 * employees.
 */
package ru.cynetro.igooods.request

import com.google.gson.annotations.SerializedName

data class RateEmployeeParams(
        @SerializedName("evaluations")
        val employees: List<EmployeeParam>
)
