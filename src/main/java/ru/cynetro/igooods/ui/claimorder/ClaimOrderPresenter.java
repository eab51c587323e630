/*
 * Takes requests from ClaimOrderActivity and turns a claim into a multipart upload through
 * OrderApi.claimProduct. Photo actions go straight back to the view in a fixed order: close the
 * menu, then start the permission-checked camera or gallery. One disposable holds the pending send
 * and is disposed on detach. onClaimSent and onClaimError both hide the progress dialog before
 * showing the outcome.
 */
package ru.cynetro.igooods.ui.claimorder;

import android.text.TextUtils;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;

import ru.cynetro.igooods.R;
import ru.cynetro.igooods.order2.OrderApi;
import ru.cynetro.igooods.infra.resource.ResourceProvider;
import ru.cynetro.igooods.navigation.ExternalIntents;
import ru.cynetro.igooods.base.BasePresenter;
import ru.cynetro.igooods.util.Disposables;
import ru.cynetro.igooods.util.JsonConverters;
import ru.cynetro.igooods.util.error.ApiErrorConverter;

public class ClaimOrderPresenter extends BasePresenter<ClaimOrderView> {

    private OrderApi api;
    private ExternalIntents router;
    private ResourceProvider resources;

    public ClaimOrderPresenter(OrderApi api, ExternalIntents router, ResourceProvider resources) {
        this.api = api;
        this.router = router;
        this.resources = resources;
    }

    private Disposable disposable;

    /**
     * The menu is closed first, and then the camera permission is checked.
     */
    public void requestCameraAccess() {
        getView().prepareForPhotoPick();
        getView().takePhoto();
    }

    public void openPhotoMenu() {
        getView().showPhotoMenu();
    }

    public void requestGalleryAccess() {
        getView().prepareForPhotoPick();
        getView().pickFromGallery();
    }

    /**
     * Opens the app's settings screen through the router. Only the permission Snackbar uses it.
     */
    public void goBack() {
        router.openAppSettings();
    }

    /**
     * The file on disk is deleted only when it exists and its absolute path contains "/IGooods/",
     * so other files such as gallery picks stay in place. The entry is removed from the list in
     * every case.
     */
    public void deletePhoto(String deletePhotoPath) {
        checkViewAttached();
        File f = new File(deletePhotoPath);
        if (f.exists()) {
            if (f.getAbsolutePath().contains("/IGooods/")) {
                f.delete();
            }
        }
        getView().removePhoto(deletePhotoPath);
    }

    @Override
    public void detachView() {
        super.detachView();
        Disposables.disposeQuietly(disposable);
    }

    public void sendClaim(long orderId, String text, List<Integer> productIds, List<String> photos) {
        // The activity has already trimmed the text, so text made only of spaces becomes "" and
        // shows this error instead of being sent.
        if (TextUtils.isEmpty(text)) {
            getView().showError(resources.getString(R.string.claim_product_empty_text_error));
        } else {
            getView().showDialog();

            // Parts are named comment, product_ids and photo1 to photoN.
            Map<String, RequestBody> parts = new HashMap<>();
            parts.put("comment", JsonConverters.toPlainTextBody(text));
            // product_ids is sent only when ids exist. For example, ids 12 and 40 become the JSON
            // text [12,40].
            if (productIds != null && !productIds.isEmpty()) {
                JSONArray jsonArray = new JSONArray();
                for (Integer productId : productIds) {
                    jsonArray.put(productId);
                }
                parts.put("product_ids",
                        RequestBody.create(
                                MediaType.parse("application/json"),
                                jsonArray.toString()
                        ));
            }

            // Numbering starts at 1 and follows list order, so three photos become photo1, photo2
            // and photo3.
            int photoIndex = 1;
            for (String photo : photos) {
                // Each body reads the file at its path when the request is written, as image/jpg.
                RequestBody photoBody = RequestBody.create(MediaType.parse("image/jpg"), new File(photo));
                parts.put("photo" + photoIndex, photoBody);
                photoIndex++;
            }

            // Only the latest request's disposable is kept, so a second send overwrites the first
            // one.
            disposable = api.claimProduct(orderId, parts)
                    .subscribe(this::onClaimSent, this::onClaimError);
        }
    }

    private void onClaimSent() {
        getView().hideDialog();
        getView().showClaimAccepted();
    }

    private void onClaimError(Throwable throwable) {
        getView().hideDialog();
        // ApiErrorConverter turns the throwable into the text shown in the red popup.
        getView().showError(ApiErrorConverter.INSTANCE.convert(throwable).resolveMessage(false, null, null));
    }
}
