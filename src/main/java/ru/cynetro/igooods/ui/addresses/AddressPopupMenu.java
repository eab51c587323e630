/*
 * Builds a popup menu anchored to a view, using an AppCompat MenuBuilder shown through a
 * MenuPopupHelper, and sends item selection to one optional listener. Callers construct it with an
 * anchor view, inflate a menu resource into it, set the listener and then call show. The listener
 * field is read only when an item is picked, so it can be set at any point before that.
 */
package ru.cynetro.igooods.ui.addresses;

import android.content.Context;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPopupHelper;

import ru.cynetro.igooods.R;

public class AddressPopupMenu {
    private final Context context;
    private final MenuBuilder menu;
    private final MenuPopupHelper menuPopup;
    private OnMenuItemClickListener listener;

    public AddressPopupMenu(Context context, View anchor) {
        this(context, anchor, 0);
    }

    public AddressPopupMenu(Context context, View anchor, int gravity) {
        this(context, anchor, gravity, R.attr.popupMenuStyle, 0);
    }

    public AddressPopupMenu(Context context, View anchor, int gravity,
                         int popupStyleAttr, int popupStyleRes) {
        this.context = context;
        menu = new MenuBuilder(context);
        // Selection from the popup arrives here. With no listener set, the item counts as
        // unhandled because the && short-circuits to false.
        menu.setCallback(new MenuBuilder.Callback() {
            @Override
            public boolean onMenuItemSelected(MenuBuilder menu, MenuItem item) {
                return listener != null && listener.onMenuItemClick(item);
            }

            @Override
            public void onMenuModeChange(MenuBuilder menu) {
            }
        });
        menuPopup = new MenuPopupHelper(context, menu, anchor, false, popupStyleAttr, popupStyleRes);
        menuPopup.setGravity(gravity);
        // Icons declared in the menu resource are shown even in the popup list.
        menuPopup.setForceShowIcon(true);
    }

    public MenuInflater getMenuInflater() {
        return new MenuInflater(context);
    }

    public void inflateMenu(int menuRes) {
        getMenuInflater().inflate(menuRes, menu);
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        this.listener = listener;
    }

    public void show() {
        menuPopup.show();
    }

    public interface OnMenuItemClickListener {
        boolean onMenuItemClick(MenuItem item);
    }
}
