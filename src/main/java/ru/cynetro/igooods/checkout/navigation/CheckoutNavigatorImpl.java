/*
 * Carries out checkout navigation on whichever activity activityRepository reports as current, and
 * does nothing when it returns null. Most dialogs are shown in the child fragment manager of the
 * last fragment in the activity's support manager. Their target is the last fragment already in
 * that child manager, with request code 0. The completed-order screen instead replaces the content
 * of the fragment tagged CheckoutFlowBottomSheet, and collapseCheckoutSheet dismisses that same
 * fragment. Payment and map screens start new activities, Google Pay goes through the payment
 * gateway, and goBack forwards a back press.
 */
package ru.cynetro.igooods.checkout.navigation;

import android.app.Activity;

import androidx.activity.ComponentActivity;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import ru.cynetro.igooods.R;
import ru.cynetro.igooods.analytics.CurrentActivityProvider;
import ru.cynetro.igooods.address.ProfileKind;
import ru.cynetro.igooods.address.TimeSlot;
import ru.cynetro.igooods.product.SubstitutionPolicy;
import ru.cynetro.igooods.auth.AuthEntryPoint;
import ru.cynetro.igooods.auth.support.AuthFlowFragment;
import ru.cynetro.igooods.checkout.address2.AddressFragment;
import ru.cynetro.igooods.checkoutcompleted.CheckoutCompletedFragment;
import ru.cynetro.igooods.checkout.info.CheckoutInfoFragment;
import ru.cynetro.igooods.checkout.note.NoteFragment;
import ru.cynetro.igooods.checkout.note.NoteType;
import ru.cynetro.igooods.payment2.PaymentFragment;
import ru.cynetro.igooods.replacement.ReplacementProductFragment;
import ru.cynetro.igooods.timeslot2.TimeSlotFragment;
import ru.cynetro.igooods.data.repository.payment.PaymentGateway;
import ru.cynetro.igooods.ui.checkout.onlinepayment.OnlinePaymentActivity;
import ru.cynetro.igooods.ui.map.MapActivity;
import ru.cynetro.igooods.util.ui.behavior.CustomBottomSheetDialogFragment;

public final class CheckoutNavigatorImpl implements CheckoutNavigator {

    /**
     * Read on every call rather than cached, so each action targets whichever activity is current
     * at that moment.
     */
    private final CurrentActivityProvider activityRepository;

    /**
     * Used only by showGooglePay.
     */
    private final PaymentGateway googlePayProvider;

    /**
     * Both dependencies are required; a null argument throws at construction.
     */
    public CheckoutNavigatorImpl(CurrentActivityProvider activityRepository, PaymentGateway googlePayProvider) {
        Intrinsics.checkNotNullParameter(activityRepository, "activityRepository");
        Intrinsics.checkNotNullParameter(googlePayProvider, "googlePayProvider");

        this.activityRepository = activityRepository;
        this.googlePayProvider = googlePayProvider;
    }

    // Replaces the content of the checkout bottom sheet's container with the given fragment.
    private final void replaceCheckoutFragment(Fragment fragment) {
        FragmentActivity activity = activityRepository.getCurrentActivity();
        // Stays null unless the activity, its manager, the tagged sheet, its child manager and the
        // transaction are all present. A null here means nothing is committed.
        FragmentTransaction fragmentTransaction = null;
        FragmentManager fm;
        if (activity == null) {
            fm = null;
        } else {
            fm = activity.getSupportFragmentManager();
        }

        FragmentManager checkoutFragmentManager;
        Fragment checkoutFragment;
        // The tag must match the one the checkout bottom sheet was added under. If that fragment
        // is absent, or its getChildFragmentManager() result is null, nothing is replaced.
        if (fm != null && (checkoutFragment = fm.findFragmentByTag("CheckoutFlowBottomSheet")) != null) {
            checkoutFragmentManager = checkoutFragment.getChildFragmentManager();
        } else {
            checkoutFragmentManager = null;
        }

        if (checkoutFragmentManager != null) {
            // replace removes the fragments currently in the sheet's fragmentContainer and adds
            // the new one, so earlier content is dropped rather than stacked. No back-stack entry
            // is added.
            FragmentTransaction checkoutTransaction = checkoutFragmentManager.beginTransaction();
            if (checkoutTransaction != null) {
                checkoutTransaction.replace(R.id.fragmentContainer, fragment);
                fragmentTransaction = checkoutTransaction;
            }
        }
        if (fragmentTransaction != null) {
            // commitAllowingStateLoss lets the commit run even after the activity has saved its
            // state. The cost is that the change can be lost if that saved state is restored.
            fragmentTransaction.commitAllowingStateLoss();
        }
    }

    @Override
    public void showGooglePay(String price) {
        Intrinsics.checkNotNullParameter(price, "price");

        AppCompatActivity activity = activityRepository.getCurrentActivity();
        if (activity != null) {
            // The activity, the fixed value 11111 and the price string are passed to the gateway
            // unchanged.
            googlePayProvider.startPayment(activity, 11111, price);
        }
    }

    @Override
    public void showDeliveryTimePicker(long fromTime, long toTime, TimeSlot timeSlot, String title) {
        FragmentActivity activity = activityRepository.getCurrentActivity();
        if (activity != null) {
            FragmentManager fm = activity.getSupportFragmentManager();
            if (fm != null) {
                List<Fragment> fragments = fm.getFragments();
                if (fragments != null) {
                    // CollectionsKt.last throws NoSuchElementException on an empty list, so this
                    // path needs the activity to hold at least one fragment. The child manager
                    // must likewise hold one when the target is picked below.
                    Fragment top = CollectionsKt.last(fragments);
                    if (top != null) {
                        // The dialog is nested in the top fragment's child manager, not in the
                        // activity's own manager.
                        FragmentManager fm2 = top.getChildFragmentManager();
                        if (fm2 != null) {
                            FragmentManager self = fm2;
                            // fromTime, toTime, the preselected slot and the title go straight
                            // into the dialog factory.
                            TimeSlotFragment timeSlotFragment = TimeSlotFragment.FACTORY.newInstance(fromTime, toTime, timeSlot, title);
                            List<Fragment> list = self.getFragments();
                            Intrinsics.checkNotNullExpressionValue(list, "it.fragments");
                            // The target comes from the same manager the dialog is shown in, with
                            // request code 0. It is set before show is called.
                            timeSlotFragment.setTargetFragment(CollectionsKt.last(list), 0);
                            // getTag() supplies the tag, so the tag is whatever the fragment itself
                            // reports.
                            timeSlotFragment.show(self, timeSlotFragment.getTag());
                        }
                    }
                }
            }
        }
    }

    @Override
    public void showDeliveryOptions(boolean online) {
        FragmentActivity activity = activityRepository.getCurrentActivity();
        if (activity != null) {
            FragmentManager fm = activity.getSupportFragmentManager();
            if (fm != null) {
                List<Fragment> fragments = fm.getFragments();
                if (fragments != null) {
                    Fragment top = CollectionsKt.last(fragments);
                    if (top != null) {
                        FragmentManager fm2 = top.getChildFragmentManager();
                        if (fm2 != null) {
                            FragmentManager self = fm2;
                            // online is passed to PaymentFragment as is. The show and target steps
                            // match showDeliveryTimePicker, including the throw when either
                            // fragment list is empty.
                            PaymentFragment paymentFragment = PaymentFragment.Companion.newInstance(online);
                            List<Fragment> list = self.getFragments();
                            Intrinsics.checkNotNullExpressionValue(list, "it.fragments");
                            paymentFragment.setTargetFragment(CollectionsKt.last(list), 0);
                            paymentFragment.show(self, paymentFragment.getTag());
                        }
                    }
                }
            }
        }
    }

    @Override
    public void showAuthFlow(String phone, long orderId) {
        Intrinsics.checkNotNullParameter(phone, "phone");

        FragmentActivity activity = activityRepository.getCurrentActivity();
        if (activity != null) {
            FragmentManager fm = activity.getSupportFragmentManager();
            if (fm != null) {
                List<Fragment> fragments = fm.getFragments();
                if (fragments != null) {
                    Fragment top = CollectionsKt.last(fragments);
                    if (top != null) {
                        FragmentManager childFm = top.getChildFragmentManager();
                        if (childFm != null) {
                            // Unlike most dialogs here, no target fragment is set and the tag is
                            // the fixed string AuthFlowFragment. The entry point is always
                            // AuthEntryPoint.CHECKOUT, and orderId is passed through.
                            AuthFlowFragment.Companion.newInstance(phone, AuthEntryPoint.CHECKOUT, orderId).show(childFm, "AuthFlowFragment");
                        }
                    }
                }
            }
        }
    }

    @Override
    public void collapseCheckoutSheet() {
        FragmentActivity activity = activityRepository.getCurrentActivity();

        CustomBottomSheetDialogFragment customFragment = null;
        Fragment collapseFragment;
        FragmentManager fm;
        // With no activity or support manager, collapseFragment stays null and the method does
        // nothing.
        if (activity != null && (fm = activity.getSupportFragmentManager()) != null) {
            collapseFragment = fm.findFragmentByTag("CheckoutFlowBottomSheet");
        } else {
            collapseFragment = null;
        }

        // A fragment under this tag that is not a CustomBottomSheetDialogFragment is left alone.
        if (collapseFragment instanceof CustomBottomSheetDialogFragment) {
            customFragment = (CustomBottomSheetDialogFragment) collapseFragment;
        }
        if (customFragment != null) {
            // setSkipCollapsed(true) is applied before dismiss() is called on the same fragment.
            customFragment.getDialog().getBehavior().setSkipCollapsed(true);
            customFragment.dismiss();
        }
    }

    @Override
    public void showRules(SubstitutionPolicy rule) {
        Intrinsics.checkNotNullParameter(rule, "rule");

        FragmentActivity activity = activityRepository.getCurrentActivity();

        if (activity != null) {
            FragmentManager fm = activity.getSupportFragmentManager();

            if (fm != null) {
                List<Fragment> fragments = fm.getFragments();

                if (fragments != null) {
                    Fragment top = CollectionsKt.last(fragments);

                    if (top != null) {
                        final FragmentManager childFm = top.getChildFragmentManager();
                        if (childFm != null) {
                            FragmentManager self = childFm;

                            // Built with the no-argument constructor. The target wiring and the
                            // empty-list throw are the same as in the other targeted dialogs.
                            ReplacementProductFragment replacementFragment = new ReplacementProductFragment();

                            List<Fragment> list = self.getFragments();
                            Intrinsics.checkNotNullExpressionValue(list, "it.fragments");

                            replacementFragment.setTargetFragment(CollectionsKt.last(list), 0);

                            replacementFragment.show(childFm, replacementFragment.getTag());
                        }
                    }
                }
            }
        }
    }

    @Override
    public void showAddressNote() {
        FragmentActivity activity = activityRepository.getCurrentActivity();
        if (activity != null) {
            FragmentManager fm = activity.getSupportFragmentManager();
            if (fm != null) {
                List<Fragment> fragments = fm.getFragments();

                if (fragments != null) {
                    final Fragment top = CollectionsKt.last(fragments);
                    if (top != null) {
                        final FragmentManager childFm = top.getChildFragmentManager();
                        if (childFm != null) {
                            final FragmentManager self = childFm;
                            // NOTE_ADDRESS is the mode for which NoteScreenState takes its text
                            // from the checkout model's getHouse and NotePresenter.saveNote writes
                            // through setAddressNote.
                            NoteFragment noteFragment = NoteFragment.FACTORY.newInstance(
                                    NoteType.NOTE_ADDRESS, null);

                            List<Fragment> list = self.getFragments();
                            Intrinsics.checkNotNullExpressionValue(list, "it.fragments");
                            noteFragment.setTargetFragment(CollectionsKt.last(list), 0);

                            noteFragment.show(childFm, noteFragment.getTag());
                        }
                    }
                }
            }
        }
    }

    @Override
    public void showOrderNote() {
        FragmentActivity activity = activityRepository.getCurrentActivity();
        if (activity != null) {
            FragmentManager fm = activity.getSupportFragmentManager();
            if (fm != null) {
                List<Fragment> fragments = fm.getFragments();

                if (fragments != null) {
                    final Fragment top = CollectionsKt.last(fragments);
                    if (top != null) {
                        final FragmentManager childFm = top.getChildFragmentManager();
                        if (childFm != null) {
                            final FragmentManager self = childFm;
                            // NOTE_ORDER is the mode for which NoteScreenState reads the stored
                            // order comment and saveNote writes through setOrderComment. The rest
                            // matches showAddressNote.
                            NoteFragment noteFragment = NoteFragment.FACTORY.newInstance(
                                    NoteType.NOTE_ORDER, null);

                            List<Fragment> list = self.getFragments();
                            Intrinsics.checkNotNullExpressionValue(list, "it.fragments");

                            noteFragment.setTargetFragment(CollectionsKt.last(list), 0);

                            noteFragment.show(childFm, noteFragment.getTag());
                        }
                    }
                }
            }
        }
    }

    @Override
    public void showCheckoutOptions() {
        FragmentActivity activity = activityRepository.getCurrentActivity();
        if (activity != null) {
            FragmentManager fm = activity.getSupportFragmentManager();
            if (fm != null) {
                List<Fragment> fragments = fm.getFragments();

                if (fragments != null) {
                    final Fragment top = CollectionsKt.last(fragments);
                    if (top != null) {
                        final FragmentManager childFm = top.getChildFragmentManager();
                        if (childFm != null) {
                            final FragmentManager self = childFm;
                            // Shows an AddressFragment with the same target wiring as the note
                            // dialogs.
                            AddressFragment addressFragment = new AddressFragment();

                            List<Fragment> list = self.getFragments();
                            Intrinsics.checkNotNullExpressionValue(list, "it.fragments");

                            addressFragment.setTargetFragment(CollectionsKt.last(list), 0);

                            addressFragment.show(childFm, addressFragment.getTag());
                        }
                    }
                }
            }
        }
    }

    @Override
    public void goBack() {
        final ComponentActivity activity = activityRepository.getCurrentActivity();
        if (activity != null) {
            // onBackPressed runs the activity's normal back handling, so what closes depends on
            // its current back stack and callbacks.
            activity.onBackPressed();
        }
    }

    @Override
    public void openPayment(String paymentLink, long orderId) {
        Intrinsics.checkNotNullParameter(paymentLink, "paymentLink");

        Activity activity = activityRepository.getCurrentActivity();
        if (activity != null) {
            // The intent carries the payment link and the order id and is started from the current
            // activity.
            activity.startActivity((OnlinePaymentActivity.Companion.createIntent(activity, paymentLink, orderId)));
        }
    }

    @Override
    public void openMap() {
        Activity activity = activityRepository.getCurrentActivity();
        if (activity != null) {
            // Always opens the map with ProfileKind.DEFAULT; no checkout data is passed.
            activity.startActivity((MapActivity.Companion.createIntent(activity, ProfileKind.DEFAULT)));
        }
    }

    @Override
    public void showAddressForm() {
        FragmentActivity activity = activityRepository.getCurrentActivity();
        if (activity != null) {
            FragmentManager fm = activity.getSupportFragmentManager();
            if (fm != null) {
                List<Fragment> fragments = fm.getFragments();

                if (fragments != null) {
                    final Fragment top = CollectionsKt.last(fragments);
                    if (top != null) {
                        final FragmentManager childFm = top.getChildFragmentManager();
                        if (childFm != null) {
                            CheckoutInfoFragment infoFragment = new CheckoutInfoFragment();

                            // No target fragment is set here, unlike the note and address dialogs.
                            infoFragment.show(childFm, infoFragment.getTag());
                        }
                    }
                }
            }
        }
    }

    @Override
    public void showDeliveryTimeSheet(long orderId, TimeSlot deliveryTime,
                                      final boolean success) {
        Intrinsics.checkNotNullParameter(deliveryTime, "deliveryTime");

        // Goes through replaceCheckoutFragment, so if no CheckoutFlowBottomSheet fragment is
        // present the completed screen is silently not shown.
        replaceCheckoutFragment(CheckoutCompletedFragment.FACTORY.newInstance(orderId, deliveryTime, success));
    }
}
