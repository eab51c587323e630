/*
 * Names the three kinds of error screen that ErrorStateFactory.stateFor can build.
 */
package ru.cynetro.igooods.error;

public enum AppErrorType
{
    DEFAULT,
    LOADING,
    RETRIED
}
