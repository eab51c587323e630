package ru.cynetro.igooods.support2;

public final class SupportPresenterHelper {
    /**
     * Writes the same field that PresenterBinding.bind writes.
     */
    public static void setPresenter(SupportFragment fragment, SupportPresenter presenter) {
        fragment.presenter = presenter;
    }
}
