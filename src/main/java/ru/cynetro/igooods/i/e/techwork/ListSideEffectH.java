package ru.cynetro.igooods.i.e.techwork;

import io.reactivex.functions.Function;

import java.util.List;

// Hands the list to the repository step and passes the same list on.
public final class ListSideEffectH implements Function {
    public static final ListSideEffectH INSTANCE = new ListSideEffectH();

    private ListSideEffectH() {
        super();
    }

    @Override
    public final Object apply(Object t) {
        // The cast throws ClassCastException for non-List input, so asIterableB only ever receives
        // lists.
        List it = (List) t;
        TechWorkRepositoryImpl.asIterableB(it);
        return it;
    }
}
