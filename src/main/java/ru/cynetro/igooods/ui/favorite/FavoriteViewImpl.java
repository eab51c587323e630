/*
 * Records each FavoriteView call as a Moxy view command and forwards it to every attached view, so
 * that a view attaching later can be brought up to date by replaying stored commands. Each
 * interface method builds its command, lets the command queue apply its strategy through
 * beforeApply, calls the same method on each attached view, then reports the command through
 * afterApply. The strategy named in each command constructor decides what is kept.
 * AddToEndSingleStrategy keeps only the newest command of that kind for replay,
 * OneExecutionStateStrategy keeps a command until it has been applied once, and SkipStrategy keeps
 * nothing.
 */
package ru.cynetro.igooods.ui.favorite;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;

import java.util.Iterator;

import ru.cynetro.igooods.ui.favorite.spacing.FavoriteSpacing;
import ru.cynetro.igooods.util.ui.appbar.AppBarStateListener;

public class FavoriteViewImpl extends MvpViewState<FavoriteView> implements FavoriteView {
    /**
     * SkipStrategy means a reload request sent while no view is attached is lost rather than
     * replayed later.
     */
    public class ReloadCategoriesCommand extends ViewCommand<FavoriteView> {
        ReloadCategoriesCommand() {
            super("reloadCategories", com.arellomobile.mvp.viewstate.strategy.SkipStrategy.class);
        }

        @Override
        public void apply(FavoriteView view) {
            view.reloadCategories();
        }
    }

    /**
     * A filter animation issued while no view is attached waits in the queue, runs once on the
     * next attach and is then dropped. The arguments are stored on the command so that the replay
     * passes the same values.
     */
    public class AnimateFilterCommand extends ViewCommand<FavoriteView> {
        public final boolean isVisible;
        public final boolean withAnimation;

        AnimateFilterCommand(boolean isVisible, boolean withAnimation) {
            super("animateFilter", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.isVisible = isVisible;
            this.withAnimation = withAnimation;
        }

        @Override
        public void apply(FavoriteView view) {
            view.animateFilter(isVisible, withAnimation);
        }
    }

    /**
     * Only the latest icon is kept, so a re-created view gets the current icon and none of the
     * older ones.
     */
    public class SetFilterResourceIconCommand extends ViewCommand<FavoriteView> {
        public final int iconResId;

        SetFilterResourceIconCommand(int iconResId) {
            super("setFilterResourceIcon", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.iconResId = iconResId;
        }

        @Override
        public void apply(FavoriteView view) {
            view.setFilterResourceIcon(iconResId);
        }
    }

    /**
     * Runs once. An app bar state sent while no view is attached reaches only the next view that
     * attaches.
     */
    public class AttachAppBarStateCommand extends ViewCommand<FavoriteView> {
        public final AppBarStateListener.State state;

        AttachAppBarStateCommand(AppBarStateListener.State state) {
            super("attachAppBarState", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.state = state;
        }

        @Override
        public void apply(FavoriteView view) {
            view.attachAppBarState(state);
        }
    }

    /**
     * This command and its animated twin below are one-shot, so a re-created view does not replay
     * old sort view moves.
     */
    public class UpdateSortViewPositionWithoutDurationCommand extends ViewCommand<FavoriteView> {
        public final boolean isSortUp;

        UpdateSortViewPositionWithoutDurationCommand(boolean isSortUp) {
            super("updateSortViewPositionWithoutDuration", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.isSortUp = isSortUp;
        }

        @Override
        public void apply(FavoriteView view) {
            view.updateSortViewPositionWithoutDuration(isSortUp);
        }
    }

    public class UpdateSortViewPositionWithDurationCommand extends ViewCommand<FavoriteView> {
        public final boolean isSortUp;

        UpdateSortViewPositionWithDurationCommand(boolean isSortUp) {
            super("updateSortViewPositionWithDuration", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.isSortUp = isSortUp;
        }

        @Override
        public void apply(FavoriteView view) {
            view.updateSortViewPositionWithDuration(isSortUp);
        }
    }

    /**
     * Only the newest sort title is kept for replay, so a reset stream that fires many times
     * leaves a single command.
     */
    public class AttachCurrentSortTypeCommand extends ViewCommand<FavoriteView> {
        public final String sortType;

        AttachCurrentSortTypeCommand(String sortType) {
            super("attachCurrentSortType", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.sortType = sortType;
        }

        @Override
        public void apply(FavoriteView view) {
            view.attachCurrentSortType(sortType);
        }
    }

    /**
     * A page change queued while no view is attached is applied once when the next view attaches.
     */
    public class SetPagePositionCommand extends ViewCommand<FavoriteView> {
        public final int position;

        SetPagePositionCommand(int position) {
            super("setPagePosition", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.position = position;
        }

        @Override
        public void apply(FavoriteView view) {
            view.setPagePosition(position);
        }
    }

    /**
     * The newest spacing replaces any earlier redraw in the queue, so a new view draws only the
     * current layout.
     */
    public class RedrawCommand extends ViewCommand<FavoriteView> {
        public final FavoriteSpacing state;

        RedrawCommand(FavoriteSpacing state) {
            super("redraw", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.state = state;
        }

        @Override
        public void apply(FavoriteView view) {
            view.redraw(state);
        }
    }

    /**
     * Every method below follows the same pattern. beforeApply always runs, so the strategy can
     * store the command even with no view attached. The early returns skip both the view calls and
     * afterApply, which leaves a one-shot command queued for the next view.
     */
    @Override
    public void reloadCategories() {
        ViewCommand command = new ReloadCategoriesCommand();
        mViewCommands.beforeApply(command);
        if (mViews == null) return;
        if (mViews.isEmpty()) {
            return;
        }
        Iterator iterator = mViews.iterator();
        while (iterator.hasNext()) {
            FavoriteView favoriteView = (FavoriteView) iterator.next();
            favoriteView.reloadCategories();
        }
        // Reached only after at least one view got the call. For one-shot strategies this is where
        // the command leaves the queue.
        mViewCommands.afterApply(command);
    }

    @Override
    public void animateFilter(boolean isVisible, boolean withAnimation) {
        ViewCommand command = new AnimateFilterCommand(isVisible, withAnimation);
        mViewCommands.beforeApply(command);
        if (mViews == null) return;
        if (mViews.isEmpty()) {
            return;
        }
        Iterator iterator = mViews.iterator();
        while (iterator.hasNext()) {
            FavoriteView favoriteView = (FavoriteView) iterator.next();
            favoriteView.animateFilter(isVisible, withAnimation);
        }
        mViewCommands.afterApply(command);
    }

    @Override
    public void setFilterResourceIcon(int iconResId) {
        ViewCommand command = new SetFilterResourceIconCommand(iconResId);
        mViewCommands.beforeApply(command);
        if (mViews == null) return;
        if (mViews.isEmpty()) {
            return;
        }
        Iterator iterator = mViews.iterator();
        while (iterator.hasNext()) {
            FavoriteView favoriteView = (FavoriteView) iterator.next();
            favoriteView.setFilterResourceIcon(iconResId);
        }
        mViewCommands.afterApply(command);
    }

    @Override
    public void attachAppBarState(AppBarStateListener.State state) {
        ViewCommand command = new AttachAppBarStateCommand(state);
        mViewCommands.beforeApply(command);
        if (mViews == null) return;
        if (mViews.isEmpty()) {
            return;
        }
        Iterator iterator = mViews.iterator();
        while (iterator.hasNext()) {
            FavoriteView favoriteView = (FavoriteView) iterator.next();
            favoriteView.attachAppBarState(state);
        }
        mViewCommands.afterApply(command);
    }

    @Override
    public void updateSortViewPositionWithoutDuration(boolean isSortUp) {
        ViewCommand command = new UpdateSortViewPositionWithoutDurationCommand(isSortUp);
        mViewCommands.beforeApply(command);
        if (mViews == null) return;
        if (mViews.isEmpty()) {
            return;
        }
        Iterator iterator = mViews.iterator();
        while (iterator.hasNext()) {
            FavoriteView favoriteView = (FavoriteView) iterator.next();
            favoriteView.updateSortViewPositionWithoutDuration(isSortUp);
        }
        mViewCommands.afterApply(command);
    }

    @Override
    public void updateSortViewPositionWithDuration(boolean isSortUp) {
        ViewCommand command = new UpdateSortViewPositionWithDurationCommand(isSortUp);
        mViewCommands.beforeApply(command);
        if (mViews == null) return;
        if (mViews.isEmpty()) {
            return;
        }
        Iterator iterator = mViews.iterator();
        while (iterator.hasNext()) {
            FavoriteView favoriteView = (FavoriteView) iterator.next();
            favoriteView.updateSortViewPositionWithDuration(isSortUp);
        }
        mViewCommands.afterApply(command);
    }

    @Override
    public void attachCurrentSortType(String sortType) {
        ViewCommand command = new AttachCurrentSortTypeCommand(sortType);
        mViewCommands.beforeApply(command);
        if (mViews == null) return;
        if (mViews.isEmpty()) {
            return;
        }
        Iterator iterator = mViews.iterator();
        while (iterator.hasNext()) {
            FavoriteView favoriteView = (FavoriteView) iterator.next();
            favoriteView.attachCurrentSortType(sortType);
        }
        mViewCommands.afterApply(command);
    }

    @Override
    public void setPagePosition(int position) {
        ViewCommand command = new SetPagePositionCommand(position);
        mViewCommands.beforeApply(command);
        if (mViews == null) return;
        if (mViews.isEmpty()) {
            return;
        }
        Iterator iterator = mViews.iterator();
        while (iterator.hasNext()) {
            FavoriteView favoriteView = (FavoriteView) iterator.next();
            favoriteView.setPagePosition(position);
        }
        mViewCommands.afterApply(command);
    }

    @Override
    public void redraw(FavoriteSpacing state) {
        // The command keeps the same spacing object it was given, and replays pass that reference
        // on.
        ViewCommand command = new RedrawCommand(state);
        mViewCommands.beforeApply(command);
        if (mViews == null) return;
        if (mViews.isEmpty()) {
            return;
        }
        Iterator iterator = mViews.iterator();
        while (iterator.hasNext()) {
            FavoriteView favoriteView = (FavoriteView) iterator.next();
            favoriteView.redraw(state);
        }
        mViewCommands.afterApply(command);
    }
}
