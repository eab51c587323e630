package ru.cynetro.igooods.util.ext

/** `12.dpToPx()`: the Int in dp as pixels, as the top-level dpToPx(12) in ViewExtensions.kt. */
fun Int.dpToPx(): Int = dpToPx(this)

/** `12.dpToPx`: the property form of the same conversion. */
val Int.dpToPx: Int
    get() = dpToPx(this)
