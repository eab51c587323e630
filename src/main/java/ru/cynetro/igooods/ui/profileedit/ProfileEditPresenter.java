/*
 * Sends only the typed fields that differ from the stored profile, as plain-text parts keyed
 * "name" and "email". Nothing changed closes the screen at once; otherwise a dialog covers the
 * request, and the outcome either closes the screen or shows the converted error.
 */
package ru.cynetro.igooods.ui.profileedit;

import io.reactivex.disposables.CompositeDisposable;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

import ru.cynetro.igooods.base.BasePresenter;
import ru.cynetro.igooods.data.profile.ProfileRepository;
import ru.cynetro.igooods.data.user.ProfileStore;
import ru.cynetro.igooods.infra.resource.ResourceProvider;
import ru.cynetro.igooods.navigation.ExternalIntents;
import ru.cynetro.igooods.user.User;
import ru.cynetro.igooods.util.JsonConverters;
import ru.cynetro.igooods.util.error.ApiErrorConverter;

/**
 * Edits the signed-in user's name and e-mail. Only the fields that differ from the stored profile
 * are sent (PATCH v8/profile); the repository stores the changed profile it gets back.
 */
public class ProfileEditPresenter extends BasePresenter<ProfileEditView> {

    private final ProfileStore profileStore;
    private final ProfileRepository profileRepository;
    private final ExternalIntents externalIntents;
    private final ResourceProvider resourceProvider;
    /**
     * Holds the running save request so detachView can end it.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    public ProfileEditPresenter(ProfileStore profileStore, ProfileRepository profileRepository,
                                ExternalIntents externalIntents, ResourceProvider resourceProvider) {
        this.profileStore = profileStore;
        this.profileRepository = profileRepository;
        this.externalIntents = externalIntents;
        this.resourceProvider = resourceProvider;
    }

    public void showInitialProfile() {
        User user = profileStore.getProfile();
        getView().showProfile(user.getName(), shownEmail(user));
    }

    /** An unconfirmed e-mail is the one the user typed last, as on the profile screen. */
    private static String shownEmail(User user) {
        return user.getUnconfirmedEmail() != null ? user.getUnconfirmedEmail() : user.getEmail();
    }

    public void save(String name, String email) {
        User user = profileStore.getProfile();
        Map<String, RequestBody> changed = new HashMap<>();
        // The input is trimmed before comparing, and a null stored name is read as empty: with no
        // stored name, typing only spaces gives "" and sends nothing.
        if (!name.trim().equals(user.getName() == null ? "" : user.getName())) {
            changed.put("name", JsonConverters.toPlainTextBody(name.trim()));
        }
        String oldEmail = shownEmail(user);
        // Compared against the shown e-mail, so re-saving a pending unconfirmed address unchanged
        // sends nothing.
        if (!email.trim().equals(oldEmail == null ? "" : oldEmail)) {
            changed.put("email", JsonConverters.toPlainTextBody(email.trim()));
        }
        if (changed.isEmpty()) {
            getView().close();
            return;
        }
        getView().showDialog();
        // Both outcomes hide the dialog first; only success closes the screen, so after an error
        // the user can correct the fields and apply again.
        disposables.add(profileRepository.changeProfile(changed).subscribe(profile -> {
            getView().hideDialog();
            getView().close();
        }, error -> {
            getView().hideDialog();
            getView().showError(ApiErrorConverter.INSTANCE.convert(error).resolveMessage(false, null, null));
        }));
    }

    @Override
    public void detachView() {
        // Clearing disposes a request still running so its callbacks stop after detach, and leaves
        // the container usable for a later save.
        disposables.clear();
        super.detachView();
    }
}
