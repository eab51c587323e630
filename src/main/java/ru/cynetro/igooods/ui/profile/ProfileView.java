/*
 * Lists the display operations that ProfilePresenter drives. ProfileViewState implements each one
 * as a recorded command, so a method added here needs a matching command there.
 */
package ru.cynetro.igooods.ui.profile;

import com.arellomobile.mvp.MvpView;
import ru.cynetro.igooods.ui.profile.spacing.Spacing;

public interface ProfileView extends MvpView {
	void showPromoFriendsCount(int friends);

	void showPhoto(String photo);

	void showPhone(String phone);

	void redraw(Spacing viewState);

	void showPromoPointsCount(int points);

	void showNotificationError(String text);

	void showEmail(String email);

	void hideProgressDialog();

	void showProgressDialog();

	void showLogoutDialog(String title, String message);

	void showName(String name);
}
