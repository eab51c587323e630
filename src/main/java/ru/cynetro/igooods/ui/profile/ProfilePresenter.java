/*
 * Drives the profile screen. Each view attach starts a profile load that switches the spacing from
 * compact to fixed on success or to default on failure, and then pushes the user's photo, name,
 * contacts and promo counts to the view state. Logout shows a progress dialog on subscribe and
 * hides it in doFinally, then either opens the catalog or shows a converted error message. Every
 * subscription joins one CompositeDisposable that onDestroy disposes, and the last loaded user's
 * promo code is kept for openInvite.
 */
package ru.cynetro.igooods.ui.profile;

import android.text.TextUtils;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import ru.cynetro.igooods.R;
import ru.cynetro.igooods.data.profile.ProfileRepository;
import ru.cynetro.igooods.infra.resource.ResourceProvider;
import ru.cynetro.igooods.i.a.logout.LogoutInteractor;
import ru.cynetro.igooods.model.profile.Profile;
import ru.cynetro.igooods.user.User;
import ru.cynetro.igooods.navigation.MainNavigator;
import com.arellomobile.mvp.MvpPresenter;
import ru.cynetro.igooods.ui.profile.spacing.Spacing;
import ru.cynetro.igooods.ui.profile.spacing.SpacingFactory;
import ru.cynetro.igooods.util.AbsoluteUrls;
import ru.cynetro.igooods.util.Disposables;
import ru.cynetro.igooods.util.PhoneFormatter;
import ru.cynetro.igooods.util.error.ApiErrorConverter;
import ru.cynetro.igooods.util.error.ApiErrorResult;

public final class ProfilePresenter extends MvpPresenter<ProfileView> {
	private final LogoutInteractor logoutInteractor;

	private final ProfileRepository profileRepository;

	private final MainNavigator homeNavigator;

	private final ResourceProvider resourceManager;

	private final SpacingFactory viewStates;

	/**
	 * Collects both the profile and logout subscriptions so onDestroy can dispose them together.
	 */
	private final io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();

	/**
	 * Set from the user of each successful load that has one; it stays null until then, and
	 * openInvite passes it on as is.
	 */
	private String promoCode;

	public ProfilePresenter(LogoutInteractor logoutInteractor, ProfileRepository profileRepository, MainNavigator homeNavigator, ResourceProvider resourceManager, SpacingFactory viewStates) {
		super();
		Intrinsics.checkNotNullParameter(logoutInteractor, "logoutInteractor");
		Intrinsics.checkNotNullParameter(profileRepository, "profileRepository");
		Intrinsics.checkNotNullParameter(homeNavigator, "homeNavigator");
		Intrinsics.checkNotNullParameter(resourceManager, "resourceManager");
		Intrinsics.checkNotNullParameter(viewStates, "viewStates");
		this.logoutInteractor = logoutInteractor;
		this.profileRepository = profileRepository;
		this.homeNavigator = homeNavigator;
		this.resourceManager = resourceManager;
		this.viewStates = viewStates;
	}

	/**
	 * Loads the same way attachView does; each call adds another subscription, and earlier ones
	 * are not cancelled first.
	 */
	public void refresh() {
		loadProfile();
	}

	@Override
	public void onDestroy() {
		// Disposes whatever loadProfile and logout have added so far.
		Disposables.disposeQuietly(disposables);
	}

	private final void loadProfile() {
		// Compact spacing is applied before subscribing, and one of the two callbacks below
		// replaces it when the request ends.
		applyViewState(viewStates.compactSpacing());
		final class ProfileErrorCallback extends Lambda<Unit> implements kotlin.jvm.functions.Function1<Throwable, Unit> {
			ProfileErrorCallback() {
				super(1);
			}

			@Override
			public Unit invoke(Throwable th) {
				handle(th);
				return Unit.INSTANCE;
			}

			public final void handle(Throwable it) {
				Intrinsics.checkNotNullParameter(it, "it");
				// On failure only the spacing changes, to default; no user fields are pushed, so
				// the view keeps what it showed before.
				applyViewState(viewStates.defaultSpacing());
			}
		}
		final class ProfileSuccessCallback extends Lambda<Unit> implements kotlin.jvm.functions.Function1<Profile, Unit> {
			ProfileSuccessCallback() {
				super(1);
			}

			@Override
			public Unit invoke(Profile profile) {
				handle(profile);
				return Unit.INSTANCE;
			}

			public final void handle(Profile profile) {
				Intrinsics.checkNotNullParameter(profile, "profile");
				// Fixed spacing is applied even when the profile carries no user; in that case
				// promoCode and the shown fields keep their previous values.
				applyViewState(viewStates.fixedSpacing());
				User it = profile.getUser();
				if (it == null) {
					return;
				}
				ProfilePresenter profilePresenter = ProfilePresenter.this;
				profilePresenter.promoCode = it.getPromoCode();
				profilePresenter.bindUser(it);
			}
		}
		// subscribeBy takes the error callback before the success callback here, and the returned
		// Disposable is added to disposables.
		io.reactivex.rxkotlin.DisposableKt.addTo(io.reactivex.rxkotlin.SubscribersKt.subscribeBy(profileRepository.getProfile(), new ProfileErrorCallback(), new ProfileSuccessCallback()), disposables);
	}

	private final void onLogoutStarted(io.reactivex.disposables.Disposable disposable) {
		getViewState().showProgressDialog();
	}

	private final void applyViewState(Spacing viewState) {
		getViewState().redraw(viewState);
	}

	public final void logout() {
		// The dialog appears when the logout subscription starts and is hidden whether logout
		// completes, fails or is disposed.
		io.reactivex.Completable logoutCompletable = logoutInteractor.logout()
				.doOnSubscribe(disposable -> onLogoutStarted(disposable))
				.doFinally(() -> onLogoutFinished());
		Intrinsics.checkNotNullExpressionValue(logoutCompletable, "logoutInteractor.execute…te.hideProgressDialog() }");
		final class LogoutErrorCallback extends Lambda<Unit> implements kotlin.jvm.functions.Function1<Throwable, Unit> {
			LogoutErrorCallback() {
				super(1);
			}

			@Override
			public Unit invoke(Throwable th) {
				handle(th);
				return Unit.INSTANCE;
			}

			public final void handle(Throwable it) {
				Intrinsics.checkNotNullParameter(it, "it");
				// The throwable goes through ApiErrorConverter and the resulting message is shown,
				// leaving resolveMessage's optional arguments at their defaults.
				getViewState().showNotificationError(ApiErrorResult.resolveMessage$default(ApiErrorConverter.INSTANCE.convert(it), false, null, null, 7, null));
			}
		}
		final class LogoutCompleteCallback extends Lambda<Unit> implements kotlin.jvm.functions.Function0<Unit> {
			LogoutCompleteCallback() {
				super(0);
			}

			@Override
			public Unit invoke() {
				complete();
				return Unit.INSTANCE;
			}

			public final void complete() {
				// Navigation to the catalog happens only on completion; on error the screen stays
				// and shows the message.
				homeNavigator.openCatalog();
			}
		}
		io.reactivex.rxkotlin.DisposableKt.addTo(io.reactivex.rxkotlin.SubscribersKt.subscribeBy(logoutCompletable, new LogoutErrorCallback(), new LogoutCompleteCallback()), disposables);
	}

	private final void onLogoutFinished() {
		getViewState().hideProgressDialog();
	}

	public final void openHome() {
		homeNavigator.openBack();
	}

	public final void showLogoutDialog() {
		// Both texts come from string resources; this only shows the dialog, and logout() is a
		// separate call.
		getViewState().showLogoutDialog(resourceManager.getString(R.string.profile_logout_dialog_title), resourceManager.getString(R.string.profile_logout_dialog_message));
	}

	public final void openInvite() {
		// promoCode is still null here if no load has delivered a user yet.
		homeNavigator.openWebPage(promoCode);
	}

	private final void bindUser(User user) {
		ProfileView view = getViewState();
		// A null avatar becomes an empty string, so showPhoto gets a non-null value; a null from
		// toAbsoluteUrl would fail the check below.
		String avatarUrl = user.getAvatar() == null ? "" : AbsoluteUrls.toAbsoluteUrl(user.getAvatar());
		Intrinsics.checkNotNullExpressionValue(avatarUrl, "getAvatarUrl(user.avatar)");
		view.showPhoto(avatarUrl);
		String name = user.getName();
		// A null name skips showName, leaving the previously shown name in place.
		if (name != null) {
			getViewState().showName(name);
		}
		// An unconfirmed phone or e-mail takes precedence over the confirmed one
		String unconfirmedPhone = user.getUnconfirmedPhone();
		String phoneText;
		// Blank counts as missing: an unconfirmed phone of only spaces falls through to the
		// confirmed phone, and when both are blank the view gets an empty string.
		if (!(unconfirmedPhone == null || kotlin.text.StringsKt.isBlank(unconfirmedPhone))) {
			phoneText = PhoneFormatter.INSTANCE.formatPhone(user.getUnconfirmedPhone());
		} else {
			String phone = user.getPhone();
			if (!(phone == null || kotlin.text.StringsKt.isBlank(phone))) {
				phoneText = PhoneFormatter.INSTANCE.formatPhone(user.getPhone());
			} else {
				phoneText = "";
			}
		}
		getViewState().showPhone(phoneText);
		String email = user.getUnconfirmedEmail();
		// TextUtils.isEmpty does not treat whitespace as empty, unlike the phone check, so an
		// unconfirmed e-mail of spaces is shown as is; null from both getters ends as an empty
		// string.
		if (TextUtils.isEmpty(email)) {
			email = user.getEmail();
		}
		if (email == null) {
			email = "";
		}
		getViewState().showEmail(email);
		Number points = user.getPoints();
		// A null count is not shown. intValue() narrows whatever Number type the getter returns.
		if (points != null) {
			getViewState().showPromoPointsCount(points.intValue());
		}
		Number points2 = user.getPromoCodeFriends();
		if (points2 != null) {
			getViewState().showPromoFriendsCount(points2.intValue());
		}
	}

	@Override
	public void attachView(ProfileView view) {
		super.attachView(view);
		// The profile reloads on every attachView call, after the superclass handling.
		loadProfile();
	}
}
