/*
 * Receives the number of points chosen in the spend-points dialog.
 */
package ru.cynetro.igooods.dialog;

public interface PointsListener {

    void onPointsSelected(int points);
}
