package ru.cynetro.igooods.subcategories;

public class SubcategoriesViewStateProvider extends c.c.a.k_2 {

	@Override
	public c.c.a.m.a_2<? extends c.c.a.g_2> a() {
		// Each call builds a new SubcategoriesViewState instance.
		return new ru.cynetro.igooods.subcategories.SubcategoriesViewState();
	}

}
