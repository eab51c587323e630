package ru.cynetro.igooods.subcategories;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the presenter bindings for SubcategoriesFragment, and there is exactly one.
 */
public class SubcategoriesPresenterProvider extends c.c.a.h_2<SubcategoriesFragment> {

    @Override
    public List<c.c.a.l.a_2<SubcategoriesFragment>> a() {
        List<c.c.a.l.a_2<SubcategoriesFragment>> binders = new ArrayList<>();
        binders.add(new PresenterBinding());
        return binders;
    }

    // Binds the fragment's local "presenter" field
    public class PresenterBinding extends c.c.a.l.a_2<SubcategoriesFragment> {
        public PresenterBinding() {
            super("presenter", c.c.a.l.b_2.LOCAL, null, SubcategoriesPresenter.class);
        }

        @Override
        public void a(SubcategoriesFragment screen, c.c.a.d_2 presenter) {
            // Writes the fragment field directly, so that field must stay non-private.
            screen.presenter = (SubcategoriesPresenter) presenter;
        }

        @Override
        public c.c.a.d_2<?> e(SubcategoriesFragment screen) {
            // The fragment builds its own presenter from its arguments.
            return screen.providePresenter();
        }
    }
}
