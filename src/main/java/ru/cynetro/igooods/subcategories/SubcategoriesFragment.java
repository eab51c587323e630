/*
 * A bottom-sheet screen that lists subcategories so the user can pick one. newInstance stores the
 * child categories and the active id in the arguments. providePresenter reads them back, builds
 * the component and injects the presenter, which then drives the view through redraw,
 * scrollToPosition and finishIt. The adapter exists only between onViewCreated and onDestroyView,
 * so redraw calls outside that span are ignored. A row tap goes to the presenter, which answers
 * with finishIt; that passes the pick to the target fragment and closes the sheet.
 */
package ru.cynetro.igooods.subcategories;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

import ru.cynetro.igooods.App;
import ru.cynetro.igooods.R;
import ru.cynetro.igooods.ResourceIds;
import ru.cynetro.igooods.catalog.listtype.ChildCategory;
import ru.cynetro.igooods.g.c.subcategory.Subcategory;
import ru.cynetro.igooods.categories.CategoryChildren;
import ru.cynetro.igooods.categories.CategoryListComponent;
import ru.cynetro.igooods.common.sheet.BaseBottomSheetDialogFragment;
import ru.cynetro.igooods.ui.subcategories.SubcategoryAdapter;
import ru.cynetro.igooods.util.ui.adapter.LinearLayoutManagerFixed;

public final class SubcategoriesFragment extends BaseBottomSheetDialogFragment implements SubcategoriesView {
    /**
     * Holds the factory. Fragments made through it get arguments carrying both keys that
     * providePresenter reads.
     */
    public static final Companion Companion = new Companion();

    /** For Kotlin callers, which can't reach the Companion field past the nested class of that name. */
    public static SubcategoriesFragment newInstance(ArrayList<ChildCategory> items, long activeChildCategoryId) {
        return Companion.newInstance(items, activeChildCategoryId);
    }
    /**
     * Null while no view exists. It is set in setupRecyclerView and cleared in onDestroyView.
     */
    private SubcategoryAdapter adapter;
    /**
     * Public so the injector and the presenter binder can assign it; it is read through
     * getPresenter.
     */
    public SubcategoriesPresenter presenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        return inflater.inflate(R.layout.fragment_subcategories, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView has returned the layout, so getView is non-null for the lookups
        // inside.
        setupRecyclerView();
    }

    @Override
    public boolean isStartExpanded() {
        return false;
    }

    @Override
    public boolean isFitToContents() {
        return true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the adapter along with the view, so later redraw calls do not reach rows that are
        // gone.
        adapter = null;
    }

    @Override
    public void redraw(List<Subcategory> subcategories) {
        Intrinsics.checkNotNullParameter(subcategories, "subcategories");

        if (adapter != null) {
            adapter.setItems(subcategories);
        }
    }

    @Override
    public void scrollToPosition(int position) {
        View view = getView();
        ((RecyclerView) (view == null ? null : view.findViewById(ResourceIds.rvSubcategories))).scrollToPosition(position);
    }

    @Override
    public void finishIt(ChildCategory childCategory) {
        Intrinsics.checkNotNullParameter(childCategory, "childCategory");

        // Only a target fragment (the screen that opened the sheet) that implements
        // ChildCategoryListener hears about the pick. Otherwise the pick is dropped.
        ChildCategoryListener listener = getTargetFragment() instanceof ChildCategoryListener
                ? (ChildCategoryListener) getTargetFragment()
                : null;
        if (listener != null) {
            listener.onChildCategorySelected(childCategory);
        }
        // Dismisses only after notifying, so the listener hears the pick before the sheet closes.
        dismiss();
    }

    private void setupRecyclerView() {
        // Row taps go to the presenter rather than straight to finishIt, so the presenter decides
        // which child category is reported.
        adapter = new SubcategoryAdapter(subcategory -> {
            getPresenter().onSubcategoryClick(subcategory);
            return Unit.INSTANCE;
        });
        View view = getView();
        ((RecyclerView) (view == null ? null : view.findViewById(ResourceIds.rvSubcategories)))
                .setLayoutManager(new LinearLayoutManagerFixed(requireContext()));
        View recyclerParent = getView();
        ((RecyclerView) (recyclerParent != null ? recyclerParent.findViewById(ResourceIds.rvSubcategories) : null)).setAdapter(adapter);
    }

    public final SubcategoriesPresenter getPresenter() {
        SubcategoriesPresenter presenter = this.presenter;
        if (presenter == null) {
            // Presenter is injected late; accessing it before injection is an error
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
            throw null;
        }
        return presenter;
    }

    public final SubcategoriesPresenter providePresenter() {
        CategoryListComponent.Builder bBuilder = CategoryListComponent.builder();

        // These keys must match those written in newInstance. If the list is missing, checkNotNull
        // throws, while a missing id reads as 0.
        ArrayList<ChildCategory> parcelableArrayList = requireArguments().getParcelableArrayList("child_categories");
        Intrinsics.checkNotNull(parcelableArrayList);
        Intrinsics.checkNotNullExpressionValue(parcelableArrayList, "requireArguments().getPa…t(ARG_CHILD_CATEGORIES)!!");

        long activeChildCategoryId = requireArguments().getLong("active_child_category_id");
        bBuilder.categoryModule(new CategoryChildren(parcelableArrayList, activeChildCategoryId));
        bBuilder.appComponent(App.Companion.getInstance().getAppComponent());
        // inject is expected to fill the presenter field; getPresenter below throws if it did not.
        bBuilder.build().inject(this);
        return getPresenter();
    }

    public static final class Companion {
        private Companion() {
        }

        public final SubcategoriesFragment newInstance(ArrayList<ChildCategory> items, long activeChildCategoryId) {
            Intrinsics.checkNotNullParameter(items, "items");

            SubcategoriesFragment fragment = new SubcategoriesFragment();
            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList("child_categories", items);
            bundle.putLong("active_child_category_id", activeChildCategoryId);
            Unit unit = Unit.INSTANCE;
            fragment.setArguments(bundle);
            return fragment;
        }

    }
}
