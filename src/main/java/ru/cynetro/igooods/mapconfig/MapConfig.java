/*
 * Exposes two map key strings and a geocoder base URL, and also extends Clearable.
 */
package ru.cynetro.igooods.mapconfig;

public interface MapConfig extends ru.cynetro.igooods.data.Clearable {
    public abstract String getYandexMapKey();

    public abstract String getGeocoderBaseUrl();

    public abstract String getHttpYandexMapKey();
}
