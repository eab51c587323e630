/*
 * Describes one screen state as Android visibility values for six areas, plus an ErrorState.
 */
package ru.cynetro.igooods.filter.state;

import ru.cynetro.igooods.error.ErrorState;

public interface ErrorViewState {

    int getButtonVisibility();

    int getContentVisibility();

    ErrorState getErrorState();

    int getEmptyVisibility();

    int getErrorVisibility();

    int getFilterVisibility();

    int getShimmerVisibility();
}
