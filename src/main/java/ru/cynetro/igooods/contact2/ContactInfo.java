/*
 * Exposes fixed contact and legal details plus the support phone of the current city.
 */
package ru.cynetro.igooods.contact2;

import ru.cynetro.igooods.data.Clearable;

public interface ContactInfo extends Clearable {
    String getAgreementUrl();

    String getAppVersion();

    String getContactEmail();

    String getHelpEmail();

    String getSupportPhone();
}
