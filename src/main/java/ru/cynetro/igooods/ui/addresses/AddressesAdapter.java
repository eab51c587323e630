/*
 * Feeds a RecyclerView with address rows and reports user actions and list changes to one
 * AddressesAdapterListener. setAddresses replaces the list as a whole, and removeAddress shrinks
 * it one row at a time. Clicks on a row or on its more button pass through the holder to the
 * dispatch helpers, which skip the call when no listener is set. The readOnly flag is checked only
 * when a holder is created.
 */
package ru.cynetro.igooods.ui.addresses;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import ru.cynetro.igooods.R;
import ru.cynetro.igooods.address.Address;
import ru.cynetro.igooods.address3.AddressFormatterKt;

public class AddressesAdapter extends RecyclerView.Adapter<AddressesAdapter.AddressViewHolder> {

    /**
     * setAddresses keeps the caller's list by reference and removeAddress removes from that same
     * list, so the list passed in must be modifiable.
     */
    private List<Address> addresses = new ArrayList<>();
    private AddressesAdapterListener listener;
    private boolean readOnly = false;

    public interface AddressesAdapterListener {

        void onItemsCountChanged();

        void onMoreClicked(View view, long addressId);

        void onListEmpty();

        void onAddressSelected(Address address);
    }

    class AddressViewHolder extends RecyclerView.ViewHolder {

        private TextView nameView;

        private TextView addressView;

        private ImageButton moreButton;

        AddressViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.textViewName);
            addressView = itemView.findViewById(R.id.textViewAddress);
            moreButton = itemView.findViewById(R.id.buttonMore);
            // Visibility is decided once per holder, so setReadOnly affects only holders created
            // after it is called.
            if (readOnly) {
                moreButton.setVisibility(View.GONE);
            }
        }

        private void onItemClicked(Address address, View view) {
            dispatchAddressClicked(address);
        }

        private void onMoreButtonClicked(Address address, View view) {
            // The more button itself is passed as the anchor for the popup menu.
            dispatchMoreClicked(moreButton, address.getId());
        }

        public void bind(Address s) {
            // An address with a null or empty name shows a placeholder string instead.
            if (TextUtils.isEmpty(s.getName())) {
                nameView.setText(R.string.address_new_address);
            } else {
                nameView.setText(s.getName());
            }
            addressView.setText(AddressFormatterKt.buildAddress(s, true));
            // Listeners are set again on every bind, so a recycled holder reports the address it
            // currently shows.
            itemView.setOnClickListener((view) -> onItemClicked(s, view));
            moreButton.setOnClickListener((view) -> onMoreButtonClicked(s, view));
        }
    }

    private void dispatchAddressClicked(Address address) {
        if (listener != null) {
            listener.onAddressSelected(address);
        }
    }

    private void dispatchMoreClicked(View anchorView, long addressId) {
        if (listener != null) {
            listener.onMoreClicked(anchorView, addressId);
        }
    }

    /**
     * Searches by id; only the first match is removed and animated, and onItemsCountChanged fires
     * only when a match is found. The empty check runs even when nothing matched. A listener must
     * be set before this is called, because these calls have no null check, unlike the dispatch
     * helpers.
     */
    public void removeAddress(long addressId) {
        for (int i = 0; i < addresses.size(); ++i) {
            if (addresses.get(i).getId() == addressId) {
                addresses.remove(i);
                notifyItemRemoved(i);
                listener.onItemsCountChanged();
                break;
            }
        }
        if (addresses.isEmpty()) {
            listener.onListEmpty();
        }
    }

    public Address getAddress(int position) {
        return addresses.get(position);
    }

    @Override
    public void onBindViewHolder(AddressViewHolder addressViewHolder, int i) {
        addressViewHolder.bind(getAddress(i));
    }

    @Override
    public AddressViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View inflated = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_address, viewGroup, false);
        return new AddressViewHolder(inflated);
    }

    public void setAddresses(List<Address> addresses) {
        this.addresses = addresses;
        notifyDataSetChanged();
    }

    public void setReadOnly(boolean readOnly) {
        this.readOnly = readOnly;
    }

    public void setListener(AddressesAdapterListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return addresses.size();
    }
}
