/*
 * Tells the MVP library how to create MapFragment's presenter and inject it. getPresenterFields
 * returns a new list holding one binding on each call. The library gets a presenter from the
 * fragment's createPresenter and then hands it to bind, which writes it into the fragment's
 * presenter field.
 */
package ru.cynetro.igooods.ui.map;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class MapPresenterProvider
extends PresenterBinder<MapFragment> {

    public class PresenterBinding
            extends PresenterField<MapFragment> {
        public PresenterBinding() {
            super("presenter", PresenterType.LOCAL, null, MapPresenter.class);
        }

        @Override
        public void bind(MapFragment mapFragment, MvpPresenter presenter) {
            // The cast throws ClassCastException if the presenter handed in is not a MapPresenter.
            mapFragment.presenter = (MapPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(MapFragment mapFragment) {
            return mapFragment.createPresenter();
        }
    }

    @Override
    public List<PresenterField<MapFragment>> getPresenterFields() {
        List<PresenterField<MapFragment>> bindings = new ArrayList<>();
        bindings.add(new PresenterBinding());
        return bindings;
    }
}
