package ru.cynetro.igooods.util;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/** The same helpers as {@link Disposables}, under the name the tech-work screen uses. */
public final class RxUtils {

    private RxUtils() {
    }

    public static void disposeQuietly(Disposable disposable) {
        Disposables.disposeQuietly(disposable);
    }

    public static void disposeAll(CompositeDisposable disposables) {
        Disposables.disposeAll(disposables);
    }
}
