/*
 * Declares the one injection entry point that fills a CategoryFragment's dependencies.
 */
package ru.cynetro.igooods.category.di;

import ru.cynetro.igooods.ui.category.CategoryFragment;

public interface CategoryComponent {

    void inject(final CategoryFragment fragment);

}
