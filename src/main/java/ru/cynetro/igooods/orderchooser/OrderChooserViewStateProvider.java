package ru.cynetro.igooods.orderchooser;

import c.c.a.MvpView;
import c.c.a.ViewStateProvider;
import c.c.a.m.MvpViewState;

public class OrderChooserViewStateProvider extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        // Each call returns a new dispatcher; none is shared.
        return new OrderChooserViewDispatcher();
    }
}
