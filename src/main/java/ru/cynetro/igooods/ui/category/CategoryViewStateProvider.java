package ru.cynetro.igooods.ui.category;

import c.c.a.g_2;
import c.c.a.k_2;
import c.c.a.m.a_2;

/**
 * Creates new dispatcher of View commands for each View.
 */
public class CategoryViewStateProvider extends k_2 {

	/**
	 * Each call returns a separate CategoryViewDispatcher that shares no state with other
	 * instances.
	 */
	@Override
	public a_2<? extends g_2> a() {
		return new ru.cynetro.igooods.ui.category.CategoryViewDispatcher();
	}

}
