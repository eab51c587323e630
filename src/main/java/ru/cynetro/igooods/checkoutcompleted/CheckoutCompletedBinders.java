/*
 * Tells the MVP library how to fill the fragment's one presenter field. getPresenterFields returns
 * a single binding for the field named "presenter", of type CheckoutCompletedPresenter and kind
 * LOCAL. The library gets the instance from providePresenter, which calls the fragment's
 * createPresenter. It then hands the instance to bind, which stores it in the fragment's public
 * field.
 */
package ru.cynetro.igooods.checkoutcompleted;

import androidx.annotation.NonNull;

import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

/**
 * Binders file for {@link CheckoutCompletedFragment}
 */
public class CheckoutCompletedBinders extends com.arellomobile.mvp.PresenterBinder<CheckoutCompletedFragment> {

    @Override
    @NonNull
    public List<com.arellomobile.mvp.presenter.PresenterField<CheckoutCompletedFragment>> getPresenterFields() {
        final List<com.arellomobile.mvp.presenter.PresenterField<CheckoutCompletedFragment>> result = new ArrayList<>(1);
        result.add(new CheckoutCompletedBinders.PresenterFieldBinding());
        return result;
    }

    public class PresenterFieldBinding extends com.arellomobile.mvp.presenter.PresenterField<CheckoutCompletedFragment> {
        public PresenterFieldBinding() {
            // The first argument must match the fragment's field name; the tag is null.
            super("presenter", PresenterType.LOCAL, null, CheckoutCompletedPresenter.class);
        }

        @Override
        public void bind(@NonNull final CheckoutCompletedFragment target, @NonNull final com.arellomobile.mvp.MvpPresenter presenter) {
            // The cast assumes the library passes the instance that providePresenter created.
            target.presenter = (CheckoutCompletedPresenter) presenter;
        }

        @Override
        @NonNull
        public com.arellomobile.mvp.MvpPresenter<?> providePresenter(@NonNull final CheckoutCompletedFragment target) {
            return target.createPresenter();
        }
    }
}
