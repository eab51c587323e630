package ru.cynetro.igooods.ui.category;

import c.c.a.d_2;
import c.c.a.h_2;
import c.c.a.l.a_2;
import c.c.a.l.b_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Creates list of binders and defines method for injecting presenter into view.
 */
public class CategoryPresenterFactory extends h_2<ru.cynetro.igooods.ui.category.CategoryFragment>
{
	/**
	 * Each call returns a new list holding a single binding.
	 */
	@Override
	public List<a_2<ru.cynetro.igooods.ui.category.CategoryFragment>> a()
	{
		List<a_2<ru.cynetro.igooods.ui.category.CategoryFragment>> binders = new ArrayList<>();
		binders.add(new ru.cynetro.igooods.ui.category.CategoryPresenterFactory.PresenterBinding());
		return binders;
	}

	public class PresenterBinding extends a_2<ru.cynetro.igooods.ui.category.CategoryFragment>
	{

		public PresenterBinding()
		{
			// "presenter" names the CategoryFragment field this binding fills, typed as
			// CategoryPresenter.
			super("presenter", b_2.LOCAL, null, ru.cynetro.igooods.ui.category.CategoryPresenter.class);
		}

		@Override
		public void a(ru.cynetro.igooods.ui.category.CategoryFragment target, d_2 presenter)
		{
			// The cast fails if the supplied presenter is not a CategoryPresenter.
			target.presenter = (ru.cynetro.igooods.ui.category.CategoryPresenter) presenter;
		}

		@Override
		public d_2<?> e(ru.cynetro.igooods.ui.category.CategoryFragment target)
		{
			// The fragment builds its own presenter, so constructor arguments come from
			// CategoryFragment.createPresenter.
			return target.createPresenter();
		}
	}

}
