/*
 * Assigns a given CategoryPresenter to a CategoryFragment's presenter field.
 */
package ru.cynetro.igooods.ui.category;

public final class CategoryFragmentInjector
{
	public static void injectPresenter(CategoryFragment target, CategoryPresenter presenter)
	{
		target.presenter = presenter;
	}
}
