/*
 * Picks the support phone for the city held in the city repository.
 */
package ru.cynetro.igooods.i.a.usecase;

import kotlin.jvm.internal.Intrinsics;

import ru.cynetro.igooods.city.City;
import ru.cynetro.igooods.city3.CityRepository;

public final class GetSupportPhoneUseCase {
    private final CityRepository cityRepository;

    public GetSupportPhoneUseCase(CityRepository cityRepository) {
        Intrinsics.checkNotNullParameter(cityRepository, "cityRepository");
        this.cityRepository = cityRepository;
    }

    public final String invoke() {
        City city = this.cityRepository.getCity();
        // Fallback number when no city or no city-specific phone is known
        String str = "+70000000000";
        // A missing city and a city with a null phone both keep the fallback; a city with a phone
        // set returns that phone as it is, even if it is empty.
        if (city != null) {
            String supportPhone = city.getSupportPhone();
            if (supportPhone != null) {
                str = supportPhone;
            }
        }
        return str;
    }
}
