/*
 * Keeps the selected city in memory, writes non-null values to a CityDatabaseRepository, and loads
 * the stored city once at construction.
 */
package ru.cynetro.igooods.city3;

import kotlin.jvm.internal.Intrinsics;

import ru.cynetro.igooods.city.City;
import ru.cynetro.igooods.data.local.database.city3.CityDatabaseRepository;

public final class CityRepositoryImpl implements CityRepository {

    private final CityDatabaseRepository cityDatabase;
    private City city;

    public CityRepositoryImpl(final CityDatabaseRepository cityDatabaseRepository) {
        Intrinsics.checkNotNullParameter(cityDatabaseRepository, "cityDatabaseRepository");
        cityDatabase = cityDatabaseRepository;
        // Goes through setCity, so a loaded non-null city is written straight back with insert; if
        // the database returns null, the field stays null and nothing is written.
        setCity((City) cityDatabaseRepository.get());
    }

    @Override
    public City getCity() {
        return city;
    }

    @Override
    public void setCity(final City city) {
        this.city = city;
        // A null city clears only the in-memory field and leaves the database copy as it was.
        if (city != null) {
            cityDatabase.insert(city);
        }
    }
}
