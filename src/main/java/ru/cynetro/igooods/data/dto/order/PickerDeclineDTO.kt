/*
 * Holds the optional reason text from an order's picker_decline object.
 */
package ru.cynetro.igooods.data.dto.order

import com.google.gson.annotations.SerializedName

data class PickerDeclineDTO(@SerializedName("reason") val reason: String?)
