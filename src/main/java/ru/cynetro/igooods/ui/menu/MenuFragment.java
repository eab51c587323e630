/*
 * Menu screen view in a Moxy MVP pair: it inflates fragment_menu through getLayoutId, wires menu
 * rows to MenuPresenter actions and draws whatever MenuState the presenter sends through redraw.
 * The presenter field is filled when MenuPresenterBinder calls createPresenter to run the
 * injector, and getPresenter throws until that has happened. An app bar listener fades the toolbar
 * title with the scroll offset and reports the collapse state to the presenter, which hands it
 * back later through attachAppBarState. The progress dialog reference is owned here, shown and
 * dismissed on the presenter's request.
 */
package ru.cynetro.igooods.ui.menu;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.android.material.appbar.AppBarLayout;

import kotlin.Unit;

import ru.cynetro.igooods.App;
import ru.cynetro.igooods.R;
import ru.cynetro.igooods.ResourceIds;
import ru.cynetro.igooods.di.menu.MenuInjectorImpl;
import ru.cynetro.igooods.common.fragment.LayoutFragment;
import ru.cynetro.igooods.dialog2.ProgressDialogFactory;
import ru.cynetro.igooods.ui.home.HomeActivity;
import ru.cynetro.igooods.util.ext.ViewExtensionsKt;
import ru.cynetro.igooods.util.ui.appbar.AppBarStateListener;

public final class MenuFragment extends LayoutFragment implements MenuView {
    public MenuPresenter presenter;
    private androidx.appcompat.app.AppCompatDialog progressDialog;
    private final int layoutResId = R.layout.fragment_menu;
    /**
     * One instance is kept in a field so refreshAppBarListener can remove exactly the object it
     * adds; being anonymous, it reaches the fragment's view and presenter.
     */
    private final AppBarLayout.OnOffsetChangedListener appBarListener = new AppBarStateListener() {
        @Override
        public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
            super.onOffsetChanged(appBarLayout, verticalOffset);
            // Alpha runs from 0 to 1 as the offset goes from 0 down to minus the scroll range;
            // with a 300 px range, an offset of -150 gives 0.5.
            TextView textView = (TextView) MenuFragment.this.getView().findViewById(ResourceIds.toolbarTitleView);
            // The toolbar title becomes visible as the app bar collapses.
            textView.setAlpha((float) Math.abs(verticalOffset) / appBarLayout.getTotalScrollRange());
        }

        @Override
        public void onStateChanged(AppBarLayout appBarLayout, AppBarStateListener.State state) {
            // The presenter only stores this state, and it returns through attachAppBarState when
            // a view attaches again.
            MenuFragment.this.getPresenter().setAppBarState(state);
        }
    };

    /**
     * Removing before adding keeps this one listener from being registered twice on the same
     * layout.
     */
    private final void refreshAppBarListener() {
        ((AppBarLayout) getView().findViewById(ResourceIds.appBarLayout)).removeOnOffsetChangedListener(this.appBarListener);
        ((AppBarLayout) getView().findViewById(ResourceIds.appBarLayout)).addOnOffsetChangedListener(this.appBarListener);
    }

    /**
     * Each lambda returns Unit because setOnClickCompat takes a Kotlin function; the profile row
     * passes the child fragment manager for the presenter's non-authorized branch.
     */
    private final void initClickListeners() {
        ViewExtensionsKt.setOnClickCompat(getView().findViewById(ResourceIds.deliveryAddressFrameView), () -> {
            getPresenter().openDeliveryAddress();
            return Unit.INSTANCE;
        });
        ViewExtensionsKt.setOnClickCompat(getView().findViewById(ResourceIds.profileView), () -> {
            getPresenter().openProfileOrLogin(getChildFragmentManager());
            return Unit.INSTANCE;
        });
        ViewExtensionsKt.setOnClickCompat(getView().findViewById(ResourceIds.pointsView), () -> {
            getPresenter().openPoints();
            return Unit.INSTANCE;
        });
        ViewExtensionsKt.setOnClickCompat(getView().findViewById(ResourceIds.supportView), () -> {
            getPresenter().openSupport();
            return Unit.INSTANCE;
        });
        ViewExtensionsKt.setOnClickCompat(getView().findViewById(ResourceIds.aboutView), () -> {
            getPresenter().openAbout();
            return Unit.INSTANCE;
        });
    }

    /**
     * The menu tab is marked only when the host is HomeActivity; in any other activity nothing
     * happens.
     */
    private final void selectMenuTab() {
        HomeActivity homeActivity;
        FragmentActivity activity = requireActivity();
        if (activity instanceof HomeActivity) {
            homeActivity = (HomeActivity) activity;
        } else {
            homeActivity = null;
        }
        if (homeActivity != null) {
            homeActivity.openTab(HomeActivity.Tab.MENU);
        }
    }

    private final void setTitles() {
        String title = getString(R.string.menu_bottom_menu);
        ((TextView) getView().findViewById(ResourceIds.titleView)).setText(title);
        ((TextView) getView().findViewById(ResourceIds.toolbarTitleView)).setText(title);
    }

    /**
     * Setup runs after super, when getView() returns the inflated layout that every step looks
     * views up in.
     */
    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        setTitles();
        initClickListeners();
        selectMenuTab();
        refreshAppBarListener();
    }

    @Override
    protected int getLayoutId() {
        return this.layoutResId;
    }

    /**
     * Throws UninitializedPropertyAccessException while presenter is null; the throw null after it
     * is never reached.
     */
    public final MenuPresenter getPresenter() {
        MenuPresenter menuPresenter = this.presenter;
        if (menuPresenter != null) {
            return menuPresenter;
        }
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("presenter");
        throw null;
    }

    /**
     * Visibilities come from MenuStateFactory as View constants, so the guest label and the points
     * container are shown one at a time.
     */
    @Override
    public void redraw(MenuState menuState) {
        ((TextView) getView().findViewById(ResourceIds.guestView)).setVisibility(menuState.getGuestVisibility());
        ((FrameLayout) getView().findViewById(ResourceIds.pointsContainerView)).setVisibility(menuState.getMemberVisibility());
        TextView pointsAmountView = (TextView) getView().findViewById(ResourceIds.pointsAmountView);
        ViewExtensionsKt.setTextValue(pointsAmountView, menuState.getPointsText());
        TextView deliveryAddressView = (TextView) getView().findViewById(ResourceIds.deliveryAddressView);
        ViewExtensionsKt.setTextValue(deliveryAddressView, menuState.getDeliveryAddress());
    }

    /**
     * Reached through MenuPresenterBinder.providePresenter; returns what inject stored in the
     * field, and getPresenter throws if it stored nothing.
     */
    public final MenuPresenter createPresenter() {
        MenuInjectorImpl.Builder builder = MenuInjectorImpl.builder();
        builder.setComponent(App.getInstance().getComponent());
        builder.build().inject(this);
        return getPresenter();
    }

    @Override
    public void hideProgressDialog() {
        androidx.appcompat.app.AppCompatDialog dialog = this.progressDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Each call builds a new dialog and overwrites the reference, so hideProgressDialog reaches
     * only the latest one.
     */
    @Override
    public void showProgressDialog() {
        ProgressDialogFactory progressDialogFactory = new ProgressDialogFactory();
        Context context = requireContext();
        this.progressDialog = progressDialogFactory.create(context);
        androidx.appcompat.app.AppCompatDialog dialog = this.progressDialog;
        if (dialog != null) {
            dialog.show();
        }
    }

    /**
     * Any state other than EXPANDED collapses the app bar.
     */
    @Override
    public void attachAppBarState(AppBarStateListener.State state) {
        ((AppBarLayout) getView().findViewById(ResourceIds.appBarLayout)).setExpanded(state == AppBarStateListener.State.EXPANDED);
    }

    /**
     * The dialog reference is cleared after super.onDestroyView, so a later hideProgressDialog does
     * nothing.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        hideProgressDialog();
        this.progressDialog = null;
    }
}
