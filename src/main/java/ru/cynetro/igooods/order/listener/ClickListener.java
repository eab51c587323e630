/*
 * Single callback with no arguments, for a click that carries no data.
 */
package ru.cynetro.igooods.order.listener;

public interface ClickListener {

    void onClick();
}
