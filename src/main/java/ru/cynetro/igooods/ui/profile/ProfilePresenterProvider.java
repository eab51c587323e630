package ru.cynetro.igooods.ui.profile;

import c.c.a.d_2;
import c.c.a.h_2;
import c.c.a.l.a_2;
import c.c.a.l.b_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Supplies a single binding, which fills the presenter field of ProfileFragment.
 */
public class ProfilePresenterProvider extends h_2<ProfileFragment> {

	public ProfilePresenterProvider() {
		super();
	}

	@Override
	public List<a_2<ProfileFragment>> a() {
		List<a_2<ProfileFragment>> binders = new ArrayList<>();

		binders.add(new PresenterBinding());

		return binders;
	}

	public class PresenterBinding extends a_2<ProfileFragment> {

		public PresenterBinding() {
			super("presenter", b_2.LOCAL, null, ProfilePresenter.class);
		}

		/**
		 * The cast requires the presenter passed in to be a ProfilePresenter. Any other type
		 * throws ClassCastException.
		 */
		@Override
		public void a(ProfileFragment target, d_2 presenter) {
			target.presenter = (ProfilePresenter) presenter;
		}

		@Override
		public d_2<?> e(ProfileFragment target) {
			return target.createPresenter();
		}
	}
}
