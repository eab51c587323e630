package ru.cynetro.igooods.util;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Disposes subscriptions that may not have been started yet: a null or already disposed one is
 * left alone.
 */
public final class Disposables {

    private Disposables() {
    }

    public static void dispose(Disposable disposable) {
        disposeQuietly(disposable);
    }

    public static void disposeQuietly(Disposable disposable) {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    /**
     * Disposes every subscription in the container and keeps the container usable, so a presenter
     * can add new ones after its view attaches again.
     */
    public static void disposeAll(CompositeDisposable disposables) {
        if (disposables != null) {
            disposables.clear();
        }
    }
}
