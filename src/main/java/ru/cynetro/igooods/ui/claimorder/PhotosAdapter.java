/*
 * Shows a grid whose position 0 is always the add tile, with photo paths at positions 1 to n, so
 * position p maps to photoPaths index p-1. Taps on the add tile report onAddPhotoClick, or
 * onPhotoLimitReached once eight paths are listed. Taps on a photo report that path for removal.
 * getPhotos and setPhotos hand over the list object itself, not a copy.
 */
package ru.cynetro.igooods.ui.claimorder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import ru.cynetro.igooods.R;

public class PhotosAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<String> photoPaths = new ArrayList<>();
    private ClaimPhotosListener listener;

    public void addPhoto(String path) {
        photoPaths.add(path);
        // Because of the add tile, the new path's index size-1 appears at position size; for
        // example, the third photo lands at position 3.
        notifyItemInserted(photoPaths.size());
    }

    public void removePhoto(String path) {
        int index = photoPaths.indexOf(path);
        photoPaths.remove(index);
        // Shifted by one for the add tile.
        notifyItemRemoved(index + 1);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int itemType = getItemViewType(position);
        // Only photo tiles (type 1) need binding; the add tile has nothing to fill in.
        if (itemType == 1) {
            ((PhotoViewHolder) holder).bindPhoto(getPhotoPath(position));
        }
    }

    private String getPhotoPath(int position) {
        return photoPaths.get(position - 1);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            return new AddPhotoViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_add_claim_photo, parent, false));
        } else {
            return new PhotoViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_claim_photo, parent, false));
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public int getItemCount() {
        return photoPaths.size() + 1;
    }

    public List<String> getPhotos() {
        return photoPaths;
    }

    public void setListener(PhotosAdapter.ClaimPhotosListener listener) {
        this.listener = listener;
    }

    public void setPhotos(List<String> paths) {
        // No notify call is made. ClaimOrderActivity calls this in onCreate before the adapter is
        // attached to the RecyclerView.
        photoPaths = paths;
    }

    public interface ClaimPhotosListener {
        void onAddPhotoClick();

        void onPhotoRemoveRequested(String path);

        void onPhotoLimitReached();
    }

    private class AddPhotoViewHolder extends RecyclerView.ViewHolder {

        public AddPhotoViewHolder(View view) {
            super(view);
            view.setOnClickListener(v -> onAddClick(v));
        }

        private void onAddClick(View view) {
            // With 8 paths already listed, the tap reports the limit instead of opening the menu.
            if (photoPaths.size() < 8)
                listener.onAddPhotoClick();
            else
                listener.onPhotoLimitReached();
        }
    }

    public class PhotoViewHolder extends RecyclerView.ViewHolder {

        private ImageView imageView;

        public PhotoViewHolder(View view) {
            super(view);

            imageView = (ImageView) view.findViewById(R.id.imageViewPhoto);

            view.setOnClickListener(v -> onRemoveClick(v));
        }

        public void bindPhoto(String s) {

            Glide.with(itemView.getContext()).load(s).into(imageView);
        }

        private void onRemoveClick(View view) {
            // Subtracts one for the add tile to get the index into photoPaths.
            int position = getAdapterPosition() - 1;
            listener.onPhotoRemoveRequested(photoPaths.get(position));
        }
    }
}
