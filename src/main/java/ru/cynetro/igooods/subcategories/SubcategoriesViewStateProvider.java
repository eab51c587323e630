/*
 * Gives the MVP library a fresh SubcategoriesViewState on each call to getViewState.
 */
package ru.cynetro.igooods.subcategories;

public class SubcategoriesViewStateProvider extends com.arellomobile.mvp.ViewStateProvider {

	@Override
	public com.arellomobile.mvp.viewstate.MvpViewState<? extends com.arellomobile.mvp.MvpView> getViewState() {
		return new ru.cynetro.igooods.subcategories.SubcategoriesViewState();
	}

}
