/*
 * Commands the home presenter sends to the screen: tab selection, the cart tab title or price
 * change, and the orders badge.
 */
package ru.cynetro.igooods.ui.home;

import com.arellomobile.mvp.MvpView;

public interface HomeView
extends MvpView {
    public void selectCatalogTab();

    public void displayPriceUponTheCartTab(float price, float totalPrice);

    public void selectOrdersTab();

    public void displayDefaultCartTabTitle();

    public void displayOrdersBadge();
}
