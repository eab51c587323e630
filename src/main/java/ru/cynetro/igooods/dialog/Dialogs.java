/*
 * Builds three Material alert dialogs: promo code entry, a merge-order product list and a
 * points-spending picker. Each method returns the created dialog without showing it. Results go
 * back through PromoCodeListener, PointsListener or a plain DialogInterface listener.
 * createTitleDialogBuilder supplies the shared custom title for the first two dialogs, while the
 * points dialog inflates its own title and colors the point count.
 */
package ru.cynetro.igooods.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Spannable;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.util.List;

import ru.cynetro.igooods.R;
import ru.cynetro.igooods.product.Product;
import ru.cynetro.igooods.decoration.RangeDividerDecoration;

public final class Dialogs {

    public static Dialog showPromoCodeDialog(Context context, final PromoCodeListener listener) {
        View view = View.inflate(context, R.layout.dialog_enter_promocode, null);
        final EditText editTextPromocode = (EditText) view.findViewById(R.id.editTextPromocode);

        // The dialog has to exist before the editor listener below is attached, because that
        // listener dismisses it. AlertDialog closes itself after any button click, so the empty
        // decline handler is enough to close it.
        final AlertDialog dialog = createTitleDialogBuilder(context, R.string.dialog_enter_promocode_title)
                .setView(view)
                .setNegativeButton(R.string.dialog_action_decline, (di, which) -> {
                        // empty handler to dismiss
                })
                .setPositiveButton(R.string.dialog_action_accept, (di, which) -> listener.onPromoCodeEntered(editTextPromocode.getText().toString()))
                .create();

        // Pressing Done on the keyboard acts like the accept button. Returning true consumes the
        // action, and any other action returns false so the default handling still runs.
        editTextPromocode.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                dialog.dismiss();
                listener.onPromoCodeEntered(editTextPromocode.getText().toString());
                return true;
            }
            return false;
        });

        return dialog;
    }

    public static Dialog showMergeOrderDialog(Context context, List<Product> products, DialogInterface.OnClickListener listener,
                                              DialogInterface.OnCancelListener cancelListener, int textButton, boolean repeatOrder) {
        View view = View.inflate(context, R.layout.dialog_merge_order, null);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerViewProducts);
        MergeOrderAdapter adapter = new MergeOrderAdapter(products, repeatOrder);
        // The adapter puts a message row at 0 and products at 1..size, so this range draws a
        // divider under every product row but not under the message. Example: 3 products give rows
        // 0..3 and dividers after rows 1, 2 and 3.
        RangeDividerDecoration decoration = new RangeDividerDecoration(context, RecyclerView.VERTICAL);
        decoration.setRange(1, products.size());
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addItemDecoration(decoration);

        int buttonId = textButton;
        // A textButton of 0 means no label resource was given, so the label falls back to the
        // continue string.
        if (textButton == 0) {
            buttonId = R.string.dialog_action_continue;
        }

        return createTitleDialogBuilder(context, R.string.merge_order_title)
                .setView(view)
                .setOnCancelListener(cancelListener)
                .setPositiveButton(buttonId, listener)
                .create();
    }

    public static Dialog showSpendPointsDialog(Context context, int points, int maxPoints, String promoCode,
                                               final PointsListener pointsListener) {
        View titleView = View.inflate(context, R.layout.dialog_spend_points_title, null);
        TextView textViewTitle = (TextView) titleView.findViewById(R.id.textViewTitle);
        String titleStart = context.getString(R.string.spend_points_title_start) + " ";
        // The span covers as many characters as the number has digits, starting right after the
        // prefix. It hits the number only when the plural text begins with it. Example: 150 points
        // colors three characters.
        String titleColoredPart = String.valueOf(points);

        // BufferType.SPANNABLE makes getText return a Spannable, and the cast on the next line
        // depends on that.
        textViewTitle.setText(titleStart + context.getResources().getQuantityString(R.plurals.count_points, points, points), TextView.BufferType.SPANNABLE);
        Spannable coloredTitle = (Spannable) textViewTitle.getText();

        coloredTitle.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.pale_olive_green)),
                titleStart.length(), titleStart.length() + titleColoredPart.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        View view = View.inflate(context, R.layout.dialog_spend_points, null);

        final LinearLayout linearLayoutNormal = (LinearLayout) view.findViewById(R.id.linearLayoutNormal);
        LinearLayout linearLayoutEmpty = (LinearLayout) view.findViewById(R.id.linearLayoutEmpty);

        final TextView textViewSelectedPoints = (TextView) view.findViewById(R.id.textViewSelectedPoints);
        TextView textViewPromoCode = (TextView) view.findViewById(R.id.textViewPromoCode);

        final SeekBar seekBarPoints = (SeekBar) view.findViewById(R.id.seekBarPoints);

        // With no points, the slider section is hidden and the empty-state section is shown in its
        // place.
        if (points > 0) {
            linearLayoutNormal.setVisibility(View.VISIBLE);
            linearLayoutEmpty.setVisibility(View.GONE);
        } else {
            linearLayoutNormal.setVisibility(View.GONE);
            linearLayoutEmpty.setVisibility(View.VISIBLE);
        }

        seekBarPoints.setMax(maxPoints);
        seekBarPoints.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(final SeekBar seekBar, final int progress, final boolean fromUser) {
                // The label follows every progress change, whether it comes from the user or from
                // code.
                textViewSelectedPoints.setText(context.getResources().getQuantityString(R.plurals.count_points, progress, progress));
            }

            @Override
            public void onStartTrackingTouch(final SeekBar seekBar) {
                // no-op
            }

            @Override
            public void onStopTrackingTouch(final SeekBar seekBar) {
                // no-op
            }
        });
        // Progress is set after the listener is attached so the label is filled for the starting
        // value. SeekBar caps a value above maxPoints at the max.
        seekBarPoints.setProgress(points);

        textViewPromoCode.setText(promoCode);

        AlertDialog.Builder builder = new MaterialAlertDialogBuilder(context)
                .setCustomTitle(titleView)
                .setView(view);

        // Accept reports the slider's value at the moment of the click. With zero points only an
        // OK button is offered.
        if (points > 0) {
            builder.setNegativeButton(R.string.dialog_action_decline, (di, which) -> {
                    // empty to dismiss
            })
                    .setPositiveButton(R.string.dialog_action_accept, (di, which) -> pointsListener.onPointsSelected(seekBarPoints.getProgress()));
        } else {
            builder.setNegativeButton(R.string.dialog_action_ok, (di, which) -> {
                // empty to dismiss
            });
        }

        return builder.create();
    }

    /**
     * Inflates the shared title layout, fills in the given string resource, and returns a builder
     * with that title so callers can add their view and buttons.
     */
    private static AlertDialog.Builder createTitleDialogBuilder(Context context, int titleRes) {
        View titleView = View.inflate(context, R.layout.dialog_common_title, null);
        TextView textViewTitle = (TextView) titleView.findViewById(R.id.textViewTitle);
        textViewTitle.setText(context.getString(titleRes));

        return new MaterialAlertDialogBuilder(context).setCustomTitle(titleView);
    }
}
