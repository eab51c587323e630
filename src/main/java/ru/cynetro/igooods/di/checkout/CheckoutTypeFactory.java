/*
 * Supplies the NoteType held by a CheckoutParams instance as a provider. get delegates through
 * provideInstance to proxyProvideType, which reads getType.
 */
package ru.cynetro.igooods.di.checkout;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.cynetro.igooods.checkout.note.NoteType;

public final class CheckoutTypeFactory implements Provider<NoteType> {

    private final CheckoutParams module;

    public CheckoutTypeFactory(CheckoutParams module) {
        this.module = module;
    }

    public static CheckoutTypeFactory create(CheckoutParams module) {
        return new CheckoutTypeFactory(module);
    }

    public static NoteType provideInstance(CheckoutParams module) {
        return proxyProvideType(module);
    }

    /**
     * Preconditions.checkNotNull throws a NullPointerException with this message when getType
     * returns null. The CheckoutParams constructor already rejects a null type, so the value comes
     * back unchanged.
     */
    public static NoteType proxyProvideType(CheckoutParams instance) {
        return Preconditions.checkNotNull(instance.getType(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public NoteType get() {
        return provideInstance(module);
    }
}
