package ru.cynetro.igooods.i.e.techwork;

import io.reactivex.functions.Function;

import java.util.List;

// Hands the list to the repository step and passes the same list on.
public final class ListSideEffectD implements Function {
    public static final ListSideEffectD INSTANCE = new ListSideEffectD();

    private ListSideEffectD() {
        super();
    }

    @Override
    public final Object apply(Object t) {
        // A value that is not a List fails this cast before the repository step runs.
        List it = (List) t;
        TechWorkRepositoryImpl.asIterableA(it);
        return it;
    }
}
