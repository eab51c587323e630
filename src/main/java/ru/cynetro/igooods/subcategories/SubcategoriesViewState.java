/*
 * Stands between the presenter and the attached sheets. Every command is first recorded through
 * mViewCommands, then run on each attached view, then marked applied. When no view is attached the
 * method returns right after recording, so afterApply is skipped and the command is left for views
 * that attach later. Each nested command class keeps its arguments and repeats the call through
 * apply.
 */
package ru.cynetro.igooods.subcategories;

import ru.cynetro.igooods.catalog.listtype.ChildCategory;
import ru.cynetro.igooods.g.c.subcategory.Subcategory;

import java.util.List;

public class SubcategoriesViewState extends com.arellomobile.mvp.viewstate.MvpViewState<SubcategoriesView> implements SubcategoriesView {



    @Override
    public void redraw(List<Subcategory> subcategories) {
        RedrawCommand command = new RedrawCommand(subcategories);
        // mViewCommands.beforeApply receives the command before any view is called.
        mViewCommands.beforeApply(command);

        // Without attached views the command stays queued
        if (mViews == null || mViews.isEmpty()) {
            return;
        }
        // Calls the attached views directly here; apply on the command serves replays to views
        // that attach later.
        for (SubcategoriesView subcategoriesView : mViews) {
            subcategoriesView.redraw(subcategories);
        }

        mViewCommands.afterApply(command);
    }

    @Override
    public void scrollToPosition(int position) {
        ScrollToPositionCommand command = new ScrollToPositionCommand(position);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }
        for (SubcategoriesView subcategoriesView : mViews) {
            subcategoriesView.scrollToPosition(position);
        }

        mViewCommands.afterApply(command);
    }

    @Override
    public void finishIt(ChildCategory childCategory) {
        FinishItCommand command = new FinishItCommand(childCategory);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }
        for (SubcategoriesView subcategoriesView : mViews) {
            subcategoriesView.finishIt(childCategory);
        }

        mViewCommands.afterApply(command);
    }

    public class RedrawCommand extends com.arellomobile.mvp.viewstate.ViewCommand<SubcategoriesView> {
        /**
         * Keeps the list itself so a replay passes the same list.
         */
        public final List<Subcategory> subcategories;

        RedrawCommand(List<Subcategory> subcategories) {
            // Each command pairs its method name with a class from com.arellomobile.mvp.viewstate.strategy. scrollToPosition and
            // finishIt share one class, and redraw uses another.
            super("redraw", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.subcategories = subcategories;
        }

        @Override
        public void apply(SubcategoriesView view) {
            view.redraw(subcategories);
        }
    }

    public class ScrollToPositionCommand extends com.arellomobile.mvp.viewstate.ViewCommand<SubcategoriesView> {
        public final int position;

        ScrollToPositionCommand(int position) {
            // OneExecutionStateStrategy runs the scroll once and drops it, so a view attached
            // later does not scroll again.
            super("scrollToPosition", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.position = position;
        }

        @Override
        public void apply(SubcategoriesView view) {
            view.scrollToPosition(position);
        }
    }

    public class FinishItCommand extends com.arellomobile.mvp.viewstate.ViewCommand<SubcategoriesView> {
        public final ChildCategory childCategory;

        FinishItCommand(ChildCategory childCategory) {
            // Also run once, so a reattached sheet does not report the pick or dismiss a second
            // time.
            super("finishIt", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.childCategory = childCategory;
        }

        @Override
        public void apply(SubcategoriesView view) {
            view.finishIt(childCategory);
        }
    }
}
