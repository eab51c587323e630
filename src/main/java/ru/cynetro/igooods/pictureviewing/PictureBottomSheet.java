/*
 * Bottom sheet that shows a PictureViewingFragment for one picture and its title. Factory.create
 * stores both strings in the fragment's arguments under "title" and "picture_url".
 * createContentFragment reads them back by the same keys to build the content fragment, while the
 * layout and fit-to-contents setting come from the PhotoDialogBase overrides.
 */
package ru.cynetro.igooods.pictureviewing;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import ru.cynetro.igooods.R;
import ru.cynetro.igooods.common.sheet.PhotoDialogBase;

public final class PictureBottomSheet extends PhotoDialogBase {

    public static final Factory factory = new Factory((DefaultConstructorMarker) null);

    /**
     * Precondition: the sheet must come from Factory.create, or at least carry both keys.
     * requireArguments throws if there are no arguments, and checkNotNull throws if either key is
     * missing.
     */
    @Override
    public Fragment createContentFragment() {
        PictureViewingFragment.Factory fragmentFactory = PictureViewingFragment.Factory;
        String title = this.requireArguments().getString("title");
        Intrinsics.checkNotNull((Object) title);
        Intrinsics.checkNotNullExpressionValue((Object) title, "requireArguments().getString(ARG_TITLE)!!");
        String pictureUrl = this.requireArguments().getString("picture_url");
        Intrinsics.checkNotNull((Object) pictureUrl);
        Intrinsics.checkNotNullExpressionValue((Object) pictureUrl, "requireArguments().getString(ARG_PICTURE_URL)!!");
        PictureViewingFragment pictureViewingFragment = fragmentFactory.newInstance(title, pictureUrl);
        return pictureViewingFragment;
    }

    @Override
    public boolean isFitToContents() {
        return true;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_bottom_sheet_container;
    }


    public static final class Factory {


        /**
         * Both keys must match the ones read in createContentFragment; renaming only one side
         * makes the sheet fail when its content is created.
         */
        final public PictureBottomSheet create(String title, String pictureUrl) {
            Intrinsics.checkNotNullParameter((Object) title, "title");
            Intrinsics.checkNotNullParameter((Object) pictureUrl, "pictureUrl");
            PictureBottomSheet fragment = new PictureBottomSheet();
            Bundle bundle = new Bundle();
            bundle.putString("title", title);
            bundle.putString("picture_url", pictureUrl);
            Unit unit = Unit.INSTANCE;

            fragment.setArguments(bundle);
            return fragment;
        }

        private Factory() {
        }

        /**
         * The marker argument is ignored; this public constructor is the one the static factory
         * field uses.
         */
        public Factory(DefaultConstructorMarker ignored) {
            this();
        }
    }
}
