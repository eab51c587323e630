/*
 * Runs the screen where a user writes a claim about an order, attaches photos and sends it, with
 * ClaimOrderPresenter doing the sending and PhotosAdapter holding the photo paths. The order id,
 * product ids, draft text and photos arrive in the start intent. Adding a photo goes add tile,
 * presenter, photo menu, menu listener, presenter, then a permission check, then the camera or
 * gallery, and onActivityResult adds the path to the adapter. Leaving by back hands the draft to
 * the caller with result code 3, while an accepted claim finishes with RESULT_OK.
 */
package ru.cynetro.igooods.ui.claimorder;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;

import kotlin.Unit;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import ru.cynetro.igooods.R;
import ru.cynetro.igooods.base.StatefulActivity;
import ru.cynetro.igooods.photomenu.TakePhotoMenuFragment;
import ru.cynetro.igooods.dialog2.DialogBuilder;
import ru.cynetro.igooods.ui.common.widget.notification.color.CardColor;
import ru.cynetro.igooods.ui.common.widget.notification.popup.NotificationPopupBuilder;
import ru.cynetro.igooods.util.FileUtils;
import ru.cynetro.igooods.util.PermissionChecks;
import ru.cynetro.igooods.util.ext.ViewExtensionsKt;

public class ClaimOrderActivity extends StatefulActivity implements ClaimOrderView, TakePhotoMenuFragment.Listener, PhotosAdapter.ClaimPhotosListener {

    /**
     * The caller's earlier text and photos are put back in, so a draft from a previous visit
     * reappears in the fields. The product ids are kept unchanged and passed on to sendClaim.
     */
    public static Intent createIntent(Context context, long orderId, ArrayList<Integer> products, String text, ArrayList<String> photos) {
        Intent intent = new Intent(context, ClaimOrderActivity.class);
        intent.putExtra(ARG_ORDER_ID, orderId);
        intent.putIntegerArrayListExtra(ARG_PROD_IDS, products);
        intent.putStringArrayListExtra(ARG_PHOTOS, photos);
        intent.putExtra(ARG_CLAIM_TEXT, text);

        return intent;
    }

    /**
     * Sent on back navigation. It differs from RESULT_OK (-1), which marks an accepted claim, and
     * SelectClaimProductsActivity tests for the literal 3.
     */
    private static final int RESULT_CLAIM_DATA = 3;
    /**
     * These keys name the extras and also the result extras. SelectClaimProductsActivity reads
     * ORDER_ID, PHOTOS and CLAIM_TEXT by the same literal strings, so changing a value here breaks
     * that screen.
     */
    private static final String ARG_ORDER_ID = "ru.cynetro.igooods.extras.ORDER_ID";
    private static final String ARG_PROD_IDS = "ru.cynetro.igooods.extras.PRODUCT_IDS";
    private static final String ARG_PHOTOS = "ru.cynetro.igooods.extras.PHOTOS";
    private static final String ARG_CLAIM_TEXT = "ru.cynetro.igooods.extras.CLAIM_TEXT";
    private static final String STATE_CAMERA_PHOTO_PATH = "camera_photo_path";

    /**
     * The permission codes are matched in onRequestPermissionsResult and the activity codes in
     * onActivityResult, so each pair only needs to differ within itself.
     */
    private static final int PERMISSION_GALLERY_REQUEST = 101;
    private static final int PERMISSION_CAMERA_REQUEST = 100;
    private static final int REQUEST_CODE_GET_IMAGE_FROM_GALLERY = 41;
    private static final int REQUEST_CODE_GET_IMAGE_FROM_CAMERA = 42;

    /**
     * Created anew in every onCreate, with this activity set as its listener directly.
     */
    protected TakePhotoMenuFragment photoMenuFragment;
    PhotosAdapter photosAdapter;
    ClaimOrderPresenter presenter;

    private Toolbar toolbar;
    private AppCompatEditText claimTextField;
    private Button sendButton;
    private RecyclerView photosRecycler;

    /**
     * Absolute path of the file the camera app is told to write into. It is set in launchCamera
     * before the camera starts and read and cleared when a successful camera result returns. It
     * goes into instance state because the activity can be recreated while the camera is in front.
     */
    private String cameraPhotoPath = null;

    /**
     * Stays 0 when the start intent lacks the id.
     */
    private long orderId;
    private ArrayList<Integer> productIds;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_claim_order;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills presenter and photosAdapter through ClaimOrderActivityInjector. It must come
        // before attachView and before any use of the adapter below.
        createComponent().injectClaimOrder(this);
        // Must run before the intent is read, because the text field is written there.
        initViews();

        presenter.attachView(this);

        if (getIntent() != null) {
            orderId = getIntent().getLongExtra(ARG_ORDER_ID, 0L);
            productIds = getIntent().getIntegerArrayListExtra(ARG_PROD_IDS);
            claimTextField.setText(getIntent().getStringExtra(ARG_CLAIM_TEXT));
            // Moves the cursor to the end of the restored text, for example to 12 for a
            // 12-character draft.
            claimTextField.setSelection(claimTextField.getText().length());
            // setPhotos keeps this list object itself, so photos added later go into the list
            // taken from the intent.
            photosAdapter.setPhotos(getIntent().getStringArrayListExtra(ARG_PHOTOS));
        }
        // A screen recreated while the camera was open keeps its photos and the file the camera
        // writes into.
        if (savedInstanceState != null) {
            // This runs after the intent block, so the saved list replaces the intent's list.
            photosAdapter.setPhotos(savedInstanceState.getStringArrayList(ARG_PHOTOS));
            cameraPhotoPath = savedInstanceState.getString(STATE_CAMERA_PHOTO_PATH);
        }

        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_back_black);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(R.string.claim_product_screen_title);
        }
        toolbar.setNavigationOnClickListener(this::onNavigationClick);

        // Empty text is not checked here; the presenter rejects it after trimming.
        ViewExtensionsKt.setOnClickAction(sendButton, () -> sendClaim());

        // Three tiles per row, and position 0 is always the add tile.
        photosRecycler.setLayoutManager(new GridLayoutManager(this, 3));
        photosRecycler.setAdapter(photosAdapter);

        photosAdapter.setListener(this);

        photoMenuFragment = TakePhotoMenuFragment.newInstance();
        photoMenuFragment.setListener(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Copied into an ArrayList because the bundle stores only that type.
        outState.putStringArrayList(ARG_PHOTOS, new ArrayList<>(photosAdapter.getPhotos()));
        outState.putString(STATE_CAMERA_PHOTO_PATH, cameraPhotoPath);
        super.onSaveInstanceState(outState);
    }

    private void initViews() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        claimTextField = (AppCompatEditText) findViewById(R.id.editTextClaimText);
        sendButton = (Button) findViewById(R.id.buttonSend);
        photosRecycler = (RecyclerView) findViewById(R.id.recyclerView);
    }

    @Override
    public void onDestroy() {
        // Detaching also disposes the presenter's pending claim request.
        if (presenter != null) {
            presenter.detachView();
        }
        super.onDestroy();
    }

    private void onNavigationClick(View v) {
        onBackPressed();
    }

    /**
     * Both back and the toolbar arrow hand the draft back instead of dropping it.
     */
    @Override
    public void onBackPressed() {
        returnClaimResult();
    }

    /**
     * Returns the trimmed text and a copy of the photo paths with code 3.
     * SelectClaimProductsActivity keeps them and passes them into createIntent on the next
     * Continue. super.onBackPressed then finishes the activity.
     */
    private void returnClaimResult() {
        Intent intent = new Intent();
        intent.putExtra(ARG_CLAIM_TEXT, claimTextField.getText().toString().trim());
        intent.putStringArrayListExtra(ARG_PHOTOS, new ArrayList<>(photosAdapter.getPhotos()));
        setResult(RESULT_CLAIM_DATA, intent);
        super.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick adds nothing. A cancelled camera result also leaves cameraPhotoPath as
        // it was.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_GET_IMAGE_FROM_GALLERY) {
                if (data != null) {
                    Uri uri = data.getData();
                    if (uri != null) {
                        // The gallery returns a content Uri, and FileUtils.getPathFromUri turns it
                        // into the path string that the adapter stores and the presenter uploads.
                        photosAdapter.addPhoto(FileUtils.getPathFromUri(this, uri));
                    }
                }
            } else if (requestCode == REQUEST_CODE_GET_IMAGE_FROM_CAMERA) {
                // The camera wrote into the file prepared in launchCamera, so its path is what
                // gets added. Clearing it means a later result cannot add the same path again.
                photosAdapter.addPhoto(cameraPhotoPath);
                cameraPhotoPath = null;
            }
        }
    }

    @Override
    public void pickFromGallery() {
        // Without the permission, a request is made instead, and onRequestPermissionsResult
        // resumes the same action once it is granted.
        if (PermissionChecks.hasStoragePermission(this)) {
            pickImageFromGallery();
        } else {
            String[] permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
            ActivityCompat.requestPermissions(this, permissions, PERMISSION_GALLERY_REQUEST);
        }
    }

    @Override
    public void takePhoto() {
        if (PermissionChecks.hasCameraPermission(this)) {
            launchCamera();
        } else {
            String[] permissions = new String[]{Manifest.permission.CAMERA};
            ActivityCompat.requestPermissions(this, permissions, PERMISSION_CAMERA_REQUEST);
        }
    }

    /**
     * Returns Unit because setOnClickAction takes a Kotlin function.
     */
    private Unit sendClaim() {
        presenter.sendClaim(orderId, claimTextField.getText().toString().trim(), productIds, photosAdapter.getPhotos());
        return null;
    }

    @Override
    public void showError(String msg) {
        NotificationPopupBuilder builder = new NotificationPopupBuilder();
        builder.setMessage(msg);
        builder.setColor(CardColor.RED);
        // The popup is placed on viewRoot and tied to this activity's lifecycle.
        builder.show(findViewById(R.id.viewRoot), getLifecycle());
    }

    @Override
    public void showPhotoMenu() {
        photoMenuFragment.show(getSupportFragmentManager(), "MenuTakePhotoFragment");
    }

    @Override
    public void showClaimAccepted() {
        DialogBuilder builder = new DialogBuilder();
        builder.setSubtitle(getString(R.string.claim_product_accepted_title));
        builder.setMessage(getString(R.string.claim_product_accepted_message));
        // Continue and cancel both set RESULT_OK (-1) and finish. SelectClaimProductsActivity also
        // finishes on -1, so the whole claim flow closes.
        builder.setNeutralButton(getString(R.string.dialog_action_continue), this::onClaimAccepted);
        builder.setOnCancelListener(this::onClaimAcceptedCancel);
        builder.show(this);
    }

    private Unit onClaimAccepted() {
        setResult(-1);
        finish();
        return Unit.INSTANCE;
    }

    private Unit onClaimAcceptedCancel() {
        setResult(-1);
        finish();
        return Unit.INSTANCE;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // One denied entry is enough to count as a refusal. Each request here asks for a single
        // permission.
        boolean permitted = true;
        for (int granted : grantResults) {
            if (granted == PackageManager.PERMISSION_DENIED) {
                permitted = false;
            }
        }

        if (permitted) {
            if (requestCode == PERMISSION_GALLERY_REQUEST) {
                pickImageFromGallery();
            } else if (requestCode == PERMISSION_CAMERA_REQUEST) {
                launchCamera();
            }
        } else {
            // The Snackbar action goes through openAppSettings to presenter.goBack, which opens
            // the app's settings through the router.
            Snackbar snackbar = Snackbar.make(sendButton, R.string.claim_order_permissions, Snackbar.LENGTH_LONG);
            snackbar.setAction(R.string.claim_order_open_permissions, this::openAppSettings);
            snackbar.show();
        }
    }

    private void openAppSettings(View v) {
        presenter.goBack();
    }

    public void pickImageFromGallery() {
        Intent pickImageIntent = new Intent(Intent.ACTION_GET_CONTENT);
        pickImageIntent.addCategory(Intent.CATEGORY_OPENABLE);
        pickImageIntent.setType("image/*");
        startActivityForResult(pickImageIntent, REQUEST_CODE_GET_IMAGE_FROM_GALLERY);
    }

    @Override
    public void prepareForPhotoPick() {
        // The presenter calls this before every camera or gallery launch. The visibility check
        // skips the dismiss when the menu is not showing.
        if (photoMenuFragment.isVisible()) {
            photoMenuFragment.dismiss();
        }
    }

    @Override
    public void onAddPhotoClick() {
        presenter.openPhotoMenu();
    }

    @Override
    public void onLoadFromGallery() {
        presenter.requestGalleryAccess();
    }

    @Override
    public void onPhotoRemoveRequested(String path) {
        DialogBuilder builder = new DialogBuilder();
        builder.setSubtitle(getString(R.string.claim_order_delete_title));
        builder.setMessage(getString(R.string.claim_order_delete_message));
        // Continue goes to the presenter, which may delete the file and then calls removePhoto
        // back. Cancel does nothing.
        builder.setNeutralButton(getString(R.string.dialog_action_continue), () -> confirmPhotoDelete(path));
        builder.setNegativeButton(getString(R.string.dialog_action_cancel), () -> Unit.INSTANCE);
        builder.show(this);
    }

    private Unit confirmPhotoDelete(String path) {
        presenter.deletePhoto(path);
        return Unit.INSTANCE;
    }

    @Override
    public void onPhotoLimitReached() {
        NotificationPopupBuilder builder = new NotificationPopupBuilder();
        builder.setMessage(getString(R.string.claim_order_photos_limit));
        builder.setColor(CardColor.RED);
        builder.show(findViewById(R.id.viewRoot), getLifecycle());
    }

    @Override
    public void onTakePhoto() {
        presenter.requestCameraAccess();
    }

    public void launchCamera() {
        Intent photoIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // When no app can take a photo, nothing happens and no message is shown.
        if (photoIntent.resolveActivity(getPackageManager()) == null) {
            return;
        }

        // If createImageFile throws, photoFile stays null and the camera is not started, and
        // cameraPhotoPath keeps its earlier value.
        File photoFile = null;
        try {
            photoFile = FileUtils.createImageFile(this);
            cameraPhotoPath = photoFile.getAbsolutePath();
        } catch (IOException ex) {
            /* Ignore */
        }

        if (photoFile != null) {
            // The authority must match a FileProvider declared in the manifest. The resulting
            // content Uri lets the camera app write the full image into photoFile through
            // EXTRA_OUTPUT.
            Uri photoURI = FileProvider.getUriForFile(this, "ru.cynetro.igooods.fileprovider", photoFile);
            photoIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
            startActivityForResult(photoIntent, REQUEST_CODE_GET_IMAGE_FROM_CAMERA);
        }
    }

    @Override
    public void removePhoto(String deletePhotoPath) {
        // Called by the presenter after deletePhoto has handled the file.
        photosAdapter.removePhoto(deletePhotoPath);
    }
}
