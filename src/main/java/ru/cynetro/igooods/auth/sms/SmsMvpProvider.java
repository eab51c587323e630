/*
 * Supplies a new SmsViewDispatcher as the view state each time the MVP library asks for one.
 */
package ru.cynetro.igooods.auth.sms;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.viewstate.MvpViewState;

public class SmsMvpProvider extends com.arellomobile.mvp.ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new SmsViewDispatcher();
    }
}
