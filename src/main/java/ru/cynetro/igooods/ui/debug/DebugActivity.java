/*
 * Debug screen for switching the server endpoint between release, debug and a typed custom URL,
 * for opening the intro and sets-list screens, for copying the Firebase installation token and for
 * rendering a bundled changelog. The activity only draws state and forwards clicks; DebugPresenter
 * decides and answers through the DebugView methods implemented here. bindViews must run before
 * anything else touches the view fields. Applying an endpoint ends in applySuccessState, which
 * relaunches the app and exits the process.
 */
package ru.cynetro.igooods.ui.debug;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;
import androidx.appcompat.widget.Toolbar;

import com.google.firebase.installations.FirebaseInstallations;
import com.google.firebase.installations.InstallationTokenResult;

import io.noties.markwon.Markwon;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import ru.cynetro.igooods.App;
import ru.cynetro.igooods.R;
import ru.cynetro.igooods.di.ActivityComponentImpl;
import ru.cynetro.igooods.network.EndpointConfig;
import ru.cynetro.igooods.base.FragmentResultActivity;
import ru.cynetro.igooods.dialog2.ProgressDialogFactory;
import ru.cynetro.igooods.ui.common.widget.notification.color.CardColor;
import ru.cynetro.igooods.ui.common.widget.notification.popup.NotificationPopupBuilder;
import ru.cynetro.igooods.util.IntentUtils;
import ru.cynetro.igooods.util.text.SimpleTextWatcher;
import ru.cynetro.igooods.util.ui.KeyboardUtils;

public class DebugActivity extends FragmentResultActivity implements DebugView {

    /**
     * Package-private so classes in this package, such as DebugPresenterInjector and
     * DebugPresenterProvider, can assign it.
     */
    DebugPresenter presenter;

    private Toolbar toolbar;
    private EditText endpointInput;
    private RadioGroup modeRadioGroup;
    private RadioButton releaseRadio;
    private RadioButton debugRadio;
    private RadioButton customRadio;
    private Button applyButton;
    private Button setsListButton;
    private Button introButton;
    /**
     * Set only by applyPendingState, so that call must come before applySuccessState dismisses the
     * dialog.
     */
    private AppCompatDialog loadingDialog;
    private TextView firebaseIdView;
    private TextView changelogView;

    public static Intent createIntent(Context context) {
        return new Intent(context, DebugActivity.class);
    }

    private void dismissLoadingDialog() {
        loadingDialog.dismiss();
    }

    private void onNavigateBack(View v) {
        onBackPressed();
    }

    /**
     * Checking release or debug overwrites the input with that build's endpoint. Checking custom,
     * or the -1 that RadioGroup reports after clearCheck, keeps the current text.
     */
    private void onModeChanged(RadioGroup radioGroup, int checkedId) {
        if (checkedId == R.id.radioButtonDebug) {
            endpointInput.setText(EndpointConfig.Companion.createDebugEndpoint());
        } else if (checkedId == R.id.radioButtonRelease) {
            endpointInput.setText(EndpointConfig.Companion.createReleaseEndpoint());
        }
    }

    /**
     * Sends the raw text; the http-prefix check is done in the presenter.
     */
    private void onApplyClicked(View v) {
        String endpoint = endpointInput.getText().toString();
        presenter.submitEndpoint(endpoint);
    }

    private void onSetsListClicked(View v) {
        presenter.openSetsList();
    }

    private void onIntroClicked(View v) {
        presenter.openIntro();
    }

    /**
     * Copies whatever the view shows at click time, which is the token only after
     * onFirebaseIdLoaded has run.
     */
    private void onFirebaseIdClicked(View v) {
        presenter.copyToClipboard(getApplicationContext(), firebaseIdView.getText());
    }

    /**
     * Success-only listener; if the request fails, the view keeps its earlier text.
     */
    private void onFirebaseIdLoaded(InstallationTokenResult result) {
        firebaseIdView.setText(result.getToken());
    }

    /**
     * Reads the asset line by line and appends a newline after each, so Markwon keeps the original
     * line breaks, then renders the text as Markdown. Any IOException, a missing asset included,
     * hides the view instead of failing the screen.
     */
    private void loadChangelog() {
        try {
            InputStream is = getAssets().open("changelog");
            BufferedReader reader = new BufferedReader(new InputStreamReader(is, "UTF-8"));
            String line;
            StringBuilder sb = new StringBuilder();
            while ((line = reader.readLine()) != null) {
                sb.append(line);
                sb.append("\n");
            }
            reader.close();
            Markwon.create(this).setMarkdown(changelogView, sb.toString());
        } catch (IOException e) {
            changelogView.setVisibility(View.GONE);
            e.printStackTrace();
        }
    }

    @Override
    public void showHttpFormatError() {
        // Builds a red popup with the wrong-URL text and shows it on the root view, together with
        // this activity's lifecycle.
        NotificationPopupBuilder builder = new NotificationPopupBuilder();
        builder.setMessage(getString(R.string.debug_wrong_url));
        builder.setColor(CardColor.RED);
        View topParent = findViewById(R.id.viewRoot);
        builder.show(topParent, getLifecycle());
    }

    @Override
    public void applyCustomState(String endpoint) {
        // Clearing first leaves exactly one radio checked. The text is set after the radio so it
        // replaces anything onModeChanged wrote when the check changed.
        modeRadioGroup.clearCheck();
        customRadio.setChecked(true);
        endpointInput.setText(endpoint);
        // Custom is selectable only while a custom endpoint is shown; the release and debug states
        // disable it.
        customRadio.setEnabled(true);
    }

    @Override
    public void hideKeyboard() {
        KeyboardUtils.hideKeyboard(this);
    }

    @Override
    public void applyReleaseState(String endpoint) {
        modeRadioGroup.clearCheck();
        releaseRadio.setChecked(true);
        endpointInput.setText(endpoint);
        customRadio.setEnabled(false);
    }

    @Override

    public void applyPendingState() {
        // Each call creates a new dialog, and the field keeps only the latest one, which is the
        // one dismissed later.
        loadingDialog = new ProgressDialogFactory().create(this);
        loadingDialog.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_debug);
        bindViews();

        // Called after bindViews so any state call that reaches this view finds its widgets; the
        // listeners below are attached afterwards.
        presenter.restoreEndpoint();
        toolbar.setNavigationOnClickListener(this::onNavigateBack);
        endpointInput.addTextChangedListener(new EndpointTextWatcher());
        modeRadioGroup.setOnCheckedChangeListener(this::onModeChanged);
        applyButton.setOnClickListener(this::onApplyClicked);
        setsListButton.setOnClickListener(this::onSetsListClicked);
        introButton.setOnClickListener(this::onIntroClicked);
        firebaseIdView.setOnClickListener(this::onFirebaseIdClicked);
        // Passing false requests the token without forcing a refresh; the result arrives
        // asynchronously through onFirebaseIdLoaded.
        FirebaseInstallations.getInstance().getToken(false)
            .addOnSuccessListener(this::onFirebaseIdLoaded);

        loadChangelog();
    }

    @Override
    public void applySuccessState() {
        dismissLoadingDialog();
        // Relaunch the app from its launcher entry and terminate the current process
        Intent intent = getBaseContext().getPackageManager()
            .getLaunchIntentForPackage(getBaseContext().getPackageName());
        // The intent is started before System.exit so the relaunch is queued while the process
        // still runs. All in-memory state, the presenter included, is gone afterwards.
        IntentUtils.withNewTaskFlags(intent);
        startActivity(intent);
        System.exit(0);
    }

    /**
     * Fills every view field except loadingDialog, which applyPendingState creates.
     */
    private void bindViews() {
        toolbar = findViewById(R.id.toolbar);
        endpointInput = findViewById(R.id.editTextEndpoint);
        changelogView = findViewById(R.id.changelogText);
        releaseRadio = findViewById(R.id.radioButtonRelease);
        debugRadio = findViewById(R.id.radioButtonDebug);
        customRadio = findViewById(R.id.radioButtonCustom);
        modeRadioGroup = findViewById(R.id.radioGroup);
        applyButton = findViewById(R.id.buttonApply);
        setsListButton = findViewById(R.id.buttonToSetsList);
        introButton = findViewById(R.id.buttonToIntro);
        firebaseIdView = findViewById(R.id.firebaseIdValue);
    }

    @Override
    public void applyDebugState(String endpoint) {
        // Same order as applyReleaseState, with the debug radio checked instead.
        modeRadioGroup.clearCheck();
        debugRadio.setChecked(true);
        endpointInput.setText(endpoint);
        customRadio.setEnabled(false);
    }

    /**
     * Builds the activity component on top of the app component; injectDebug fills presenter,
     * which is then returned. DebugPresenterProvider calls this when the library needs a new
     * presenter.
     */
    DebugPresenter createPresenter() {
        ActivityComponentImpl.Builder builder = ActivityComponentImpl.builder();
        builder.setModule(App.Companion.getInstance().getAppComponent());
        builder.build().injectDebug(this);
        return this.presenter;
    }

    private class EndpointTextWatcher extends SimpleTextWatcher {

        @Override
        public void afterTextChanged(Editable string) {
            // Apply is enabled only while the input holds at least one character, so an emptied
            // field cannot be submitted from the button.
            applyButton.setEnabled(!TextUtils.isEmpty(string.toString()));
        }
    }
}
