package ru.cynetro.igooods.util

/** Shows a phone number in the app's input mask, "+7 [000] [000] [00] [00]". */
object PhoneFormatter {

    /**
     * "+79991234567" and "9991234567" give "+7 999 123 45 67". A number with fewer than ten
     * digits is returned as it is.
     */
    @JvmStatic
    fun formatPhone(phone: String): String {
        val digits = phone.filter { it.isDigit() }
        if (digits.length < 10) return phone
        val local = digits.takeLast(10)
        return "+7 ${local.substring(0, 3)} ${local.substring(3, 6)} ${local.substring(6, 8)} ${local.substring(8, 10)}"
    }
}
