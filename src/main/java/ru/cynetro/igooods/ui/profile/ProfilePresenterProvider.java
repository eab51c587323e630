/*
 * Tells the Moxy binder how to fill ProfileFragment's presenter field. One binding of local type
 * gets its presenter from the fragment's createPresenter and assigns it back to target.presenter.
 */
package ru.cynetro.igooods.ui.profile;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class ProfilePresenterProvider extends PresenterBinder<ProfileFragment> {

	public ProfilePresenterProvider() {
		super();
	}

	@Override
	public List<PresenterField<ProfileFragment>> getPresenterFields() {
		List<PresenterField<ProfileFragment>> binders = new ArrayList<>();

		// Only this one presenter field is registered for ProfileFragment.
		binders.add(new PresenterBinding());

		return binders;
	}

	public class PresenterBinding extends PresenterField<ProfileFragment> {

		public PresenterBinding() {
			super("presenter", PresenterType.LOCAL, null, ProfilePresenter.class);
		}

		@Override
		public void bind(ProfileFragment target, MvpPresenter presenter) {
			// The cast throws ClassCastException if the supplied presenter is not a
			// ProfilePresenter.
			target.presenter = (ProfilePresenter) presenter;
		}

		@Override
		public MvpPresenter<?> providePresenter(ProfileFragment target) {
			return target.createPresenter();
		}
	}
}
