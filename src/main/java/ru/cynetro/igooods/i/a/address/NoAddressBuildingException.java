/*
 * One of two LocationException kinds findNearestAddress puts in results.
 */
package ru.cynetro.igooods.i.a.address;

public final class NoAddressBuildingException extends LocationException {
}
