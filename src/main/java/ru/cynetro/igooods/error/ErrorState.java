/*
 * Read-only values an error screen shows; the visibility getters return View constants such as
 * VISIBLE or GONE.
 */
package ru.cynetro.igooods.error;

public interface ErrorState
{
    int getAnimationVisibility();

    int getDescriptionVisibility();

    String getDescription();

    String getTitle();

    String getButtonTitle();

    String getExtraDescription();

    boolean isButtonVisible();
}
