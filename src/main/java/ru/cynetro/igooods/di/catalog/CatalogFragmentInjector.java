/*
 * Contract for putting a presenter into a catalog fragment.
 */
package ru.cynetro.igooods.di.catalog;

import ru.cynetro.igooods.ui.catalog.CatalogFragment;

public interface CatalogFragmentInjector {
    void inject(CatalogFragment fragment);
}
