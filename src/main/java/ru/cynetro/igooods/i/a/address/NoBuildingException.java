/*
 * Used by selectAddress for addresses whose building is null or blank.
 */
package ru.cynetro.igooods.i.a.address;

public final class NoBuildingException extends LocationException {
}
