/*
 * Turns each call of invoke into onBadClicked on the OrderRatingPresenter passed in as receiver;
 * RatingFragment attaches one of these to the bad-rating button.
 */
package ru.cynetro.igooods.order.rating.presentation;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

final class BadRatingClickHandler extends BoundPresenterReference implements Function0<Unit> {
    @Override
    public Unit invoke() {
        this.onClicked();
        // Function0<Unit> has to return a value, so the Kotlin unit object stands for "no result".
        return Unit.INSTANCE;
    }

    public final void onClicked() {
        ((OrderRatingPresenter) this.receiver).onBadClicked();
    }

    BadRatingClickHandler(Object receiver) {
        super(0, receiver, OrderRatingPresenter.class, "onBadClicked", "onBadClicked()V", 0);
    }
}
