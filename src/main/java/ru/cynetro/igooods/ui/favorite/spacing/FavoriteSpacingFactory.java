/*
 * Builds four fixed FavoriteSpacing variants. Each has three paddings set to 8 and one int field
 * that is never assigned, so that padding reads as 0. The zeroed side is bottom, end, top or
 * start, depending on the variant. Every variant reports its top padding through count() and its
 * end padding through size(). Only the custom variant carries caller-supplied child categories;
 * the other three return an empty list.
 */
package ru.cynetro.igooods.ui.favorite.spacing;

import kotlin.collections.CollectionsKt;

import java.util.List;

import ru.cynetro.igooods.catalog.listtype.ChildCategory;

/** Creates spacing variants for the favorite screen. */
public final class FavoriteSpacingFactory {

    /** Creates a spacing without bottom padding. */
    public final FavoriteSpacing createNoBottomSpacing() {
        // Each call allocates a new instance rather than reusing one.
        return new NoBottomSpacing();
    }

    /** Creates a spacing without end padding. */
    public final FavoriteSpacing createNoEndSpacing() {
        return new NoEndSpacing();
    }

    /** Creates a spacing without top padding. */
    public final FavoriteSpacing createEmptySpacing() {
        return new EmptySpacing();
    }

    /** Creates a spacing without start padding for the given child categories. */
    public final FavoriteSpacing createCustomSpacing(List<ChildCategory> childCategories) {
        return new CustomSpacing(childCategories);
    }

    /**
     * Like the other three variants, this is a non-static inner class, so each instance holds a
     * reference to the factory that created it.
     */
    private final class NoBottomSpacing implements FavoriteSpacing {
        private final int topPadding = 8;
        private final int endPadding = 8;
        private final int startPadding = 8;
        /**
         * Never assigned, so getBottomPadding() returns 0 for this variant.
         */
        private int bottomPadding;
        /**
         * Kotlin's emptyList() gives a read-only empty list, so callers cannot add categories to
         * it.
         */
        private final List<ChildCategory> childCategories = CollectionsKt.emptyList();

        /**
         * The inherited size() reports the end padding, which is 8 here.
         */
        @Override
        public int size() {
            return endPadding;
        }

        @Override
        public int getStartPadding() {
            return startPadding;
        }

        /**
         * The inherited count() reports the top padding, so a caller reading count() gets 8 here,
         * not a number of items.
         */
        @Override
        public int count() {
            return topPadding;
        }

        @Override
        public int getBottomPadding() {
            return bottomPadding;
        }

        @Override
        public List<ChildCategory> getChildCategories() {
            return childCategories;
        }
    }

    private final class NoEndSpacing implements FavoriteSpacing {
        private final int topPadding = 8;
        /**
         * Never assigned, so size() returns 0 for this variant.
         */
        private int endPadding;
        private final int bottomPadding = 8;
        private final int startPadding = 8;
        private final List<ChildCategory> childCategories = CollectionsKt.emptyList();

        @Override
        public int size() {
            return endPadding;
        }

        @Override
        public int getStartPadding() {
            return startPadding;
        }

        @Override
        public int count() {
            return topPadding;
        }

        @Override
        public int getBottomPadding() {
            return bottomPadding;
        }

        @Override
        public List<ChildCategory> getChildCategories() {
            return childCategories;
        }
    }

    private final class EmptySpacing implements FavoriteSpacing {
        /**
         * Never assigned, so count() returns 0 for this variant while every other padding stays 8.
         */
        private int topPadding;
        private final int endPadding = 8;
        private final int bottomPadding = 8;
        private final int startPadding = 8;
        private final List<ChildCategory> childCategories = CollectionsKt.emptyList();

        @Override
        public int size() {
            return endPadding;
        }

        @Override
        public int getStartPadding() {
            return startPadding;
        }

        @Override
        public int count() {
            return topPadding;
        }

        @Override
        public int getBottomPadding() {
            return bottomPadding;
        }

        @Override
        public List<ChildCategory> getChildCategories() {
            return childCategories;
        }
    }

    private final class CustomSpacing implements FavoriteSpacing {
        private final int topPadding = 8;
        private final int endPadding = 8;
        private final int bottomPadding = 8;
        /**
         * Never assigned, so getStartPadding() returns 0.
         */
        private int startPadding;
        /**
         * Holds exactly the list passed to the constructor with no copy, so later changes to the
         * caller's list show through here, and a null argument is stored as null.
         */
        private final List<ChildCategory> childCategories;

        public CustomSpacing(List<ChildCategory> _childCategories) {
            childCategories = _childCategories;
        }

        @Override
        public int size() {
            return endPadding;
        }

        @Override
        public int getStartPadding() {
            return startPadding;
        }

        @Override
        public int count() {
            return topPadding;
        }

        @Override
        public int getBottomPadding() {
            return bottomPadding;
        }

        @Override
        public List<ChildCategory> getChildCategories() {
            return childCategories;
        }
    }

}
