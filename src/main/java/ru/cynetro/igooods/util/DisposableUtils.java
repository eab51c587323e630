package ru.cynetro.igooods.util;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/** The same helpers as {@link Disposables}, under the name that part of the code uses. */
public final class DisposableUtils {

    private DisposableUtils() {
    }

    public static void dispose(Disposable disposable) {
        Disposables.dispose(disposable);
    }

    public static void disposeQuietly(Disposable disposable) {
        Disposables.disposeQuietly(disposable);
    }

    public static void disposeAll(CompositeDisposable disposables) {
        Disposables.disposeAll(disposables);
    }
}
