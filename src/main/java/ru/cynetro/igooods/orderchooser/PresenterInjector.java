/*
 * Assigns a given presenter directly into the dialog's public presenter field.
 */
package ru.cynetro.igooods.orderchooser;

public final class PresenterInjector {
    public static void setPresenter(OrderChooserDialog instance, OrderChooserPresenter presenter)  {
        instance.presenter = presenter;
    }
}
