package ru.cynetro.igooods.rating.comment;

import c.c.a.g_2;
import c.c.a.k_2;
import c.c.a.m.a_2;

/**
 * Returns a new CommentBroadcastPresenter on every call, never a shared one.
 */
public class CommentPresenterFactory extends k_2 {

    @Override
    public a_2<? extends g_2> a() {
        return new CommentBroadcastPresenter();
    }

}
