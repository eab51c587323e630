package ru.cynetro.igooods.support.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import h.r;
import h.y.c.a_2;
import h.y.c.l_2;
import app.reflect.collections.k_2;

import ru.cynetro.igooods.ResourceIds;
import ru.cynetro.igooods.contact.ContactItem;
import ru.cynetro.igooods.contact.SupportMail;
import ru.cynetro.igooods.contact.SupportPhone;
import ru.cynetro.igooods.contact.SupportSocial;
import ru.cynetro.igooods.util.ext.ViewExtensionsKt;

public final class SupportViewHolder extends RecyclerView.e0 {
    private final l_2<ContactItem, r> clickListener;

    /**
     * The cast in each case assumes getType matches the concrete class: MAIL is SupportMail, PHONE
     * is SupportPhone, SOCIAL_NETWORK is SupportSocial. Any other type throws h.k_2.
     */
    public final void bind(ContactItem supportItem) {
        k_2.g(supportItem, "supportItem");
        // the item view itself is the title TextView
        TextView titleView = (TextView)this.a;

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
                // Social items show the name of their support entry, while mail and phone items
                // use their own title.
                title = social.getSupport().getName();
                break;
            default:
                throw new h.k_2();
        }

        ViewExtensionsKt.setTextValue(titleView, title);
        // The title goes on the item view, but the click handler goes on the view found by
        // ResourceIds.supportView.
        TextView supportView = (TextView)this.a.findViewById(ResourceIds.supportView);
        k_2.f(supportView, "itemView.supportView");
        // Each bind installs a new ClickAction that captures this supportItem, so a recycled
        // holder reports the item it was bound to last.
        final class ClickAction extends h.y.d.l_2 implements a_2<r> {
            public final void onClick() {
                clickListener.c(supportItem);
            }

            @Override
            public Object invoke() {
                onClick();
                return r.a;
            }

            ClickAction() {
                super(0);
            }
        }
        ViewExtensionsKt.setOnClickCompat(supportView, new ClickAction());
    }

    public SupportViewHolder(View itemView, l_2<? super ContactItem, r> onSupportClick) {
        super(itemView);
        k_2.g(itemView, "itemView");
        k_2.g(onSupportClick, "onSupportClick");
        this.clickListener = (l_2<ContactItem, r>)onSupportClick;
    }
}
