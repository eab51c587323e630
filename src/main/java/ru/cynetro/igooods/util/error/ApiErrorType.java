/*
 * The three categories an API failure is sorted into.
 */
package ru.cynetro.igooods.util.error;

public enum ApiErrorType {
    UNAVAILABLE_NETWORK,
    HTTP_EXCEPTION,
    UNKNOWN_EXCEPTION
}
