/*
 * Read-only snapshot of a button's look and whether its input is valid.
 */
package ru.cynetro.igooods.auth.state;

public interface ButtonState {
    int getBackgroundRes();
    String getText();
    int getVisibility();
    int getTextColor();
    boolean isValid();
}
