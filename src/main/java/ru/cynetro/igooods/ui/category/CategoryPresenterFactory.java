/*
 * Tells Moxy how to supply and inject CategoryFragment's presenter. Its one binding targets the
 * field named presenter, uses LOCAL type with no tag, gets the instance from the fragment's
 * createPresenter, and assigns it in bind through a cast.
 */
package ru.cynetro.igooods.ui.category;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

/**
 * Creates list of binders and defines method for injecting presenter into view.
 */
public class CategoryPresenterFactory extends PresenterBinder<ru.cynetro.igooods.ui.category.CategoryFragment>
{
	@Override
	public List<PresenterField<ru.cynetro.igooods.ui.category.CategoryFragment>> getPresenterFields()
	{
		List<PresenterField<ru.cynetro.igooods.ui.category.CategoryFragment>> binders = new ArrayList<>();
		// The list has one binding, so presenter is the only fragment field this binder manages.
		binders.add(new ru.cynetro.igooods.ui.category.CategoryPresenterFactory.PresenterBinding());
		return binders;
	}

	public class PresenterBinding extends PresenterField<ru.cynetro.igooods.ui.category.CategoryFragment>
	{

		public PresenterBinding()
		{
			super("presenter", PresenterType.LOCAL, null, ru.cynetro.igooods.ui.category.CategoryPresenter.class);
		}

		@Override
		public void bind(ru.cynetro.igooods.ui.category.CategoryFragment target, MvpPresenter presenter)
		{
			// The cast requires the presenter passed in to be a CategoryPresenter, otherwise a
			// ClassCastException is thrown.
			target.presenter = (ru.cynetro.igooods.ui.category.CategoryPresenter) presenter;
		}

		@Override
		public MvpPresenter<?> providePresenter(ru.cynetro.igooods.ui.category.CategoryFragment target)
		{
			return target.createPresenter();
		}
	}

}
