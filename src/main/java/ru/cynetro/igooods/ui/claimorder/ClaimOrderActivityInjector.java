/*
 * Static setters that the dependency component uses to put the photo adapter and the presenter
 * into ClaimOrderActivity's package-private fields before onCreate uses them.
 */
package ru.cynetro.igooods.ui.claimorder;

public final class ClaimOrderActivityInjector {
    public static void setPhotosAdapter(ClaimOrderActivity target, PhotosAdapter photosAdapter) {
        target.photosAdapter = photosAdapter;
    }

    public static void setClaimPresenter(ClaimOrderActivity target, ClaimOrderPresenter claimPresenter) {
        target.presenter = claimPresenter;
    }
}
