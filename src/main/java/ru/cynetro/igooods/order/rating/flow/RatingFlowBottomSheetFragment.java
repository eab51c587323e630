package ru.cynetro.igooods.order.rating.flow;

import ru.cynetro.igooods.sheet.BackHandlingBottomSheetFragment;

/**
 * Навигационные кнопки flow оценки поверх кнопок {@link BackHandlingBottomSheetFragment}:
 * назад — иконка (снимает back stack), «закрыть» — primaryButton, «далее» — secondaryButton,
 * «завершить» — closeButton. Нажатия приходят в onNavigation*ButtonClicked.
 */
public abstract class RatingFlowBottomSheetFragment extends BackHandlingBottomSheetFragment {

    public void setNavigationBackButtonVisibility(int visibility) {
        setIconVisibility(visibility);
    }

    public void setNavigationCloseTextButtonVisibility(int visibility) {
        setPrimaryButtonVisibility(visibility);
    }

    public void setNavigationNextButtonVisibility(int visibility) {
        setSecondaryButtonVisibility(visibility);
    }

    public void setNavigationNextButtonEnabled(boolean enabled) {
        setSecondaryButtonEnabled(enabled);
    }

    public void setNavigationFinishButtonVisibility(int visibility) {
        setCloseButtonVisibility(visibility);
    }

    public void setNavigationFinishButtonEnabled(boolean enabled) {
        setPrimaryButtonEnabled(enabled);
    }

    /**
     * The back icon and the back key both route here; by default the child back stack is popped.
     */
    protected void onNavigationBackButtonClicked() {
        super.onCloseRequested();
    }

    protected void onNavigationCloseTextButtonClicked() {
    }

    protected void onNavigationFinishButtonClicked() {
    }

    protected void onNavigationNextButtonClicked() {
    }

    @Override
    protected void onCloseRequested() {
        onNavigationBackButtonClicked();
    }

    @Override
    protected void onSecondActionRequested() {
        onNavigationCloseTextButtonClicked();
    }

    @Override
    protected void onThirdActionRequested() {
        onNavigationFinishButtonClicked();
    }

    @Override
    protected void onFourthActionRequested() {
        onNavigationNextButtonClicked();
    }
}
