package ru.cynetro.igooods.util.ext

/** A number read untyped (e.g. a method-channel argument, Int or Long) as a Long. */
fun Any.asLong(): Long = when (this) {
    is Number -> toLong()
    else -> toString().toLong()
}
