/*
 * Supplies a new OrderChooserViewDispatcher each time the library asks for the chooser presenter's
 * view state.
 */
package ru.cynetro.igooods.orderchooser;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

public class OrderChooserViewStateProvider extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new OrderChooserViewDispatcher();
    }
}
