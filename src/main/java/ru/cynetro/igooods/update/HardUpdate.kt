/*
 * Wraps one boolean, forceUpdate, with data-class equality and copying.
 */
package ru.cynetro.igooods.update

data class HardUpdate (
    val forceUpdate: Boolean,
)
