package ru.cynetro.igooods.i.e.techwork;

import io.reactivex.functions.Function;

import java.util.List;

// Hands the list to the repository step and passes the same list on.
public final class ListSideEffectI implements Function {
    public static final ListSideEffectI INSTANCE = new ListSideEffectI();

    private ListSideEffectI() {
        super();
    }

    @Override
    public final Object apply(Object t) {
        // Non-List input stops here with ClassCastException, so asIterableC only ever receives
        // lists.
        List it = (List) t;
        TechWorkRepositoryImpl.asIterableC(it);
        return it;
    }
}
