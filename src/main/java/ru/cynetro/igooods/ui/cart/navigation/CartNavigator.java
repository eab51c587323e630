/*
 * Opens the cart's follow-up screens and handles leaving the cart. Each show method calls a
 * factory and hands the new instance to the host fragment's parent manager. The sheets also get
 * the host as target with request code 0. closeFlow is the only method that touches the shared
 * Subjects: it first triggers the activity's back handling and then pushes Unit.INSTANCE to the
 * unit subject. Anything subscribed there therefore learns of the close only after the back press
 * call has returned.
 */
package ru.cynetro.igooods.ui.cart.navigation;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import ru.cynetro.igooods.subjects.Subjects;
import ru.cynetro.igooods.address.TimeSlot;
import ru.cynetro.igooods.product.Product;
import ru.cynetro.igooods.model.search.SearchArgs;
import ru.cynetro.igooods.checkout2.CheckoutFlowBottomSheet;
import ru.cynetro.igooods.timeslot2.TimeSlotFragment;
import ru.cynetro.igooods.comment.ui.CommentBottomSheetFragment;
import ru.cynetro.igooods.selectshop.SelectShopFragment;
import ru.cynetro.igooods.selectshop.ShopViewMode;
import ru.cynetro.igooods.ui.cart.unavailable.UnavailableProductsFragment;
import ru.cynetro.igooods.ui.search.container.SearchBottomSheet;

/**
 * Opens cart-related screens from a host fragment. Every show method builds a new instance and
 * passes fragment.getParentFragmentManager() to its show call, together with a tag.
 */
public final class CartNavigator {

    /**
     * The Subjects instance whose getUnitSubject() is signalled by closeFlow; no other method here
     * reads it.
     */
    private final Subjects repository;

    public CartNavigator(Subjects repository) {
        // A null argument is reported under the name "navigationRepository", not "repository".
        Intrinsics.checkNotNullParameter(repository, "navigationRepository");
        this.repository = repository;
    }

    public final void goBack(Fragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        // The activity's back handling decides what closes. requireActivity throws
        // IllegalStateException if the fragment is not attached to an activity.
        fragment.requireActivity().onBackPressed();
    }

    public final void closeFlow(Fragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        // Back press comes before the signal, so subscribers react after the back navigation call
        // has returned.
        goBack(fragment);
        repository.getUnitSubject().onNext(Unit.INSTANCE);
    }

    public final void showShopSelection(Fragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        // Unlike the other screens, no setTargetFragment call is made here. The second factory
        // argument is always null.
        SelectShopFragment.Companion
                .create(ShopViewMode.HOME, null)
                .show(fragment.getParentFragmentManager(), "SelectShopFragment");
    }

    public final void showCheckoutFlow(Fragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        CheckoutFlowBottomSheet sheet = CheckoutFlowBottomSheet.companion
                .newInstance();
        // setTargetFragment is called with 0 before show, in the same order used for every sheet
        // below.
        sheet.setTargetFragment(fragment, 0);
        // Showing through the parent manager places the sheet beside the host fragment rather than
        // in the host's child fragment manager.
        sheet.show(fragment.getParentFragmentManager(), "CheckoutFlowBottomSheet");
    }

    /**
     * Only fragment and productName go through Intrinsics.checkNotNullParameter. productUuid is
     * passed on to the factory unchecked.
     */
    public final void showProductComment(Fragment fragment, String productUuid, String productName, long quantity, long angle) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        Intrinsics.checkNotNullParameter(productName, "productName");
        CommentBottomSheetFragment comment = CommentBottomSheetFragment.factory
                .newInstance(productUuid, productName, quantity, angle);
        comment.setTargetFragment(fragment, 0);
        // The tag "ProductCommentFlowFragment" differs from the class name, so code that looks
        // this sheet up by tag must use this exact string.
        comment.show(fragment.getParentFragmentManager(), "ProductCommentFlowFragment");
    }

    public final void showSearch(Fragment fragment, SearchArgs searchArgs) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        Intrinsics.checkNotNullParameter(searchArgs, "searchArgs");
        SearchBottomSheet sheet = SearchBottomSheet.Companion
                .newInstance(searchArgs);
        sheet.setTargetFragment(fragment, 0);
        // Tagged "SearchFlowFragment"; the searchArgs have already passed the null check, so the
        // factory never receives null.
        sheet.show(fragment.getParentFragmentManager(), "SearchFlowFragment");
    }
    public final void showProductFlow(Fragment fragment,
                                      long productId,
                                      long commentsCount,
                                      TimeSlot dateTimeId) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        // dateTimeId is not null-checked and goes to the factory as is, with null as the fourth
        // argument.
        TimeSlotFragment timeSlotFragment = TimeSlotFragment.FACTORY
                .newInstance(productId, commentsCount, dateTimeId, null);
        timeSlotFragment.setTargetFragment(fragment, 0);
        // The tag comes from the new instance's own getTag() rather than a fixed string.
        timeSlotFragment.show(fragment.getParentFragmentManager(), timeSlotFragment.getTag());
    }
    public final void showUnavailableProducts(Fragment fragment, ArrayList<Product> unavailableProducts) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        Intrinsics.checkNotNullParameter(unavailableProducts, "unavailableProducts");
        // The caller's list is passed to the factory as is, after only a null check on the list
        // itself.
        UnavailableProductsFragment unavailableFragment = UnavailableProductsFragment.Companion
                .newInstance(unavailableProducts);
        unavailableFragment.setTargetFragment(fragment, 0);
        unavailableFragment.show(fragment.getParentFragmentManager(), unavailableFragment.getTag());
    }

}
