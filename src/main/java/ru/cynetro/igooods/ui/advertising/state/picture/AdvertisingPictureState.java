/*
 * Display state for the advertising picture row: the image URL to load.
 */
package ru.cynetro.igooods.ui.advertising.state.picture;

public interface AdvertisingPictureState {

    public abstract String getImageUrl();
}
