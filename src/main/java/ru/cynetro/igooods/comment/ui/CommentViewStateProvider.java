package ru.cynetro.igooods.comment.ui;

import c.c.a.g_2;
import c.c.a.k_2;
import c.c.a.m.a_2;

public class CommentViewStateProvider extends k_2
{

    @Override
    public a_2<? extends g_2> a(){
        // Returns a fresh dispatcher on every call.
        return new CommentViewDispatcher();
    }
}
