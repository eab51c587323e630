/*
 * Presenter for the comment sheet. It keeps the edited text in two holders, one feeding the
 * comment summary and one feeding the save button. It pushes redraws to the view and, on save,
 * sends the comment through ProductCommentSender. Every text change goes to both holders so the
 * summary, the button state and the sent ProductComment agree. The save subscription lives in a
 * CompositeDisposable that onDestroy disposes.
 */
package ru.cynetro.igooods.comment.ui;

import com.arellomobile.mvp.MvpPresenter;
import kotlin.Unit;

import ru.cynetro.igooods.product.ProductComment;
import ru.cynetro.igooods.app.feature.products.ProductCommentSender;
import ru.cynetro.igooods.product.comment.ProductCommentActions;
import ru.cynetro.igooods.product.comment.ProductCommentHolder;
import ru.cynetro.igooods.product.comment.SheetItemState;
import ru.cynetro.igooods.product.comment.SheetTextSource;
import ru.cynetro.igooods.util.Disposables;
import ru.cynetro.igooods.util.error.ApiErrorConverter;
import ru.cynetro.igooods.util.error.ApiErrorResult;

public final class CommentPresenter extends MvpPresenter<CommentView> {

    private final ProductCommentActions buttonViewStates;
    private final ProductCommentHolder viewStates;
    private final ProductCommentSender setCommentInteractor;
    private final io.reactivex.disposables.CompositeDisposable disposables;

    public CommentPresenter(ProductCommentHolder viewStates, ProductCommentActions buttonViewStates,
                            ProductCommentSender setCommentToProductInteractor) {
        this.viewStates = viewStates;
        this.buttonViewStates = buttonViewStates;
        this.setCommentInteractor = setCommentToProductInteractor;
        this.disposables = new io.reactivex.disposables.CompositeDisposable();
    }

    private void redrawComment(SheetTextSource commentState) {
        this.getViewState().redrawComment(commentState);
    }

    private void redrawButton(SheetItemState buttonState) {
        this.getViewState().redrawButton(buttonState);
    }

    @Override
    public void onDestroy() {
        Disposables.disposeQuietly(this.disposables);
    }

    @Override
    public void attachView(CommentView view) {
        super.attachView(view);
        // The summary is pushed on every attach. The redrawComment command uses
        // OneExecutionStateStrategy, so a re-attached view would not otherwise receive it again.
        SheetTextSource commentState = this.viewStates.createSummaryItem();
        this.redrawComment(commentState);
    }

    public void clearComment() {
        // Both holders are reset, and both the summary and the button are redrawn.
        // onCommentChanged, by contrast, redraws only the button.
        this.viewStates.setComment("");
        this.buttonViewStates.setComment("");
        this.redrawComment(this.viewStates.createSummaryItem());
        this.redrawButton(this.buttonViewStates.getDefaultState());
    }

    public void onCommentChanged(String comment) {
        // Input is trimmed before storing, so "  note " is stored as "note" and whitespace-only
        // input becomes an empty comment.
        Object object = kotlin.text.StringsKt.trim(comment);
        String trimmed = object.toString();
        this.viewStates.setComment(trimmed);
        this.buttonViewStates.setComment(trimmed);
        this.redrawButton(this.buttonViewStates.getDefaultState());
    }

    public void onSaveAnimationRequested() {
        this.getViewState().animateSaveView();
    }

    public void onSaveClicked() {
        ProductComment comment = this.viewStates.getProductComment();
        String productComment = comment.getComment();
        // subscribeOn moves the send to the io scheduler, and observeOn delivers the result on the
        // Android main thread. doFinally restores the default button after success, error or
        // disposal, so the sending state does not outlast the request.
        io.reactivex.Completable saveSingle = this.setCommentInteractor.sendComment(
                comment.getProductId(),
                comment.getOrderId(),
                productComment
        ).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).doOnSubscribe(
                disposable -> {
                    this.getViewState().hideKeyboard();
                    this.redrawButton(this.buttonViewStates.createSendingItem());
                }
        ).doFinally(
                () -> this.redrawButton(this.buttonViewStates.getDefaultState())
        );
        io.reactivex.rxkotlin.DisposableKt.addTo(io.reactivex.rxkotlin.SubscribersKt.subscribeBy(saveSingle,
                throwable -> {
                    // The throwable is converted by ApiErrorConverter and resolved into a message
                    // string for the view.
                    this.getViewState().showError(ApiErrorResult.resolveMessage$default(ApiErrorConverter.INSTANCE.convert(throwable), true, null, null, 6, null));
                    return Unit.INSTANCE;
                },
                () -> {
                    // Uses the text and product id read when save was clicked, not the holder's
                    // value at completion.
                    this.getViewState().finishWithComment(productComment, comment.getProductId());
                    return Unit.INSTANCE;
                }), this.disposables);
    }
}
