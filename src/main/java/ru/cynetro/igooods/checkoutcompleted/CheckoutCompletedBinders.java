package ru.cynetro.igooods.checkoutcompleted;

import androidx.annotation.NonNull;

import c.c.a.l.b_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Binders file for {@link CheckoutCompletedFragment}
 */
public class CheckoutCompletedBinders extends c.c.a.h_2<CheckoutCompletedFragment> {

    @Override
    @NonNull
    public List<c.c.a.l.a_2<CheckoutCompletedFragment>> a() {
        // The list holds exactly one binding, for the presenter field, so a capacity of 1 fits.
        final List<c.c.a.l.a_2<CheckoutCompletedFragment>> result = new ArrayList<>(1);
        result.add(new CheckoutCompletedBinders.PresenterFieldBinding());
        return result;
    }

    /**
     * Binds the fragment's "presenter" field. The name given to super must match the field that a
     * assigns below.
     */
    public class PresenterFieldBinding extends c.c.a.l.a_2<CheckoutCompletedFragment> {
        public PresenterFieldBinding() {
            super("presenter", b_2.LOCAL, null, CheckoutCompletedPresenter.class);
        }

        @Override
        public void a(@NonNull final CheckoutCompletedFragment target, @NonNull final c.c.a.d_2 presenter) {
            // The cast throws ClassCastException if anything other than a
            // CheckoutCompletedPresenter is passed.
            target.presenter = (CheckoutCompletedPresenter) presenter;
        }

        @Override
        @NonNull
        public c.c.a.d_2<?> e(@NonNull final CheckoutCompletedFragment target) {
            // Creation runs the Dagger injection in createPresenter.
            return target.createPresenter();
        }
    }
}
