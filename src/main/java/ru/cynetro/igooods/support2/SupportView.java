package ru.cynetro.igooods.support2;

import c.c.a.g_2;

import java.util.ArrayList;

import ru.cynetro.igooods.contact.ContactItem;

/**
 * Each method has a matching command in SupportViewState. Adding a method here also needs a new
 * command and override there.
 */
public interface SupportView extends g_2 {
    void redraw(ArrayList<ContactItem> supportItems);

    void hideProgressDialog();

    void showProgressDialog();

    void closeScreen();
}
