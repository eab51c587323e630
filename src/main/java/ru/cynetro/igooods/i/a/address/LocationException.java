/*
 * Checked base type shared by the address flow's error classes.
 */
package ru.cynetro.igooods.i.a.address;

public abstract class LocationException extends Exception {
}
