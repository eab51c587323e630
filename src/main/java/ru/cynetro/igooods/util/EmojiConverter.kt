package ru.cynetro.igooods.util

/** Turns the server's emoji codes (hexadecimal code points, e.g. "1F34E") into emoji text. */
object EmojiConverter {

    /**
     * "1F34E" gives the apple emoji; several codes separated by spaces, commas or dashes give
     * their characters in order. Null, blank or unreadable codes give an empty string.
     */
    fun fromHexCodePoint(hex: String?): String {
        if (hex.isNullOrBlank()) return ""
        val builder = StringBuilder()
        for (part in hex.trim().removePrefix("U+").split(' ', ',', '-', '_')) {
            if (part.isEmpty()) continue
            val codePoint = part.removePrefix("U+").removePrefix("0x").toIntOrNull(16) ?: return ""
            if (!Character.isValidCodePoint(codePoint)) return ""
            builder.appendCodePoint(codePoint)
        }
        return builder.toString()
    }
}
