/*
 * Tells the MVP library how to create and attach the fragment's presenter. A single LOCAL binding
 * asks the fragment to build the presenter through providePresenter, then writes the result into
 * the fragment's presenter field.
 */
package ru.cynetro.igooods.subcategories;

import java.util.ArrayList;
import java.util.List;

public class SubcategoriesPresenterProvider extends com.arellomobile.mvp.PresenterBinder<SubcategoriesFragment> {

    @Override
    public List<com.arellomobile.mvp.presenter.PresenterField<SubcategoriesFragment>> getPresenterFields() {
        List<com.arellomobile.mvp.presenter.PresenterField<SubcategoriesFragment>> binders = new ArrayList<>();
        binders.add(new PresenterBinding());
        return binders;
    }

    // Binds the fragment's local "presenter" field
    public class PresenterBinding extends com.arellomobile.mvp.presenter.PresenterField<SubcategoriesFragment> {
        public PresenterBinding() {
            // The field name, LOCAL type, null tag and presenter class describe this single
            // binding.
            super("presenter", com.arellomobile.mvp.presenter.PresenterType.LOCAL, null, SubcategoriesPresenter.class);
        }

        @Override
        public void bind(SubcategoriesFragment screen, com.arellomobile.mvp.MvpPresenter presenter) {
            screen.presenter = (SubcategoriesPresenter) presenter;
        }

        @Override
        public com.arellomobile.mvp.MvpPresenter<?> providePresenter(SubcategoriesFragment screen) {
            // Delegates to the fragment, which reads its arguments to build the presenter.
            return screen.providePresenter();
        }
    }
}
