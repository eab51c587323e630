package ru.cynetro.igooods.contact;

import android.os.Parcelable;

/**
 * Parcelable, so items can travel through Android Bundles and Intents. Each one reports its
 * ContactType.
 */
public interface ContactItem extends Parcelable {

    ContactType getType();

}
