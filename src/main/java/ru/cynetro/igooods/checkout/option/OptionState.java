/*
 * Contract for a selectable option row: a title and whether the option is selected.
 */
package ru.cynetro.igooods.checkout.option;

public interface OptionState {
    boolean isSelected();

    String getTitle();
}
