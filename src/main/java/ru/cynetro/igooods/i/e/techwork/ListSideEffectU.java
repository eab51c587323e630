package ru.cynetro.igooods.i.e.techwork;

import io.reactivex.functions.Function;

import java.util.List;

// Hands the list to the repository step and passes the same list on.
public final class ListSideEffectU implements Function {
    public static final ListSideEffectU INSTANCE = new ListSideEffectU();

    private ListSideEffectU() {
        super();
    }

    @Override
    public final Object apply(Object t) {
        // Non-List values fail this cast with ClassCastException before asIterableE is called.
        List it = (List) t;
        TechWorkRepositoryImpl.asIterableE(it);
        return it;
    }
}
