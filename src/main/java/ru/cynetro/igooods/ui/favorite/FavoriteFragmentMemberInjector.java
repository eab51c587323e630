package ru.cynetro.igooods.ui.favorite;

import c.c.a.l.b_2;

import java.util.ArrayList;
import java.util.List;

/**
 * The fragment has a single binder, which targets its presenter field.
 */
public class FavoriteFragmentMemberInjector extends c.c.a.h_2<FavoriteFragment> {

  @Override
  public List<c.c.a.l.a_2<FavoriteFragment>> a() {
    List<c.c.a.l.a_2<FavoriteFragment>> binders = new ArrayList<c.c.a.l.a_2<FavoriteFragment>>();
    binders.add(new PresenterBinding());
    return binders;
  }

  public class PresenterBinding extends c.c.a.l.a_2<FavoriteFragment> {
    public PresenterBinding() {
      // The string "presenter" names the field that a() assigns.
      super("presenter", b_2.LOCAL, null, FavoriteCategoriesPresenter.class);
    }

    /**
     * The presenter comes from the fragment's own createPresenter, which builds the injection
     * component.
     */
    @Override public c.c.a.d_2<?> e(FavoriteFragment target) {
      return target.createPresenter();
    }

    /**
     * Assignment requires the presenter field to stay non-private.
     */
    @Override public void a(FavoriteFragment target, c.c.a.d_2 presenter) {
      target.presenter = (ru.cynetro.igooods.ui.favorite.FavoriteCategoriesPresenter) presenter;
    }
  }
}
