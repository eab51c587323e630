package ru.cynetro.igooods.auth.support;

import c.c.a.d_2;

import f.c.c0.c_2;
import f.c.p;
import f.c.v.b_2;

import h.r;

import java.util.List;

import ru.cynetro.igooods.interactor.support.SupportItemsProvider;
import ru.cynetro.igooods.contact.ContactItem;
import ru.cynetro.igooods.auth.AuthNavigator;

/**
 * Loads the support contacts and opens them in a dialog through AuthNavigator.
 */
public final class SupportPresenter extends d_2<SupportView> {
    private final SupportItemsProvider supportInteractor;
    private final AuthNavigator authFlowNavigator;
    private final f.c.v.a_2 disposables;

    public SupportPresenter(
            SupportItemsProvider supportInteractor,
            AuthNavigator authFlowNavigator
    ) {
        super();

        this.supportInteractor = supportInteractor;
        this.authFlowNavigator = authFlowNavigator;
        this.disposables = new f.c.v.a_2();
    }


    /**
     * The progress callbacks are attached before subscribing, so they apply to this subscription
     * only.
     */
    public final void loadSupport() {
        p support = this.supportInteractor.observeSupportItems()
                .k((b_2 it) -> showProgressIfNeeded(this, it))
                .i(() -> hideProgress(this));
        // The subscription is added to disposables. Errors go to ErrorHandler and emitted lists go
        // to SuccessHandler.
        f.c.c0.a_2.a(c_2.f(support, new SupportPresenter.ErrorHandler(), new SupportPresenter.SuccessHandler()), this.disposables);
    }

    private static final void showProgressIfNeeded(SupportPresenter it, b_2 disposable) {
        // The progress dialog is shown only when no social networks are cached.
        if (!it.supportInteractor.hasCachedSocialNetworks()) {
            it.n0().showProgressDialog();
        }
    }

    /**
     * This does not check the cache, so the view can get hideProgressDialog without a show before
     * it.
     */
    private static final void hideProgress(SupportPresenter it) {
        it.n0().hideProgressDialog();
    }


    /**
     * Opens the dialog with the loaded items, unchanged.
     */
    final class SuccessHandler extends h.y.d.l_2 implements h.y.c.l_2<List<? extends ContactItem>, r> {
        public void handle(List<? extends ContactItem> items) {
            AuthNavigator navigator = SupportPresenter.this.authFlowNavigator;
            navigator.showItemsDialog(items);
        }

        @Override
        public Object c(Object value) {
            // The raw cast assumes the emitted value is a List of ContactItem.
            this.handle((List) value);
            return r.a;
        }

        SuccessHandler() {
            super(1);
        }
    }

    /**
     * On failure the dialog still opens, with the interactor's default support items, and the
     * error itself is dropped.
     */
    final class ErrorHandler extends h.y.d.l_2 implements h.y.c.l_2<Throwable, r> {
        public void handle(Throwable it) {
            SupportPresenter.this.authFlowNavigator
                    .showItemsDialog(SupportPresenter.this.supportInteractor.getDefaultSupportItems());
        }

        @Override
        public Object c(Object value) {
            this.handle((Throwable) value);
            return r.a;
        }

        ErrorHandler() {
            super(1);
        }
    }

}
