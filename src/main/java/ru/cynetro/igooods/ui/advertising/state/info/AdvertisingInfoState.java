/*
 * Display values for the advertising info row: title, description and their View visibility
 * constants.
 */
package ru.cynetro.igooods.ui.advertising.state.info;

public interface AdvertisingInfoState {

    public abstract int getTitleVisibility();

    public abstract int getDescriptionVisibility();

    public abstract String getDescription();

    public abstract String getTitle();
}
