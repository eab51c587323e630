package ru.cynetro.igooods.catalog.view;

/**
 * Writes the fragment's presenter field directly; SearchComponent calls it while injecting.
 */
public final class SearchFragmentBinder {

    public static void injectPresenter(SearchFragment fragment, SearchPresenter presenter) {
        fragment.presenter = presenter;
    }
}
