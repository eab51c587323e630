package ru.cynetro.igooods.order.rating.flow;

import ru.cynetro.igooods.sheet.BottomSheetButtonsView;

/**
 * Интерфейс экрана оценки: состояния загрузки и ошибки плюс кнопки навигации из {@link BottomSheetButtonsView}.
 * Этот контракт разделяет презентер и фрагмент.
 */
@SuppressWarnings("ALL")
public interface OrderRatingView extends com.arellomobile.mvp.MvpView {

    /**
     * Each state in the presenter calls one method of both pairs, showLoading/hideLoading and
     * showError/hideError.
     */
    void showLoading();

    void showError();

    void hideError();

    void hideLoading();

    void setNavigationBackButtonVisibility(int visibility);

    void setNavigationCloseTextButtonVisibility(int visibility);

    void setNavigationNextButtonVisibility(int visibility);

    void setNavigationNextButtonEnabled(boolean enabled);

    void setNavigationFinishButtonVisibility(int visibility);

    void setNavigationFinishButtonEnabled(boolean enabled);
}
