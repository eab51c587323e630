package ru.cynetro.igooods.registration

/**
 * Hold state after SMS code is sent: recipient's phone number and time when SMS was sent
 */
data class SmsCodeSentState(val recipientPhoneNumber: String, val sendingTime: Long)
