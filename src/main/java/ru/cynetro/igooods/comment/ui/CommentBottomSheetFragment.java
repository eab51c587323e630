/*
 * Builds a bottom sheet whose inner content is a ProductCommentFragment. The static factory packs
 * the comment, product name, product id and order id into the arguments Bundle, and
 * createContentFragment later reads the same keys back to build that content. The key strings in
 * both places must stay identical, or the content receives null or 0 values.
 */
package ru.cynetro.igooods.comment.ui;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import ru.cynetro.igooods.R;
import ru.cynetro.igooods.common.sheet.PhotoDialogBase;

public final class CommentBottomSheetFragment extends PhotoDialogBase {

    public static final CommentBottomSheetFactory factory = new CommentBottomSheetFactory();

    @Override
    public Fragment createContentFragment() {
        ProductCommentFragment.Companion companion = ProductCommentFragment.Companion;
        // The comment may be null and is passed on as is. The product name is checked, so a
        // missing key throws NullPointerException. getLong returns 0 when an id key is absent.
        String comment = requireArguments().getString("comment");
        String productName = requireArguments().getString("product_name");
        kotlin.jvm.internal.Intrinsics.checkNotNull(productName);
        long productId = requireArguments().getLong("product_id");
        return companion.newInstance(comment, productName, productId, requireArguments().getLong("order_id"));
    }

    @Override
    public boolean isFitToContents() {
        return true;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_bottom_sheet_container;
    }

    public static final class CommentBottomSheetFactory {
        private CommentBottomSheetFactory() {
        }

        public final CommentBottomSheetFragment newInstance(String comment, String productName, long productId, long orderId) {
            CommentBottomSheetFragment fragment = new CommentBottomSheetFragment();
            Bundle args = new Bundle();
            args.putString("comment", comment);
            args.putString("product_name", productName);
            args.putLong("product_id", productId);
            args.putLong("order_id", orderId);
            fragment.setArguments(args);
            return fragment;
        }
    }
}
