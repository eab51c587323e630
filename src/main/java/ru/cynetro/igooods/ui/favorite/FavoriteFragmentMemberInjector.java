/*
 * Tells the Moxy MVP library how to create and assign FavoriteFragment's presenter.
 * getPresenterFields returns one binding, a local presenter for the field named "presenter". The
 * library calls providePresenter, which defers to the fragment's createPresenter and its
 * injection, then calls bind to store the result on the fragment.
 */
package ru.cynetro.igooods.ui.favorite;

import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class FavoriteFragmentMemberInjector extends com.arellomobile.mvp.PresenterBinder<FavoriteFragment> {

  @Override
  public List<com.arellomobile.mvp.presenter.PresenterField<FavoriteFragment>> getPresenterFields() {
    List<com.arellomobile.mvp.presenter.PresenterField<FavoriteFragment>> binders = new ArrayList<com.arellomobile.mvp.presenter.PresenterField<FavoriteFragment>>();
    binders.add(new PresenterBinding());
    return binders;
  }

  public class PresenterBinding extends com.arellomobile.mvp.presenter.PresenterField<FavoriteFragment> {
    public PresenterBinding() {
      // The string "presenter" names the field that bind() assigns.
      super("presenter", PresenterType.LOCAL, null, FavoriteCategoriesPresenter.class);
    }

    @Override public com.arellomobile.mvp.MvpPresenter<?> providePresenter(FavoriteFragment target) {
      return target.createPresenter();
    }

    /**
     * The cast requires the library to hand back a FavoriteCategoriesPresenter, which
     * providePresenter is the source of.
     */
    @Override public void bind(FavoriteFragment target, com.arellomobile.mvp.MvpPresenter presenter) {
      target.presenter = (ru.cynetro.igooods.ui.favorite.FavoriteCategoriesPresenter) presenter;
    }
  }
}
