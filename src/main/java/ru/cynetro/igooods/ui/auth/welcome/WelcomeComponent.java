/*
 * Empty view state that is also a plain MvpView and adds no commands.
 */
package ru.cynetro.igooods.ui.auth.welcome;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.viewstate.MvpViewState;

public class WelcomeComponent extends MvpViewState<MvpView> implements MvpView {
}
