/*
 * Calls that ClaimOrderPresenter makes on ClaimOrderActivity: photo launches with permission
 * checks, the photo menu, error and success messages, and removal from the list.
 */
package ru.cynetro.igooods.ui.claimorder;

import ru.cynetro.igooods.base.MvpView;

public interface ClaimOrderView extends MvpView {

    void takePhoto();

    void pickFromGallery();

    void showError(String msg);

    void showPhotoMenu();

    void showClaimAccepted();

    void removePhoto(String deletePhotoPath);

    void prepareForPhotoPick();
}
