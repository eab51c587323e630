/*
 * Turns each call of invoke into onCommentButtonCLicked on the OrderRatingPresenter passed in as
 * receiver; RatingFragment attaches one of these to the comment button.
 */
package ru.cynetro.igooods.order.rating.presentation;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

final class CommentClickHandler extends BoundPresenterReference implements Function0<Unit> {
    @Override
    public Unit invoke() {
        this.onClicked();
        return Unit.INSTANCE;
    }

    public final void onClicked() {
        ((OrderRatingPresenter) this.receiver).onCommentButtonCLicked();
    }

    CommentClickHandler(Object receiver) {
        // Arity 0 and the JVM descriptor ()V record that the target method takes no arguments and
        // returns void.
        super(0, receiver, OrderRatingPresenter.class, "onCommentButtonCLicked", "onCommentButtonCLicked()V", 0);
    }
}
