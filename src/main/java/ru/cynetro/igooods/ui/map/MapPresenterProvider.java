package ru.cynetro.igooods.ui.map;

import c.c.a.d_2;
import c.c.a.h_2;
import c.c.a.l.a_2;
import c.c.a.l.b_2;

import java.util.ArrayList;
import java.util.List;

public class MapPresenterProvider
extends h_2<MapFragment> {

    public class PresenterBinding
            extends a_2<MapFragment> {
        public PresenterBinding() {
            // The binding name "presenter" matches the MapFragment field assigned below.
            super("presenter", b_2.LOCAL, null, MapPresenter.class);
        }

        @Override
        public void a(MapFragment mapFragment, d_2 presenter) {
            // The cast assumes the instance came from createPresenter; an instance of any other
            // type throws ClassCastException.
            mapFragment.presenter = (MapPresenter) presenter;
        }

        @Override
        public d_2<?> e(MapFragment mapFragment) {
            return mapFragment.createPresenter();
        }
    }

    @Override
    public List<a_2<MapFragment>> a() {
        // Builds a new list on every call, holding the single presenter binding.
        List<a_2<MapFragment>> bindings = new ArrayList<>();
        bindings.add(new PresenterBinding());
        return bindings;
    }
}
