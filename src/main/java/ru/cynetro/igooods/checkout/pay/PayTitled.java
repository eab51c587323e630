/*
 * Contract for a payment row that exposes only a title.
 */
package ru.cynetro.igooods.checkout.pay;

public interface PayTitled {
    String getTitle();
}
