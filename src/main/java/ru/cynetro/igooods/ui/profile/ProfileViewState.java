package ru.cynetro.igooods.ui.profile;

import c.c.a.m.a_2;
import c.c.a.m.b_2;
import ru.cynetro.igooods.ui.profile.spacing.Spacing;

import java.util.Set;

/**
 * Every ProfileView call is wrapped in a command that keeps its arguments in final fields, so a.b
 * and a.a receive the values of that call. A new ProfileView method needs a matching command class
 * here.
 */
public class ProfileViewState extends a_2<ProfileView> implements ProfileView {
	public class ShowLogoutDialogCommand extends b_2<ProfileView> {
		public final String message;

		public final String title;

		ShowLogoutDialogCommand(String title, String message) {
			// The first argument is the ProfileView method name. Most commands pass c.c.a.m.d.b_2;
			// only the progress dialog pair and the notification error pass c.c.a.m.d.c_2.
			super("showLogoutDialog", c.c.a.m.d.b_2.class);
			this.title = title;
			this.message = message;
		}

		/**
		 * Apply state to view.
		 *
		 * @param view View to apply state.
		 */
		@Override
		public void a(ProfileView view) {
			view.showLogoutDialog(title, message);
		}
	}

	@Override
	public void showPromoFriendsCount(int friends) {
		ShowPromoFriendsCountCommand command = new ShowPromoFriendsCountCommand(friends);
		// a.b(command) runs before the empty check, so it happens even when no view is attached.
		a.b(command);
		Set<ProfileView> set = b;
		// With b null or empty, this returns before a.a(command). So a.a runs only after at least
		// one view got the call, and every method below follows the same order.
		if (set == null || set.isEmpty()) {
			return;
		}
		// Views receive the call in the iteration order of b.
		for (ProfileView view : set) {
			view.showPromoFriendsCount(friends);
		}

		a.a(command);
	}

	/**
	 * The count is stored exactly as passed. Nothing checks its range, so zero or negative values
	 * reach the view unchanged.
	 */
	public class ShowPromoFriendsCountCommand extends b_2<ProfileView> {
		public final int friends;

		ShowPromoFriendsCountCommand(int friends) {
			super("showPromoFriendsCount", c.c.a.m.d.b_2.class);
			this.friends = friends;
		}

		/**
		 * Apply state to view.
		 *
		 * @param view View to apply state.
		 */
		@Override
		public void a(ProfileView view) {
			view.showPromoFriendsCount(friends);
		}
	}

	@Override
	public void showPhoto(String photo) {
		ShowPhotoCommand command = new ShowPhotoCommand(photo);
		a.b(command);
		Set<ProfileView> set = b;
		if (set == null || set.isEmpty()) {
			return;
		}
		for (ProfileView view : set) {
			view.showPhoto(photo);
		}

		a.a(command);
	}

	public class ShowPhotoCommand extends b_2<ProfileView> {
		public final String photo;

		ShowPhotoCommand(String photo) {
			super("showPhoto", c.c.a.m.d.b_2.class);
			this.photo = photo;
		}

		/**
		 * Apply state to view.
		 *
		 * @param view View to apply state.
		 */
		@Override
		public void a(ProfileView view) {
			view.showPhoto(photo);
		}
	}

	@Override
	public void showPhone(String phone) {
		ShowPhoneCommand command = new ShowPhoneCommand(phone);
		a.b(command);
		Set<ProfileView> set = b;
		if (set == null || set.isEmpty()) {
			return;
		}
		for (ProfileView view : set) {
			view.showPhone(phone);
		}

		a.a(command);
	}

	public class ShowEmailCommand extends b_2<ProfileView> {
		public final String email;

		ShowEmailCommand(String email) {
			super("showEmail", c.c.a.m.d.b_2.class);
			this.email = email;
		}

		/**
		 * Apply state to view.
		 *
		 * @param view View to apply state.
		 */
		@Override
		public void a(ProfileView view) {
			view.showEmail(email);
		}
	}

	@Override
	public void redraw(Spacing viewState) {
		RedrawCommand command = new RedrawCommand(viewState);
		a.b(command);
		Set<ProfileView> set = b;
		if (set == null || set.isEmpty()) {
			return;
		}
		for (ProfileView view : set) {
			view.redraw(viewState);
		}

		a.a(command);
	}

	public class ShowPromoPointsCountCommand extends b_2<ProfileView> {
		public final int points;

		ShowPromoPointsCountCommand(int points) {
			super("showPromoPointsCount", c.c.a.m.d.b_2.class);
			this.points = points;
		}

		/**
		 * Apply state to view.
		 *
		 * @param view View to apply state.
		 */
		@Override
		public void a(ProfileView view) {
			view.showPromoPointsCount(points);
		}
	}

	@Override
	public void showNotificationError(String text) {
		ShowNotificationErrorCommand command = new ShowNotificationErrorCommand(text);
		a.b(command);
		Set<ProfileView> set = b;
		if (set == null || set.isEmpty()) {
			return;
		}
		for (ProfileView view : set) {
			view.showNotificationError(text);
		}

		a.a(command);
	}

	@Override
	public void showPromoPointsCount(int points) {
		ShowPromoPointsCountCommand command = new ShowPromoPointsCountCommand(points);
		a.b(command);
		Set<ProfileView> set = b;
		if (set == null || set.isEmpty()) {
			return;
		}
		for (ProfileView view : set) {
			view.showPromoPointsCount(points);
		}

		a.a(command);
	}

	@Override
	public void showEmail(String email) {
		ShowEmailCommand command = new ShowEmailCommand(email);
		a.b(command);
		Set<ProfileView> set = b;
		if (set == null || set.isEmpty()) {
			return;
		}
		for (ProfileView view : set) {
			view.showEmail(email);
		}

		a.a(command);
	}

	@Override
	public void hideProgressDialog() {
		HideProgressDialogCommand command = new HideProgressDialogCommand();
		a.b(command);
		Set<ProfileView> set = b;
		if (set == null || set.isEmpty()) {
			return;
		}
		for (ProfileView view : set) {
			view.hideProgressDialog();
		}

		a.a(command);
	}

	public class RedrawCommand extends b_2<ProfileView> {
		public final Spacing viewState;

		RedrawCommand(Spacing viewState) {
			super("redraw", c.c.a.m.d.b_2.class);
			this.viewState = viewState;
		}

		/**
		 * Apply state to view.
		 *
		 * @param view View to apply state.
		 */
		@Override
		public void a(ProfileView view) {
			view.redraw(viewState);
		}
	}

	@Override
	public void showProgressDialog() {
		ShowProgressDialogCommand command = new ShowProgressDialogCommand();
		a.b(command);
		Set<ProfileView> set = b;
		if (set == null || set.isEmpty()) {
			return;
		}
		for (ProfileView view : set) {
			view.showProgressDialog();
		}

		a.a(command);
	}

	@Override
	public void showLogoutDialog(String title, String message) {
		ShowLogoutDialogCommand command = new ShowLogoutDialogCommand(title, message);
		a.b(command);
		Set<ProfileView> set = b;
		if (set == null || set.isEmpty()) {
			return;
		}
		for (ProfileView view : set) {
			view.showLogoutDialog(title, message);
		}

		a.a(command);
	}

	public class HideProgressDialogCommand extends b_2<ProfileView> {
		HideProgressDialogCommand() {
			// Shares c.c.a.m.d.c_2 with ShowProgressDialogCommand and
			// ShowNotificationErrorCommand.
			super("hideProgressDialog", c.c.a.m.d.c_2.class);
		}

		/**
		 * Apply state to view.
		 *
		 * @param view View to apply state.
		 */
		@Override
		public void a(ProfileView view) {
			view.hideProgressDialog();
		}
	}

	/**
	 * The text is stored as given. A null is kept and delivered like any other value.
	 */
	public class ShowNotificationErrorCommand extends b_2<ProfileView> {
		public final String text;

		ShowNotificationErrorCommand(String text) {
			super("showNotificationError", c.c.a.m.d.c_2.class);
			this.text = text;
		}

		/**
		 * Apply state to view.
		 *
		 * @param view View to apply state.
		 */
		@Override
		public void a(ProfileView view) {
			view.showNotificationError(text);
		}
	}

	@Override
	public void showName(String name) {
		ShowNameCommand command = new ShowNameCommand(name);
		a.b(command);
		Set<ProfileView> set = b;
		if (set == null || set.isEmpty()) {
			return;
		}
		for (ProfileView view : set) {
			view.showName(name);
		}

		a.a(command);
	}

	public class ShowProgressDialogCommand extends b_2<ProfileView> {
		ShowProgressDialogCommand() {
			super("showProgressDialog", c.c.a.m.d.c_2.class);
		}

		/**
		 * Apply state to view.
		 *
		 * @param view View to apply state.
		 */
		@Override
		public void a(ProfileView view) {
			view.showProgressDialog();
		}
	}

	public class ShowNameCommand extends b_2<ProfileView> {
		public final String name;

		ShowNameCommand(String name) {
			super("showName", c.c.a.m.d.b_2.class);
			this.name = name;
		}

		/**
		 * Apply state to view.
		 *
		 * @param view View to apply state.
		 */
		@Override
		public void a(ProfileView view) {
			view.showName(name);
		}
	}

	public class ShowPhoneCommand extends b_2<ProfileView> {
		public final String phone;

		ShowPhoneCommand(String phone) {
			super("showPhone", c.c.a.m.d.b_2.class);
			this.phone = phone;
		}

		/**
		 * Apply state to view.
		 *
		 * @param view View to apply state.
		 */
		@Override
		public void a(ProfileView view) {
			view.showPhone(phone);
		}
	}
}
