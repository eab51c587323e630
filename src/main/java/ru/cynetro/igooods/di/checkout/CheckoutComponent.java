/*
 * Declares the one injection entry point that fills a NoteFragment's dependencies.
 */
package ru.cynetro.igooods.di.checkout;

import ru.cynetro.igooods.checkout.note.NoteFragment;

public interface CheckoutComponent {

    void inject(NoteFragment noteFragment);
}
