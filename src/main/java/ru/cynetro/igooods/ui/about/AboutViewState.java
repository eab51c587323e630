/*
 * Empty view state for the About screen, which defines no view commands.
 */
package ru.cynetro.igooods.ui.about;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.viewstate.MvpViewState;

public class AboutViewState extends MvpViewState<MvpView> implements MvpView {
}
