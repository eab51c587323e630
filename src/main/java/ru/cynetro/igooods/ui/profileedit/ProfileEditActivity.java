/*
 * Wires the edit screen to ProfileEditPresenter: onCreate fills the fields from the stored
 * profile, the apply item passes the raw field texts to the presenter, and the presenter answers
 * through showProfile, showError and close. The presenter is attached in onCreate and detached in
 * onDestroy.
 */
package ru.cynetro.igooods.ui.profileedit;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import ru.cynetro.igooods.R;
import ru.cynetro.igooods.base.StatefulActivity;
import ru.cynetro.igooods.ui.common.widget.notification.color.CardColor;
import ru.cynetro.igooods.ui.common.widget.notification.popup.NotificationPopupBuilder;

/**
 * The profile's edit screen, opened from the profile toolbar: name and e-mail, saved with the
 * toolbar's apply item.
 */
public class ProfileEditActivity extends StatefulActivity implements ProfileEditView {

    /**
     * Package-private so ProfileEditBinder can set it; null until injection in onCreate.
     */
    ProfileEditPresenter presenter;
    private EditText nameView;
    private EditText emailView;

    public static Intent newIntent(Context context) {
        return new Intent(context, ProfileEditActivity.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to come first, since every later use of the presenter needs the field set.
        createComponent().injectProfileEdit(this);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(v -> finish());
        nameView = findViewById(R.id.nameView);
        emailView = findViewById(R.id.emailView);
        // Attached before showInitialProfile, which reaches the screen through the attached view.
        presenter.attachView(this);
        presenter.showInitialProfile();
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_profile_edit;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_apply, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_apply) {
            // Untrimmed texts go to the presenter, which trims them itself.
            presenter.save(nameView.getText().toString(), emailView.getText().toString());
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void showProfile(String name, String email) {
        nameView.setText(name);
        emailView.setText(email);
    }

    @Override
    public void showError(String error) {
        NotificationPopupBuilder builder = new NotificationPopupBuilder();
        builder.setMessage(error);
        builder.setColor(CardColor.RED);
        // The red popup is shown on viewRoot and is tied to the activity's lifecycle.
        builder.show(findViewById(R.id.viewRoot), getLifecycle());
    }

    @Override
    public void close() {
        finish();
    }

    @Override
    public void onDestroy() {
        // Skipped if injection never happened; otherwise detaching ends the presenter's pending
        // request.
        if (presenter != null) presenter.detachView();
        super.onDestroy();
    }
}
