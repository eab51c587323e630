package ru.cynetro.igooods.ui.category;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

/**
 * Creates new dispatcher of View commands for each View.
 */
public class CategoryViewStateProvider extends ViewStateProvider {

	/**
	 * Each call returns a separate CategoryViewDispatcher that shares no state with other
	 * instances.
	 */
	@Override
	public MvpViewState<? extends MvpView> getViewState() {
		return new ru.cynetro.igooods.ui.category.CategoryViewDispatcher();
	}

}
