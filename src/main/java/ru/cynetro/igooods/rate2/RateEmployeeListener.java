/*
 * Receives a RateEmployee result through onEmployeeRated.
 */
package ru.cynetro.igooods.rate2;

import ru.cynetro.igooods.delivery.RateEmployee;

public interface RateEmployeeListener {
    void onEmployeeRated(RateEmployee result);
}
