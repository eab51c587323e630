/*
 * Moxy view state for HomeView. Each call wraps its command in a ViewCommand, records it in
 * mViewCommands, and then forwards it to every attached view. The strategies decide what is kept
 * for views that attach later. The cart title and price use AddToEndSingleStrategy, so only the
 * latest command per tag is kept. Tab selection and the orders badge use
 * OneExecutionStateStrategy, so they are dropped once applied.
 */
package ru.cynetro.igooods.ui.home;

import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;

import java.util.Iterator;
import java.util.Set;

public class HomeViewComposite
extends MvpViewState<HomeView>
implements HomeView {
    @Override
    public void selectCatalogTab() {
        SelectCatalogTabEvent selectCatalogTabEvent = new SelectCatalogTabEvent();
        this.mViewCommands.beforeApply(selectCatalogTabEvent);
        Set set = this.mViews;
        // With no attached view, the method returns before afterApply. The command stays queued
        // and is replayed to the next view that attaches, which is how a tab switch sent while the
        // screen is away still reaches it.
        if (set == null || set.isEmpty()) {
            return;
        }
        Iterator iterator = this.mViews.iterator();
        while (iterator.hasNext()) {
            HomeView homeView = (HomeView)iterator.next();
            homeView.selectCatalogTab();
        }
        this.mViewCommands.afterApply(selectCatalogTabEvent);
    }

    @Override
    public void displayPriceUponTheCartTab(float price, float totalPrice) {
        DisplayPriceEvent displayPriceEvent = new DisplayPriceEvent(price, totalPrice);
        this.mViewCommands.beforeApply(displayPriceEvent);
        Set set = this.mViews;
        // The event stores both floats, so a replayed command shows the same previous and new
        // totals that were sent.
        if (set == null || set.isEmpty()) {
            return;
        }
        Iterator iterator = this.mViews.iterator();
        while (iterator.hasNext()) {
            HomeView homeView = (HomeView)iterator.next();
            homeView.displayPriceUponTheCartTab(price, totalPrice);
        }
        this.mViewCommands.afterApply(displayPriceEvent);
    }

    @Override
    public void selectOrdersTab() {
        SelectOrdersTabEvent selectOrdersTabEvent = new SelectOrdersTabEvent();
        this.mViewCommands.beforeApply(selectOrdersTabEvent);
        Set set = this.mViews;
        if (set == null || set.isEmpty()) {
            return;
        }
        Iterator iterator = this.mViews.iterator();
        while (iterator.hasNext()) {
            HomeView homeView = (HomeView)iterator.next();
            homeView.selectOrdersTab();
        }
        this.mViewCommands.afterApply(selectOrdersTabEvent);
    }

    @Override
    public void displayDefaultCartTabTitle() {
        DisplayDefaultCartTabTitleEvent displayDefaultCartTabTitleEvent = new DisplayDefaultCartTabTitleEvent();
        this.mViewCommands.beforeApply(displayDefaultCartTabTitleEvent);
        Set set = this.mViews;
        // The default-title and price commands have different tags, so the queue can hold one of
        // each. On replay they are applied in queue order, and the later one decides what the cart
        // tab shows.
        if (set == null || set.isEmpty()) {
            return;
        }
        Iterator iterator = this.mViews.iterator();
        while (iterator.hasNext()) {
            HomeView homeView = (HomeView)iterator.next();
            homeView.displayDefaultCartTabTitle();
        }
        this.mViewCommands.afterApply(displayDefaultCartTabTitleEvent);
    }

    @Override
    public void displayOrdersBadge() {
        DisplayOrdersBadgeEvent displayOrdersBadgeEvent = new DisplayOrdersBadgeEvent();
        this.mViewCommands.beforeApply(displayOrdersBadgeEvent);
        Set set = this.mViews;
        // Being one-execution, the badge reaches a later-attaching view once and is not repeated
        // on further attaches.
        if (set == null || set.isEmpty()) {
            return;
        }
        Iterator iterator = this.mViews.iterator();
        while (iterator.hasNext()) {
            HomeView homeView = (HomeView)iterator.next();
            homeView.displayOrdersBadge();
        }
        this.mViewCommands.afterApply(displayOrdersBadgeEvent);
    }

    public class DisplayDefaultCartTabTitleEvent
    extends ViewCommand<HomeView> {
        DisplayDefaultCartTabTitleEvent() {
            super("displayDefaultCartTabTitle", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(HomeView homeView) {
            homeView.displayDefaultCartTabTitle();
        }
    }

    public class DisplayOrdersBadgeEvent
    extends ViewCommand<HomeView> {
        DisplayOrdersBadgeEvent() {
            super("displayOrdersBadge", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(HomeView homeView) {
            homeView.displayOrdersBadge();
        }
    }

    public class DisplayPriceEvent
    extends ViewCommand<HomeView> {
        public final float price;
        public final float totalPrice;

        DisplayPriceEvent(float price, float totalPrice) {
            // AddToEndSingleStrategy matches on this tag, so a new price replaces an older queued
            // price but leaves a queued default-title command in place.
            super("displayPriceUponTheCartTab", AddToEndSingleStrategy.class);
            this.price = price;
            this.totalPrice = totalPrice;
        }

        @Override
        public void apply(HomeView homeView) {
            homeView.displayPriceUponTheCartTab(this.price, this.totalPrice);
        }
    }

    public class SelectCatalogTabEvent
    extends ViewCommand<HomeView> {
        SelectCatalogTabEvent() {
            super("selectCatalogTab", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(HomeView homeView) {
            homeView.selectCatalogTab();
        }
    }

    public class SelectOrdersTabEvent
    extends ViewCommand<HomeView> {
        SelectOrdersTabEvent() {
            super("selectOrdersTab", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(HomeView homeView) {
            homeView.selectOrdersTab();
        }
    }

}
