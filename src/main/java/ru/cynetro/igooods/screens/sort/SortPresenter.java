/*
 * Drives the sort sheet. When the first view attaches, it publishes the available sort options.
 * When an option is clicked, it stores the new sort type and triggers a sort reset before closing
 * the sheet. A click on the type that is already active only closes the sheet.
 */
package ru.cynetro.igooods.screens.sort;

import kotlin.jvm.internal.Intrinsics;

import com.arellomobile.mvp.MvpPresenter;

import ru.cynetro.igooods.interactor.sort.GetCurrentSortTypeInteractor;
import ru.cynetro.igooods.interactor.sort.SortOptionsBuilder;
import ru.cynetro.igooods.interactor.sort.SortResetter;
import ru.cynetro.igooods.interactor.sort.SortTypeSetter;
import ru.cynetro.igooods.sorting.SortClickCallback;
import ru.cynetro.igooods.sorting.SortData;

public final class SortPresenter extends MvpPresenter<SortView2> implements SortClickCallback {
    private final GetCurrentSortTypeInteractor getCurrentSortTypeInteractor;
    private final SortOptionsBuilder getSortTypesInteractor;
    private final SortResetter sendSortUpdateEventInteractor;
    private final SortTypeSetter setCurrentSortTypeInteractor;

    public SortPresenter(SortOptionsBuilder getSortTypesInteractor, GetCurrentSortTypeInteractor getCurrentSortTypeInteractor, SortTypeSetter setCurrentSortTypeInteractor, SortResetter sendSortUpdateEventInteractor) {
        Intrinsics.checkNotNullParameter(getSortTypesInteractor, "getSortTypesInteractor");
        Intrinsics.checkNotNullParameter(getCurrentSortTypeInteractor, "getCurrentSortTypeInteractor");
        Intrinsics.checkNotNullParameter(setCurrentSortTypeInteractor, "setCurrentSortTypeInteractor");
        Intrinsics.checkNotNullParameter(sendSortUpdateEventInteractor, "sendSortUpdateEventInteractor");
        this.getSortTypesInteractor = getSortTypesInteractor;
        this.getCurrentSortTypeInteractor = getCurrentSortTypeInteractor;
        this.setCurrentSortTypeInteractor = setCurrentSortTypeInteractor;
        this.sendSortUpdateEventInteractor = sendSortUpdateEventInteractor;
    }

    /**
     * Moxy calls this once per presenter, on the first attach, so the options are fetched a single
     * time and later views receive them through the view state.
     */
    @Override
    protected void onFirstViewAttach() {
        ((SortView2) getViewState()).showItems(this.getSortTypesInteractor.getSortOptions());
    }

    @Override
    public void onSortClick(SortData sortData) {
        Intrinsics.checkNotNullParameter(sortData, "sortData");
        // The two values are compared with !=, so reference identity decides whether the type
        // changed.
        if (this.getCurrentSortTypeInteractor.getCurrentSortType() != sortData.getSortType()) {
            // The new type is stored before resetSort runs.
            this.setCurrentSortTypeInteractor.setSortType(sortData.getSortType());
            this.sendSortUpdateEventInteractor.resetSort();
        }
        // Runs on every click, whether or not the type changed.
        getViewState().close();
    }
}
