package ru.cynetro.igooods.ui.profile.spacing;

/**
 * Visibilities (android View constants) of the profile screen's content, error and progress
 * blocks, applied together.
 */
public interface Spacing {
    int getContentVisibility();

    int getErrorVisibility();

    int getProgressVisibility();
}
