/*
 * Listener for a checkbox toggle, reporting its id, parent id and new state.
 */
package ru.cynetro.igooods.callback;

public interface FilterCheckboxClickedCallback {

    void onCheckboxClicked(long id, long parentId, boolean checked);
}
