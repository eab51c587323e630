package ru.cynetro.igooods.i.e.techwork;

import io.reactivex.functions.Function;

import java.util.List;

// Hands the list to the repository step and passes the same list on.
public final class ListSideEffectK implements Function {
    public static final ListSideEffectK INSTANCE = new ListSideEffectK();

    private ListSideEffectK() {
        super();
    }

    @Override
    public final Object apply(Object t) {
        // Any non-List value fails here with ClassCastException, so asIterableD receives only
        // lists.
        List it = (List) t;
        TechWorkRepositoryImpl.asIterableD(it);
        return it;
    }
}
