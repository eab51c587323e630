package ru.cynetro.igooods.filter3;

public class FilterViewStateProvider extends c.c.a.k_2 {

    @Override
    public c.c.a.m.a_2<? extends c.c.a.g_2> a() {
        return new FilterViewState();
    }

}
