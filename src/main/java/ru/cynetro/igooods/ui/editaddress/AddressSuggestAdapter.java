/*
 * Supplies address rows for a dropdown. Each row shows the address without its flat.
 */
package ru.cynetro.igooods.ui.editaddress;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

import ru.cynetro.igooods.R;
import ru.cynetro.igooods.address.Address;

public final class AddressSuggestAdapter extends ArrayAdapter<Address> {
    public AddressSuggestAdapter(Context context, List<Address> addresses) {
        super(context, R.layout.item_autocomplete_address, addresses);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates a new row on every call and ignores convertView. A null item sets null text,
        // which leaves the row blank.
        View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_autocomplete_address, parent, false);

        ((TextView) rootView.findViewById(R.id.textViewAddressContent)).setText(getItem(position) == null ? null : getItem(position).getFullAddressWithoutFlat());

        return rootView;
    }

}
