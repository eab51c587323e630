package ru.cynetro.igooods.crash;

/** Sends a non-fatal problem to the crash and error reporting service. */
public interface ErrorReporter {

    /**
     * @param message what went wrong
     * @param error the cause, or null when there is none
     */
    void report(String message, Throwable error);
}
