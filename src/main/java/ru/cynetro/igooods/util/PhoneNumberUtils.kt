package ru.cynetro.igooods.util

import android.util.Patterns

/** Checks and cleans Russian phone numbers as the app sends them: "+7" and ten digits. */
object PhoneNumberUtils {

    private val VALID_PHONE = Regex("^\\+7\\d{10}$")

    /** True for "+7" followed by exactly ten digits, e.g. "+79991234567". */
    @JvmStatic
    fun isValidPhone(phone: String?): Boolean = phone != null && VALID_PHONE.matches(phone)

    /**
     * Drops the spaces, brackets and dashes of a masked number and keeps a leading "+":
     * "+7 (999) 123-45-67" gives "+79991234567".
     */
    @JvmStatic
    fun normalize(phone: String): String {
        val digits = phone.filter { it.isDigit() }
        return if (phone.trimStart().startsWith("+")) "+$digits" else digits
    }

    /** An e-mail address as the system's pattern accepts it. */
    @JvmStatic
    fun isValidEmail(email: String?): Boolean = email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches()

    /** A contact for a request: an e-mail address, or a phone number in the app's form. */
    @JvmStatic
    fun isValidLogin(login: String?): Boolean = isValidEmail(login) || isValidPhone(login?.let { normalize(it) })
}
