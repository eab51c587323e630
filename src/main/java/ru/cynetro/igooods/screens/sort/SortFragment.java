/*
 * Shows the sort options in a bottom sheet and forwards the user's choices to a SortPresenter.
 * createPresenter obtains the presenter by building a ScreenComponent from the application
 * component and injecting this fragment. The list is set up once the view is created. showItems
 * fills the adapter only while the view exists, and close dismisses the sheet.
 */
package ru.cynetro.igooods.screens.sort;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import ru.cynetro.igooods.App;
import ru.cynetro.igooods.R;
import ru.cynetro.igooods.ResourceIds;
import ru.cynetro.igooods.injection.ScreenComponent;
import ru.cynetro.igooods.common.sheet.BaseBottomSheetDialogFragment;
import ru.cynetro.igooods.sorting.SortAdapter;
import ru.cynetro.igooods.sorting.SortData;
import ru.cynetro.igooods.util.ui.adapter.LinearLayoutManagerFixed;

public final class SortFragment extends BaseBottomSheetDialogFragment implements SortView2 {
    public static final Companion Companion = new Companion(null);

    /** For Kotlin callers, which can't reach the Companion field past the nested class of that name. */
    public static SortFragment newInstance() {
        return Companion.newInstance();
    }
    /**
     * Exists only between onViewCreated and onDestroyView and is null outside that window.
     */
    private SortAdapter adapter;
    /**
     * Public so that SortPresenterInjector and the Moxy binder can assign it directly; read it
     * through getPresenter.
     */
    public SortPresenter presenter;

    public static final class Companion {
        private Companion() {
        }

        public final SortFragment newInstance() {
            return new SortFragment();
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * Requires an attached view that contains sortRecyclerView, and a presenter that is already
     * set, because getPresenter throws when the presenter is missing.
     */
    private final void setupRecycler() {
        this.adapter = new SortAdapter(getPresenter());
        View view = getView();
        RecyclerView recyclerView = (RecyclerView) (view == null ? null : view.findViewById(ResourceIds.sortRecyclerView));
        recyclerView.setLayoutManager(new LinearLayoutManagerFixed(requireContext()));
        // The view is looked up a second time to attach the adapter once the layout manager is
        // set.
        View view2 = getView();
        ((RecyclerView) (view2 != null ? view2.findViewById(ResourceIds.sortRecyclerView) : null)).setAdapter(this.adapter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        return inflater.inflate(R.layout.fragment_sort, viewGroup, false);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        // Runs after super.onViewCreated, so the recycler is set up only after the base sheet has
        // handled the view.
        setupRecycler();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the adapter turns later showItems calls into no-ops until a new view is
        // created.
        this.adapter = null;
    }

    /**
     * Never returns null. When presenter is unset,
     * Intrinsics.throwUninitializedPropertyAccessException is called and the method ends with a
     * throw, raising NullPointerException if it returns.
     */
    public final SortPresenter getPresenter() {
        SortPresenter sortPresenter = this.presenter;
        if (sortPresenter != null) {
            return sortPresenter;
        }
        Intrinsics.throwUninitializedPropertyAccessException("presenter");
        throw null;
    }

    /**
     * Each call builds a new component and re-injects this fragment, then returns whatever the
     * injection stored in the presenter field.
     */
    public final SortPresenter createPresenter() {
        ScreenComponent.Builder builder = ScreenComponent.builder();
        builder.appComponent(App.Companion.getInstance().getAppComponent());
        builder.build().inject(this);
        return getPresenter();
    }

    @Override // ru.cynetro.igooods.screens.sort.SortView2
    public void showItems(List<SortData> items) {
        Intrinsics.checkNotNullParameter(items, "items");
        SortAdapter sortAdapter = this.adapter;
        if (sortAdapter == null) {
            return;
        }
        sortAdapter.setItems(items);
    }

    @Override // ru.cynetro.igooods.screens.sort.SortView2
    public void close() {
        dismiss();
    }

    /**
     * These override options of the base sheet: fit to contents is on and start expanded is off.
     */
    @Override
    public boolean isFitToContents() {
        return true;
    }

    @Override
    public boolean isStartExpanded() {
        return false;
    }
}
