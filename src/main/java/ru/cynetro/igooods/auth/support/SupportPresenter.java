/*
 * Loads support contact items and shows them in a dialog through the navigator, falling back to
 * the provider's default items when loading fails. A progress dialog appears during loading only
 * when the provider reports no cached social networks. It is hidden after the result is handled in
 * either case. Subscriptions collect in disposables, which onDestroy disposes before the base
 * cleanup.
 */
package ru.cynetro.igooods.auth.support;

import com.arellomobile.mvp.MvpPresenter;

import io.reactivex.rxkotlin.SubscribersKt;
import io.reactivex.Single;
import io.reactivex.disposables.Disposable;

import kotlin.Unit;

import java.util.List;

import ru.cynetro.igooods.interactor.support.SupportItemsProvider;
import ru.cynetro.igooods.contact.ContactItem;
import ru.cynetro.igooods.auth.AuthNavigator;

public final class SupportPresenter extends MvpPresenter<SupportView> {
    private final SupportItemsProvider supportInteractor;
    private final AuthNavigator authFlowNavigator;
    private final io.reactivex.disposables.CompositeDisposable disposables;

    public SupportPresenter(
            SupportItemsProvider supportInteractor,
            AuthNavigator authFlowNavigator
    ) {
        super();

        this.supportInteractor = supportInteractor;
        this.authFlowNavigator = authFlowNavigator;
        this.disposables = new io.reactivex.disposables.CompositeDisposable();
    }

    @Override
    public void onDestroy() {
        this.disposables.dispose();
        super.onDestroy();
    }


    public final void loadSupport() {
        // No scheduler is set here, so callbacks run on whatever thread observeSupportItems
        // delivers on. doAfterTerminate fires after the success or error handler, so the items
        // dialog opens before the progress dialog is hidden. It does not run when the subscription
        // is disposed.
        Single support = this.supportInteractor.observeSupportItems()
                .doOnSubscribe((Disposable it) -> showProgressIfNeeded(this, it))
                .doAfterTerminate(() -> hideProgress(this));
        // Each call adds a separate subscription, so calling again during a load starts a second
        // load.
        io.reactivex.rxkotlin.DisposableKt.addTo(SubscribersKt.subscribeBy(support, new SupportPresenter.ErrorHandler(), new SupportPresenter.SuccessHandler()), this.disposables);
    }

    private static final void showProgressIfNeeded(SupportPresenter it, Disposable disposable) {
        if (!it.supportInteractor.hasCachedSocialNetworks()) {
            it.getViewState().showProgressDialog();
        }
    }

    private static final void hideProgress(SupportPresenter it) {
        // Called whether or not showProgressIfNeeded displayed the dialog.
        it.getViewState().hideProgressDialog();
    }


    final class SuccessHandler extends kotlin.jvm.internal.Lambda<Unit> implements kotlin.jvm.functions.Function1<List<? extends ContactItem>, Unit> {
        public void handle(List<? extends ContactItem> items) {
            AuthNavigator navigator = SupportPresenter.this.authFlowNavigator;
            navigator.showItemsDialog(items);
        }

        @Override
        public Unit invoke(List<? extends ContactItem> value) {
            this.handle((List) value);
            return Unit.INSTANCE;
        }

        SuccessHandler() {
            super(1);
        }
    }

    final class ErrorHandler extends kotlin.jvm.internal.Lambda<Unit> implements kotlin.jvm.functions.Function1<Throwable, Unit> {
        public void handle(Throwable it) {
            // The Throwable is not used; any failure shows the default items.
            SupportPresenter.this.authFlowNavigator
                    .showItemsDialog(SupportPresenter.this.supportInteractor.getDefaultSupportItems());
        }

        @Override
        public Unit invoke(Throwable value) {
            this.handle((Throwable) value);
            return Unit.INSTANCE;
        }

        ErrorHandler() {
            super(1);
        }
    }

}
