/*
 * Wraps a non-null SearchArgs so that SearchComponent's providers can read both the args and the
 * category id from it.
 */
package ru.cynetro.igooods.search;

import kotlin.jvm.internal.Intrinsics;
import ru.cynetro.igooods.model.search.SearchArgs;

public final class SearchArgsHolder {
    private final SearchArgs searchArgs;

    public SearchArgsHolder(SearchArgs searchArgs) {
        // Throws on null, so both getters always have args to read.
        Intrinsics.checkNotNullParameter(searchArgs, "searchArgs");
        this.searchArgs = searchArgs;
    }

    public final long getCategoryId() {
        return this.searchArgs.getCategoryId();
    }

    public final SearchArgs getSearchArgs() {
        return this.searchArgs;
    }
}
