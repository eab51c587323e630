/*
 * Returns a fresh ProfileViewState on every call, so the returned instances share no recorded
 * commands.
 */
package ru.cynetro.igooods.ui.profile;

import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

public class ProfileStateProvider extends ViewStateProvider {
	@Override
	public MvpViewState<? extends com.arellomobile.mvp.MvpView> getViewState() {
		return new ProfileViewState();
	}
}
