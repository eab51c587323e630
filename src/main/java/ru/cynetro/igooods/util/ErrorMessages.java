package ru.cynetro.igooods.util;

/**
 * Texts and intervals shared by the error handling: the common text shown when a request fails
 * without a message of its own, and how long a shown store-rating redirect stays fresh.
 */
public final class ErrorMessages {
    public static final String REQUEST_COMMON_ERROR = "Что-то пошло не так. Попробуйте ещё раз";

    /** Thirty days, in milliseconds: a redirect to the store is offered again only after it. */
    public static final long REDIRECT_INTERVAL = 30L * 24 * 60 * 60 * 1000;

    private ErrorMessages() {
    }
}
