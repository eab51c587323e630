/*
 * Bottom sheet with two rows, take a photo and load from the gallery, each forwarding its click to
 * the Listener given by setListener(). The listener lives in a plain field rather than in the
 * arguments, so a fragment recreated by the system has none and its clicks do nothing until
 * setListener() is called again.
 */
package ru.cynetro.igooods.photomenu;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import ru.cynetro.igooods.R;

public class TakePhotoMenuFragment extends BottomSheetDialogFragment {

    private Listener listener;

    public static TakePhotoMenuFragment newInstance() {
        Bundle args = new Bundle();
        TakePhotoMenuFragment fragment = new TakePhotoMenuFragment();
        // The arguments bundle is empty; setting it only makes getArguments() non-null.
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_menu_take_photo, container, false);

        view.findViewById(R.id.layoutLoadFromGallery).setOnClickListener(this::onLoadFromGalleryClick);
        view.findViewById(R.id.layoutTakePhoto).setOnClickListener(this::onTakePhotoClick);

        return view;
    }

    private void onLoadFromGalleryClick(View view) {
        if (listener != null) listener.onLoadFromGallery();
    }

    private void onTakePhotoClick(View view) {
        if (listener != null) listener.onTakePhoto();
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public interface Listener {
        void onTakePhoto();

        void onLoadFromGallery();
    }
}
