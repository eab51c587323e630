package ru.cynetro.igooods.checkout.note;

import c.c.a.g_2;
import c.c.a.k_2;
import c.c.a.m.a_2;

public class NoteViewStateProvider extends k_2 {

    @Override
    public a_2<? extends g_2> a() {
        // Returns a new NoteViewState on every call, never a shared one.
        return new NoteViewState();
    }
}
