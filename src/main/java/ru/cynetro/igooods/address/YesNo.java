/*
 * Two constants where NO is declared first: ordinal 0, YES is 1.
 */
package ru.cynetro.igooods.address;

public enum YesNo {

    NO, YES

}
