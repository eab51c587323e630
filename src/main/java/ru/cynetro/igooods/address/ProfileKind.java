/*
 * Two enum constants, DEFAULT and PROFILE, with no attached data.
 */
package ru.cynetro.igooods.address;

public enum ProfileKind {
    DEFAULT, PROFILE
}
