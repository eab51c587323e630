/*
 * Carries the contact items and entry point a support screen is opened with; SupportFromFactory
 * and SupportItemsFactory read them for SupportComponent.
 */
package ru.cynetro.igooods.support;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

import ru.cynetro.igooods.contact.ContactItem;
import ru.cynetro.igooods.support2.SupportEntryPoint;

public final class SupportModule {
    private final ArrayList<ContactItem> supportItems;
    private final SupportEntryPoint from;

    /**
     * Both arguments must be non-null; checkNotNullParameter throws otherwise, before any field is
     * set.
     */
    public SupportModule(ArrayList<ContactItem> supportItems, SupportEntryPoint from) {
        Intrinsics.checkNotNullParameter(supportItems, "supportItems");
        Intrinsics.checkNotNullParameter(from, "from");
        this.supportItems = supportItems;
        this.from = from;
    }

    public final SupportEntryPoint getFrom() {
        return this.from;
    }

    public final ArrayList<ContactItem> getSupportItems() {
        return this.supportItems;
    }
}
