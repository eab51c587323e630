/*
 * Binds one ContactItem to a support row. The root TextView shows a title chosen by the item's
 * type, and a child supportView forwards taps to the callback the adapter supplied.
 */
package ru.cynetro.igooods.support.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import ru.cynetro.igooods.ResourceIds;
import ru.cynetro.igooods.contact.ContactItem;
import ru.cynetro.igooods.contact.SupportMail;
import ru.cynetro.igooods.contact.SupportPhone;
import ru.cynetro.igooods.contact.SupportSocial;
import ru.cynetro.igooods.util.ext.ViewExtensionsKt;

public final class SupportViewHolder extends RecyclerView.ViewHolder {
    /**
     * Shared with every other holder made by the same adapter.
     */
    private final Function1<ContactItem, Unit> clickListener;

    /**
     * The cast in each case assumes getType matches the concrete class: MAIL is SupportMail, PHONE
     * is SupportPhone, SOCIAL_NETWORK is SupportSocial. Any other type throws kotlin.NoWhenBranchMatchedException.
     */
    public final void bind(ContactItem supportItem) {
        Intrinsics.checkNotNullParameter(supportItem, "supportItem");
        // the item view itself is the title TextView
        TextView titleView = (TextView)this.itemView;

        String title;
        switch(supportItem.getType()) {
            case MAIL:
                SupportMail mail = (SupportMail)supportItem;
                title = mail.getTitle();
                break;
            case PHONE:
                SupportPhone phone = (SupportPhone)supportItem;
                title = phone.getTitle();
                break;
            case SOCIAL_NETWORK:
                SupportSocial social = (SupportSocial)supportItem;
                // Social items take their title from the name of the nested support object, not
                // from a title getter.
                title = social.getSupport().getName();
                break;
            default:
                throw new kotlin.NoWhenBranchMatchedException();
        }

        ViewExtensionsKt.setTextValue(titleView, title);
        // Looked up again on each bind, since the holder keeps no reference to the child view.
        TextView supportView = (TextView)this.itemView.findViewById(ResourceIds.supportView);
        Intrinsics.checkNotNullExpressionValue(supportView, "itemView.supportView");
        // Captures this call's supportItem, so the listener created here reports the item of this
        // bind and not a later one.
        final class ClickAction extends kotlin.jvm.internal.Lambda<Unit> implements Function0<Unit> {
            public final void onClick() {
                clickListener.invoke(supportItem);
            }

            @Override
            public Unit invoke() {
                onClick();
                return Unit.INSTANCE;
            }

            ClickAction() {
                // The argument is the lambda's arity: zero parameters.
                super(0);
            }
        }
        ViewExtensionsKt.setOnClickCompat(supportView, new ClickAction());
    }

    public SupportViewHolder(View itemView, Function1<? super ContactItem, Unit> onSupportClick) {
        super(itemView);
        Intrinsics.checkNotNullParameter(itemView, "itemView");
        Intrinsics.checkNotNullParameter(onSupportClick, "onSupportClick");
        this.clickListener = (Function1<ContactItem, Unit>)onSupportClick;
    }
}
