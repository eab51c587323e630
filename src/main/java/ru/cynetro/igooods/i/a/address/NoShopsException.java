/*
 * selectAddress fails with this when the shop search returns nothing.
 */
package ru.cynetro.igooods.i.a.address;

public final class NoShopsException extends LocationException {
}
