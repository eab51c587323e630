/*
 * Read-only view of one code item: its text, its position and its maximum length.
 */
package ru.cynetro.igooods.auth.code;

public interface CodeItem {
    String getText();
    int getPosition();
    int getMaxLength();
}
