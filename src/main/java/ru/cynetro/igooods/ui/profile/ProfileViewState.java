package ru.cynetro.igooods.ui.profile;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import ru.cynetro.igooods.ui.profile.spacing.Spacing;

import java.util.Set;

/**
 * Every ProfileView call is wrapped in a command that keeps its arguments in final fields, so
 * mViewCommands.beforeApply and mViewCommands.afterApply receive the values of that call. A new
 * ProfileView method needs a matching command class here.
 */
public class ProfileViewState extends MvpViewState<ProfileView> implements ProfileView {
	public class ShowLogoutDialogCommand extends ViewCommand<ProfileView> {
		public final String message;

		public final String title;

		ShowLogoutDialogCommand(String title, String message) {
			// The first argument is the ProfileView method name. Most commands pass com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy;
			// only the progress dialog pair and the notification error pass com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.
			super("showLogoutDialog", com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy.class);
			this.title = title;
			this.message = message;
		}

		/**
		 * Apply state to view.
		 *
		 * @param view View to apply state.
		 */
		@Override
		public void apply(ProfileView view) {
			view.showLogoutDialog(title, message);
		}
	}

	@Override
	public void showPromoFriendsCount(int friends) {
		ShowPromoFriendsCountCommand command = new ShowPromoFriendsCountCommand(friends);
		// mViewCommands.beforeApply(command) runs before the empty check, so it happens even when
		// no view is attached.
		mViewCommands.beforeApply(command);
		Set<ProfileView> set = mViews;
		// With mViews null or empty, this returns before mViewCommands.afterApply(command). So
		// mViewCommands.afterApply runs only after at least one view got the call, and every method
		// below follows the same order.
		if (set == null || set.isEmpty()) {
			return;
		}
		// Views receive the call in the iteration order of mViews.
		for (ProfileView view : set) {
			view.showPromoFriendsCount(friends);
		}

		mViewCommands.afterApply(command);
	}

	/**
	 * The count is stored exactly as passed. Nothing checks its range, so zero or negative values
	 * reach the view unchanged.
	 */
	public class ShowPromoFriendsCountCommand extends ViewCommand<ProfileView> {
		public final int friends;

		ShowPromoFriendsCountCommand(int friends) {
			super("showPromoFriendsCount", com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy.class);
			this.friends = friends;
		}

		/**
		 * Apply state to view.
		 *
		 * @param view View to apply state.
		 */
		@Override
		public void apply(ProfileView view) {
			view.showPromoFriendsCount(friends);
		}
	}

	@Override
	public void showPhoto(String photo) {
		ShowPhotoCommand command = new ShowPhotoCommand(photo);
		mViewCommands.beforeApply(command);
		Set<ProfileView> set = mViews;
		if (set == null || set.isEmpty()) {
			return;
		}
		for (ProfileView view : set) {
			view.showPhoto(photo);
		}

		mViewCommands.afterApply(command);
	}

	public class ShowPhotoCommand extends ViewCommand<ProfileView> {
		public final String photo;

		ShowPhotoCommand(String photo) {
			super("showPhoto", com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy.class);
			this.photo = photo;
		}

		/**
		 * Apply state to view.
		 *
		 * @param view View to apply state.
		 */
		@Override
		public void apply(ProfileView view) {
			view.showPhoto(photo);
		}
	}

	@Override
	public void showPhone(String phone) {
		ShowPhoneCommand command = new ShowPhoneCommand(phone);
		mViewCommands.beforeApply(command);
		Set<ProfileView> set = mViews;
		if (set == null || set.isEmpty()) {
			return;
		}
		for (ProfileView view : set) {
			view.showPhone(phone);
		}

		mViewCommands.afterApply(command);
	}

	public class ShowEmailCommand extends ViewCommand<ProfileView> {
		public final String email;

		ShowEmailCommand(String email) {
			super("showEmail", com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy.class);
			this.email = email;
		}

		/**
		 * Apply state to view.
		 *
		 * @param view View to apply state.
		 */
		@Override
		public void apply(ProfileView view) {
			view.showEmail(email);
		}
	}

	@Override
	public void redraw(Spacing viewState) {
		RedrawCommand command = new RedrawCommand(viewState);
		mViewCommands.beforeApply(command);
		Set<ProfileView> set = mViews;
		if (set == null || set.isEmpty()) {
			return;
		}
		for (ProfileView view : set) {
			view.redraw(viewState);
		}

		mViewCommands.afterApply(command);
	}

	public class ShowPromoPointsCountCommand extends ViewCommand<ProfileView> {
		public final int points;

		ShowPromoPointsCountCommand(int points) {
			super("showPromoPointsCount", com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy.class);
			this.points = points;
		}

		/**
		 * Apply state to view.
		 *
		 * @param view View to apply state.
		 */
		@Override
		public void apply(ProfileView view) {
			view.showPromoPointsCount(points);
		}
	}

	@Override
	public void showNotificationError(String text) {
		ShowNotificationErrorCommand command = new ShowNotificationErrorCommand(text);
		mViewCommands.beforeApply(command);
		Set<ProfileView> set = mViews;
		if (set == null || set.isEmpty()) {
			return;
		}
		for (ProfileView view : set) {
			view.showNotificationError(text);
		}

		mViewCommands.afterApply(command);
	}

	@Override
	public void showPromoPointsCount(int points) {
		ShowPromoPointsCountCommand command = new ShowPromoPointsCountCommand(points);
		mViewCommands.beforeApply(command);
		Set<ProfileView> set = mViews;
		if (set == null || set.isEmpty()) {
			return;
		}
		for (ProfileView view : set) {
			view.showPromoPointsCount(points);
		}

		mViewCommands.afterApply(command);
	}

	@Override
	public void showEmail(String email) {
		ShowEmailCommand command = new ShowEmailCommand(email);
		mViewCommands.beforeApply(command);
		Set<ProfileView> set = mViews;
		if (set == null || set.isEmpty()) {
			return;
		}
		for (ProfileView view : set) {
			view.showEmail(email);
		}

		mViewCommands.afterApply(command);
	}

	@Override
	public void hideProgressDialog() {
		HideProgressDialogCommand command = new HideProgressDialogCommand();
		mViewCommands.beforeApply(command);
		Set<ProfileView> set = mViews;
		if (set == null || set.isEmpty()) {
			return;
		}
		for (ProfileView view : set) {
			view.hideProgressDialog();
		}

		mViewCommands.afterApply(command);
	}

	public class RedrawCommand extends ViewCommand<ProfileView> {
		public final Spacing viewState;

		RedrawCommand(Spacing viewState) {
			super("redraw", com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy.class);
			this.viewState = viewState;
		}

		/**
		 * Apply state to view.
		 *
		 * @param view View to apply state.
		 */
		@Override
		public void apply(ProfileView view) {
			view.redraw(viewState);
		}
	}

	@Override
	public void showProgressDialog() {
		ShowProgressDialogCommand command = new ShowProgressDialogCommand();
		mViewCommands.beforeApply(command);
		Set<ProfileView> set = mViews;
		if (set == null || set.isEmpty()) {
			return;
		}
		for (ProfileView view : set) {
			view.showProgressDialog();
		}

		mViewCommands.afterApply(command);
	}

	@Override
	public void showLogoutDialog(String title, String message) {
		ShowLogoutDialogCommand command = new ShowLogoutDialogCommand(title, message);
		mViewCommands.beforeApply(command);
		Set<ProfileView> set = mViews;
		if (set == null || set.isEmpty()) {
			return;
		}
		for (ProfileView view : set) {
			view.showLogoutDialog(title, message);
		}

		mViewCommands.afterApply(command);
	}

	public class HideProgressDialogCommand extends ViewCommand<ProfileView> {
		HideProgressDialogCommand() {
			// Shares com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy with ShowProgressDialogCommand and
			// ShowNotificationErrorCommand.
			super("hideProgressDialog", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
		}

		/**
		 * Apply state to view.
		 *
		 * @param view View to apply state.
		 */
		@Override
		public void apply(ProfileView view) {
			view.hideProgressDialog();
		}
	}

	/**
	 * The text is stored as given. A null is kept and delivered like any other value.
	 */
	public class ShowNotificationErrorCommand extends ViewCommand<ProfileView> {
		public final String text;

		ShowNotificationErrorCommand(String text) {
			super("showNotificationError", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
			this.text = text;
		}

		/**
		 * Apply state to view.
		 *
		 * @param view View to apply state.
		 */
		@Override
		public void apply(ProfileView view) {
			view.showNotificationError(text);
		}
	}

	@Override
	public void showName(String name) {
		ShowNameCommand command = new ShowNameCommand(name);
		mViewCommands.beforeApply(command);
		Set<ProfileView> set = mViews;
		if (set == null || set.isEmpty()) {
			return;
		}
		for (ProfileView view : set) {
			view.showName(name);
		}

		mViewCommands.afterApply(command);
	}

	public class ShowProgressDialogCommand extends ViewCommand<ProfileView> {
		ShowProgressDialogCommand() {
			super("showProgressDialog", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
		}

		/**
		 * Apply state to view.
		 *
		 * @param view View to apply state.
		 */
		@Override
		public void apply(ProfileView view) {
			view.showProgressDialog();
		}
	}

	public class ShowNameCommand extends ViewCommand<ProfileView> {
		public final String name;

		ShowNameCommand(String name) {
			super("showName", com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy.class);
			this.name = name;
		}

		/**
		 * Apply state to view.
		 *
		 * @param view View to apply state.
		 */
		@Override
		public void apply(ProfileView view) {
			view.showName(name);
		}
	}

	public class ShowPhoneCommand extends ViewCommand<ProfileView> {
		public final String phone;

		ShowPhoneCommand(String phone) {
			super("showPhone", com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy.class);
			this.phone = phone;
		}

		/**
		 * Apply state to view.
		 *
		 * @param view View to apply state.
		 */
		@Override
		public void apply(ProfileView view) {
			view.showPhone(phone);
		}
	}
}
