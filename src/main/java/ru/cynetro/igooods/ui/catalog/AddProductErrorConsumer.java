/*
 * Adapts a failed cart add from openProductScreen into Kotlin's one-argument function type and
 * passes the error to the presenter's showAddProductError, which shows the add-failure
 * notification.
 */
package ru.cynetro.igooods.ui.catalog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class AddProductErrorConsumer extends Lambda<Unit> implements Function1<Throwable, Unit> {
    final CatalogPresenter presenter;

    @Override
    public Unit invoke(Throwable obj) {
        handleAddProductError(obj);
        return Unit.INSTANCE;
    }

    public final void handleAddProductError(Throwable th) {
        this.presenter.showAddProductError(th);
    }

    AddProductErrorConsumer(CatalogPresenter catalogPresenter) {
        // The arity 1 matches the single Throwable argument.
        super(1);
        this.presenter = catalogPresenter;
    }
}
