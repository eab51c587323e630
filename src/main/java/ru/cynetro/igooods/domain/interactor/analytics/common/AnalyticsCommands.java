/*
 * Empty interface, with no methods, implemented by AnalyticsCommandsImpl.
 */
package ru.cynetro.igooods.domain.interactor.analytics.common;

public interface AnalyticsCommands {
}
