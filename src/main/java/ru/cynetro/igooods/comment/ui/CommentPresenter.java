package ru.cynetro.igooods.comment.ui;

import c.c.a.d_2;
import h.r;

import ru.cynetro.igooods.product.ProductComment;
import ru.cynetro.igooods.app.feature.products.ProductCommentSender;
import ru.cynetro.igooods.product.comment.ProductCommentActions;
import ru.cynetro.igooods.product.comment.ProductCommentHolder;
import ru.cynetro.igooods.product.comment.SheetItemState;
import ru.cynetro.igooods.product.comment.SheetTextSource;
import ru.cynetro.igooods.util.Disposables;
import ru.cynetro.igooods.util.error.ApiErrorConverter;
import ru.cynetro.igooods.util.error.ApiErrorResult;

public final class CommentPresenter extends d_2<CommentView> {

    private final ProductCommentActions buttonViewStates;
    private final ProductCommentHolder viewStates;
    private final ProductCommentSender setCommentInteractor;
    private final f.c.v.a_2 disposables;

    public CommentPresenter(ProductCommentHolder viewStates, ProductCommentActions buttonViewStates,
                            ProductCommentSender setCommentToProductInteractor) {
        this.viewStates = viewStates;
        this.buttonViewStates = buttonViewStates;
        this.setCommentInteractor = setCommentToProductInteractor;
        this.disposables = new f.c.v.a_2();
    }

    private void redrawComment(SheetTextSource commentState) {
        this.n0().redrawComment(commentState);
    }

    private void redrawButton(SheetItemState buttonState) {
        this.n0().redrawButton(buttonState);
    }

    /**
     * Disposes every save subscription still pending in disposables.
     */
    @Override
    public void o0() {
        Disposables.disposeQuietly(this.disposables);
    }

    @Override
    public void h0(CommentView view) {
        // The super call runs before the comment is drawn, so the view is attached first.
        super.h0(view);
        SheetTextSource commentState = this.viewStates.createSummaryItem();
        this.redrawComment(commentState);
    }

    public void clearComment() {
        // Both holders are cleared before redrawing, so the comment and button are drawn from the
        // empty value.
        this.viewStates.setComment("");
        this.buttonViewStates.setComment("");
        this.redrawComment(this.viewStates.createSummaryItem());
        this.redrawButton(this.buttonViewStates.getDefaultState());
    }

    public void onCommentChanged(String comment) {
        Object object = h.d0.f_2.U(comment);
        String trimmed = object.toString();
        // Both holders get the same text. Only the button is redrawn here, not the comment.
        this.viewStates.setComment(trimmed);
        this.buttonViewStates.setComment(trimmed);
        this.redrawButton(this.buttonViewStates.getDefaultState());
    }

    public void onSaveAnimationRequested() {
        this.n0().animateSaveView();
    }

    public void onSaveClicked() {
        ProductComment comment = this.viewStates.getProductComment();
        // The text is captured at click time, and finishWithComment gets that same value on
        // success.
        String productComment = comment.getComment();
        f.c.b_2 saveSingle = this.setCommentInteractor.sendComment(
                comment.getProductId(),
                comment.getOrderId(),
                productComment
        ).u(f.c.d0.a_2.b()).m(f.c.u.b.a_2.a()).j(
                disposable -> {
                    // Runs when the send is subscribed: the keyboard hides and the button shows
                    // its sending state.
                    this.n0().hideKeyboard();
                    this.redrawButton(this.buttonViewStates.createSendingItem());
                }
        ).f(
                () -> this.redrawButton(this.buttonViewStates.getDefaultState())
        );
        f.c.c0.a_2.a(f.c.c0.c_2.d(saveSingle,
                throwable -> {
                    // Errors go through ApiErrorConverter into a message for showError.
                    this.n0().showError(ApiErrorResult.getMessage(ApiErrorConverter.INSTANCE.convert(throwable), true, null, null, 6, null));
                    return r.a;
                },
                () -> {
                    this.n0().finishWithComment(productComment, comment.getProductId());
                    return r.a;
                }), this.disposables);
    }
}
