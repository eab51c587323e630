/*
 * Holds the currently selected city through a getter and setter, and is clearable.
 */
package ru.cynetro.igooods.city3;

import ru.cynetro.igooods.city.City;
import ru.cynetro.igooods.data.Clearable;

public interface CityRepository extends Clearable {
    // Initializes the holder instance together with the interface.
    boolean HOLDER_LOADED = loadHolder();

    /**
     * Always returns true. Its only effect is reading InstanceHolder.INSTANCE, which makes that
     * nested class initialize when HOLDER_LOADED is set.
     */
    static boolean loadHolder() {
        InstanceHolder holder = InstanceHolder.INSTANCE;
        return true;
    }

    final class InstanceHolder {
        static final InstanceHolder INSTANCE = new InstanceHolder();

        private InstanceHolder() {
        }
    }

    City getCity();

    void setCity(City city);
}
