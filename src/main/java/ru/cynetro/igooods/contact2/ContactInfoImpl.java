/*
 * Returns constant strings for the agreement link, the app version and two email addresses, and
 * reads the support phone from the city held by CityRepository. Only getSupportPhone depends on
 * state outside this object.
 */
package ru.cynetro.igooods.contact2;

import kotlin.jvm.internal.Intrinsics;

import ru.cynetro.igooods.city.City;
import ru.cynetro.igooods.city3.CityRepository;

public final class ContactInfoImpl implements ContactInfo {
    private final String agreementUrl = "https://drive.google.com/file/d/EXAMPLE_DOCUMENT_ID/view?usp=sharing";
    private final String appVersion = "5.3.1";
    private final CityRepository cityRepository;
    private final String contactEmail = "contact@shop.example";
    private final String helpEmail = "help@shop.example";

    public ContactInfoImpl(CityRepository cityRepository2) {
        Intrinsics.checkNotNullParameter(cityRepository2, "cityRepository");
        this.cityRepository = cityRepository2;
    }

    @Override // ru.cynetro.igooods.contact2.ContactInfo
    public String getHelpEmail() {
        return this.helpEmail;
    }

    @Override // ru.cynetro.igooods.contact2.ContactInfo
    public String getContactEmail() {
        return this.contactEmail;
    }

    @Override // ru.cynetro.igooods.contact2.ContactInfo
    public String getAgreementUrl() {
        return this.agreementUrl;
    }

    /**
     * Reads the city at call time, so a later setCity changes the result. If no city has been set,
     * checkNotNull throws a NullPointerException instead of returning a value.
     */
    @Override // ru.cynetro.igooods.contact2.ContactInfo
    public String getSupportPhone() {
        City city = this.cityRepository.getCity();
        Intrinsics.checkNotNull(city);
        return city.getSupportPhone();
    }

    @Override // ru.cynetro.igooods.contact2.ContactInfo
    public String getAppVersion() {
        return this.appVersion;
    }
}
