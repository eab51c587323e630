/*
 * Where the support screen was opened; SupportPresenter chooses its mail flow by it.
 */
package ru.cynetro.igooods.support2;

public enum SupportEntryPoint {
    AUTH,
    ORDER
}
