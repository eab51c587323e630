/*
 * Contract for loading a shop's top-level categories and its favourite child categories as
 * Singles, and it also extends Clearable.
 */
package ru.cynetro.igooods.category;

import io.reactivex.Single;

import java.util.List;

import ru.cynetro.igooods.catalog.listtype.Category;
import ru.cynetro.igooods.catalog.listtype.ChildCategory;
import ru.cynetro.igooods.data.Clearable;

public interface CategoryRepository extends Clearable {
    Single<List<Category>> getCategories(long shopId);

    Single<List<ChildCategory>> getFavouriteCategories(long shopId);
}
