/*
 * A final class with no fields, methods or explicit constructors.
 */
package ru.cynetro.igooods.api;

public final class EmptyHolder {
}
