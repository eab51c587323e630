/*
 * Feeds the checkout screen's RecyclerView from a list of CheckoutBase items, each tagged with a
 * CheckoutViewType enum value. updateItems swaps in a copy of the new list and, when the wrapper
 * asks for it, runs DiffUtil through DiffCallback to dispatch the changes. getItemViewType turns
 * each item's enum into its ordinal, and onCreateViewHolder maps that ordinal back to a holder
 * class and layout. onBindViewHolder then switches on the enum again to cast both holder and item
 * to the matching pair. Every holder created receives the shared missClickSubject; ten of the
 * twelve holder types also receive the presenter, and five receive the resource provider.
 */
package ru.cynetro.igooods.checkout.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.subjects.PublishSubject;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

import ru.cynetro.igooods.R;
import ru.cynetro.igooods.infra.resource.ResourceProvider;
import ru.cynetro.igooods.checkout.adapter.holder.AddressReadOnlyViewHolder;
import ru.cynetro.igooods.checkout.adapter.holder.AddressViewHolder;
import ru.cynetro.igooods.checkout.adapter.holder.DeliveryTimeViewHolder;
import ru.cynetro.igooods.checkout.adapter.holder.ExtraViewHolder;
import ru.cynetro.igooods.checkout.adapter.holder.FirstHeaderViewHolder;
import ru.cynetro.igooods.checkout.adapter.holder.GooglePayViewHolder;
import ru.cynetro.igooods.checkout.adapter.holder.HeaderViewHolder;
import ru.cynetro.igooods.checkout.adapter.holder.PayViewHolder;
import ru.cynetro.igooods.checkout.adapter.holder.PaymentTypeViewHolder;
import ru.cynetro.igooods.checkout.adapter.holder.PersonalViewHolder;
import ru.cynetro.igooods.checkout.adapter.holder.ReplacementProductReadOnlyViewHolder;
import ru.cynetro.igooods.checkout.adapter.holder.ReplacementProductViewHolder;
import ru.cynetro.igooods.checkout.item.CheckoutAddress;
import ru.cynetro.igooods.checkout.item.CheckoutAddressReadOnly;
import ru.cynetro.igooods.checkout.item.CheckoutBase;
import ru.cynetro.igooods.checkout.item.CheckoutBaseListWrapper;
import ru.cynetro.igooods.checkout.item.CheckoutDeliveryTime;
import ru.cynetro.igooods.checkout.item.CheckoutExtra;
import ru.cynetro.igooods.checkout.item.CheckoutFirstHeader;
import ru.cynetro.igooods.checkout.item.CheckoutHeader;
import ru.cynetro.igooods.checkout.item.CheckoutPay;
import ru.cynetro.igooods.checkout.item.CheckoutPaymentType;
import ru.cynetro.igooods.checkout.item.CheckoutPersonal;
import ru.cynetro.igooods.checkout.item.CheckoutReplacementProduct;
import ru.cynetro.igooods.checkout.item.CheckoutReplacementProductReadOnly;
import ru.cynetro.igooods.checkout.item.CheckoutViewType;
import ru.cynetro.igooods.checkout2.CheckoutFlowPresenterView;
import ru.cynetro.igooods.common.diff.DiffCallback;

public final class CheckoutAdapter
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Presenter passed into ten of the twelve holder types. The adapter itself calls only getTitle
     * and getSubtitle on it, when it builds an ExtraViewHolder.
     */
    private final CheckoutFlowPresenterView presenter;
    private final ResourceProvider resourceManager;
    /**
     * One subject shared by every holder this adapter creates, so all holders hold the same
     * instance the owner passed in.
     */
    private final PublishSubject<Object> missClickSubject;
    /**
     * Current snapshot backing getItemCount, getItemViewType and onBindViewHolder. It starts as an
     * empty list, so the count is 0 until the first updateItems. This class only ever replaces it
     * as a whole and never changes it in place.
     */
    private List<? extends CheckoutBase> items;

    public CheckoutAdapter(CheckoutFlowPresenterView checkoutPresenter, ResourceProvider resourceManager, PublishSubject<Object> missClickSubject) {
        super();
        Intrinsics.checkNotNullParameter(checkoutPresenter, "checkoutPresenter");
        Intrinsics.checkNotNullParameter(resourceManager, "resourceManager");
        Intrinsics.checkNotNullParameter(missClickSubject, "missClickSubject");
        this.presenter = checkoutPresenter;
        this.resourceManager = resourceManager;
        this.missClickSubject = missClickSubject;
        this.items = CollectionsKt.emptyList();
    }

    /**
     * Inflates layoutId with viewGroup as parent so the layout's own layout params are resolved,
     * but with attachToRoot false. RecyclerView attaches holder views itself, and adding a view
     * that already has a parent would fail.
     */
    private final View inflate(int layoutId, ViewGroup viewGroup) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(layoutId, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(view, "from(viewGroup.context).\u2026youtId, viewGroup, false)");
        return view;
    }

    /**
     * Replaces the items with a copy of the wrapper's list. When getNeedInvalidate is true, the
     * change is diffed against the old list and the RecyclerView is told which rows were inserted,
     * removed, moved or changed. When it is false, the list is swapped and this method sends no
     * notification.
     */
    public final void updateItems(CheckoutBaseListWrapper wrapper) {
        Intrinsics.checkNotNullParameter(wrapper, "wrapper");
        if (wrapper.getNeedInvalidate()) {
            // The diff must be computed before items is reassigned, since DiffCallback reads the
            // old list. Updates are dispatched only afterwards, because dispatchUpdatesTo notifies
            // the RecyclerView, which must already see the new list and its size when it asks the
            // adapter.
            DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new DiffCallback<>(this.items, wrapper.getCheckoutItems()));
            Intrinsics.checkNotNullExpressionValue(diffResult, "calculateDiff(diffCallback)");
            // Copying into an ArrayList keeps later changes to the wrapper's list from reaching
            // the adapter's snapshot; the item objects themselves are shared, not copied.
            this.items = new ArrayList<>(wrapper.getCheckoutItems());
            diffResult.dispatchUpdatesTo(this);
        } else {
            this.items = new ArrayList<>(wrapper.getCheckoutItems());
        }

    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Uses the enum ordinal as the view type. For an item whose value is HEADER, this returns
        // HEADER.ordinal(), which onCreateViewHolder matches to a HeaderViewHolder on
        // view_checkout_header. Reordering CheckoutViewType changes these numbers, but both sides
        // stay consistent because both read ordinal().
        return this.items.get(position).getValue().ordinal();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // Switches on the same enum that chose the holder type, so each cast pairs the holder
        // built for that ordinal with the item subclass for that value. An item's class must agree
        // with its enum value, or the item cast fails.
        switch ((items.get(position)).getValue()) {
            case FIRST_HEADER:
                ((FirstHeaderViewHolder)holder).bind((CheckoutFirstHeader) (items.get(position)));
                break;
            case HEADER:
                ((HeaderViewHolder)holder).bind((CheckoutHeader) (items.get(position)));
                break;
            case ADDRESS:
                ((AddressViewHolder)holder).bind((CheckoutAddress) (items.get(position)));
                break;
            case ADDRESS_READ_ONLY:
                ((AddressReadOnlyViewHolder)holder).bind((CheckoutAddressReadOnly) (items.get(position)));
                break;
            case PERSONAL:
                ((PersonalViewHolder)holder).bind((CheckoutPersonal) (items.get(position)));
                break;
            case DELIVERY_TIME:
                ((DeliveryTimeViewHolder)holder).bind((CheckoutDeliveryTime) (items.get(position)));
                break;
            case PAYMENT_TYPE:
                ((PaymentTypeViewHolder)holder).bind((CheckoutPaymentType) (items.get(position)));
                break;
            case EXTRA:
                ((ExtraViewHolder)holder).bind((CheckoutExtra) (items.get(position)));
                break;
            case REPLACEMENT_PRODUCT:
                ((ReplacementProductViewHolder)holder).bind((CheckoutReplacementProduct) (items.get(position)));
                break;
            case REPLACEMENT_PRODUCT_READ_ONLY:
                ((ReplacementProductReadOnlyViewHolder)holder).bind((CheckoutReplacementProductReadOnly) (items.get(position)));
                break;
            case PAY:
                ((PayViewHolder)holder).bind((CheckoutPay) (items.get(position)));
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        RecyclerView.ViewHolder holder;
        // Maps the ordinal from getItemViewType back to a holder through an if-chain, comparing it
        // against each type's ordinal() in turn.
        if (viewType == CheckoutViewType.FIRST_HEADER.ordinal()) {
            holder = new FirstHeaderViewHolder(this.inflate(R.layout.view_checkout_first_header, parent), this.missClickSubject);
        } else if (viewType == CheckoutViewType.HEADER.ordinal()) {
            holder = new HeaderViewHolder(this.inflate(R.layout.view_checkout_header, parent), this.missClickSubject);
        } else if (viewType == CheckoutViewType.ADDRESS.ordinal()) {
            CheckoutFlowPresenterView presenter;
            // this.presenter is passed twice: the assignment inside the argument list stores it in
            // the local, and then the local is passed again. Both presenter parameters of the
            // constructor therefore receive the same object.
            holder = new AddressViewHolder(this.inflate(R.layout.view_checkout_address, parent), this.resourceManager, presenter = this.presenter, presenter, this.missClickSubject);
        } else if (viewType == CheckoutViewType.ADDRESS_READ_ONLY.ordinal()) {
            holder = new AddressReadOnlyViewHolder(this.inflate(R.layout.view_checkout_address_read_only, parent), this.presenter, this.missClickSubject, this.resourceManager);
        } else if (viewType == CheckoutViewType.PERSONAL.ordinal()) {
            CheckoutFlowPresenterView presenter;
            holder = new PersonalViewHolder(this.inflate(R.layout.view_checkout_personal_data, parent), this.resourceManager, presenter = this.presenter, presenter, this.missClickSubject);
        } else if (viewType == CheckoutViewType.DELIVERY_TIME.ordinal()) {
            holder = new DeliveryTimeViewHolder(this.inflate(R.layout.view_checkout_delivery_time, parent), this.presenter, this.missClickSubject);
        } else if (viewType == CheckoutViewType.PAYMENT_TYPE.ordinal()) {
            holder = new PaymentTypeViewHolder(this.inflate(R.layout.view_checkout_payment_type, parent), this.presenter, this.missClickSubject);
        } else if (viewType == CheckoutViewType.EXTRA.ordinal()) {
            CheckoutFlowPresenterView presenter;
            // getTitle and getSubtitle are read once, when this holder is created. RecyclerView
            // reuses holders across binds, so these constructor arguments are not read again when
            // the row rebinds.
            holder = new ExtraViewHolder(this.inflate(R.layout.view_checkout_extra, parent), this.resourceManager, presenter = this.presenter, presenter, this.missClickSubject, presenter.getTitle(), this.presenter.getSubtitle());
        } else if (viewType == CheckoutViewType.REPLACEMENT_PRODUCT.ordinal()) {
            holder = new ReplacementProductViewHolder(this.inflate(R.layout.view_checkout_replacement_product, parent), this.presenter, this.missClickSubject);
        } else if (viewType == CheckoutViewType.REPLACEMENT_PRODUCT_READ_ONLY.ordinal()) {
            holder = new ReplacementProductReadOnlyViewHolder(this.inflate(R.layout.view_checkout_replacement_product_read_only, parent), this.resourceManager, this.presenter, this.missClickSubject);
        } else if (viewType == CheckoutViewType.PAY.ordinal()) {
            holder = new PayViewHolder(this.inflate(R.layout.view_checkout_pay, parent), this.presenter, this.missClickSubject);
        } else {
            // GOOGLE_PAY is the last type checked. Any other view type outside the twelve handled
            // ordinals ends here with an IllegalStateException.
            if (viewType != CheckoutViewType.GOOGLE_PAY.ordinal()) {
                throw new IllegalStateException("unknown view holder");
            }

            holder = new GooglePayViewHolder(this.inflate(R.layout.view_checkout_google_pay, parent), this.presenter, this.missClickSubject);
        }

        return holder;
    }
}
