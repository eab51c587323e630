/*
 * Bottom sheet that hosts the search screen: it wraps a SearchFragment built from SearchArgs in
 * the shared base container layout and sizes itself to its content. The args travel in the
 * fragment arguments bundle. The companion's newInstance writes them and createContentFragment
 * reads them back, so the sheet has to be created through that factory. Dismissing the sheet also
 * closes the soft keyboard.
 */
package ru.cynetro.igooods.ui.search.container;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.Fragment;

import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import ru.cynetro.igooods.R;
import ru.cynetro.igooods.model.search.SearchArgs;
import ru.cynetro.igooods.catalog.view.SearchFragment;
import ru.cynetro.igooods.common.sheet.PhotoDialogBase;

public final class SearchBottomSheet extends PhotoDialogBase {

    public static final SearchBottomSheetCompanion Companion = new SearchBottomSheetCompanion(null);

    private final void hideKeyboard() {
        Object systemService = requireActivity().getSystemService("input_method");
        // The safe cast turns a missing or unexpected service into null, and the keyboard call is
        // then skipped.
        InputMethodManager inputMethodManager = systemService instanceof InputMethodManager ? (InputMethodManager) systemService : null;
        if (inputMethodManager != null) {
            // Hides the keyboard if it is open and leaves it closed otherwise.
            inputMethodManager.hideSoftInputFromWindow(requireActivity().getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        super.onDismiss(dialog);
        // Runs after the base dismissal, so the keyboard is hidden whenever the sheet is
        // dismissed.
        hideKeyboard();
    }

    @Override
    public Fragment createContentFragment() {
        SearchFragment.Factory factory = SearchFragment.Factory;
        // Reads the key that newInstance writes; a sheet created without arguments, or without
        // this entry, fails here instead of passing null on.
        Parcelable parcelable = requireArguments().getParcelable("search_args");
        Intrinsics.checkNotNull(parcelable);
        Intrinsics.checkNotNullExpressionValue(parcelable, "requireArguments().getPa\u2026elable(ARG_SEARCH_ARGS)!!");
        return factory.newInstance((SearchArgs) parcelable);
    }

    @Override
    public boolean isFitToContents() {
        return true;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.bottom_sheet_base_container;
    }

    public static final class SearchBottomSheetCompanion {
        private SearchBottomSheetCompanion() {
        }

        public final SearchBottomSheet newInstance(SearchArgs searchArgs) {
            Intrinsics.checkNotNullParameter(searchArgs, "searchArgs");
            SearchBottomSheet searchBottomSheet = new SearchBottomSheet();
            Bundle bundle = new Bundle();
            bundle.putParcelable("search_args", searchArgs);
            Unit unit = Unit.INSTANCE;
            // Arguments set on the fragment survive its recreation, which is why the args go
            // through the bundle rather than a field.
            searchBottomSheet.setArguments(bundle);
            return searchBottomSheet;
        }

        public SearchBottomSheetCompanion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
