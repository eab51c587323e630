/*
 * Search requests: SearchQuery holds one search term, and SearchWithCategory adds an optional
 * category id. Terms are checked only for null, so an empty string passes.
 */
package ru.cynetro.igooods.action;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class SearchAction implements Action {
    private SearchAction() {
    }

    /**
     * Subclasses pass null; the marker is ignored and only chains to the private constructor.
     */
    public SearchAction(DefaultConstructorMarker marker) {
        this();
    }

    public static final class SearchQuery extends SearchAction {
        private final String searchTerm;

        public SearchQuery(String searchTerm) {
            super(null);
            Intrinsics.checkNotNullParameter(searchTerm, "searchTerm");
            this.searchTerm = searchTerm;
        }

        public String getSearchTerm() {
            return searchTerm;
        }
    }

    public static final class SearchWithCategory extends SearchAction {
        private final String searchTerm;
        /**
         * A boxed Integer with no check, so null is allowed; unboxing a null value without a test
         * throws NullPointerException.
         */
        private final Integer categoryId;

        public SearchWithCategory(String searchTerm, Integer categoryId) {
            super(null);
            Intrinsics.checkNotNullParameter(searchTerm, "searchTerm");
            this.searchTerm = searchTerm;
            this.categoryId = categoryId;
        }

        public Integer getCategoryId() {
            return categoryId;
        }

        public String getSearchTerm() {
            return searchTerm;
        }
    }
}
