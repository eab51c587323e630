/*
 * Callback interface with a single method that receives a changed int position.
 */
package ru.cynetro.igooods.productlist;

public interface PositionListener {

    void onPositionChanged(int pos);
}
