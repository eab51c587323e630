package ru.cynetro.igooods.order.rating.presentation;

/**
 * Base of the button click handlers: a reference to one no-argument method of the bound presenter
 * (the receiver). The name and signature describe the referenced method.
 */
abstract class BoundPresenterReference {
    protected final Object receiver;
    protected final Class<?> owner;
    protected final String name;
    protected final String signature;

    BoundPresenterReference(int arity, Object receiver, Class<?> owner, String name, String signature, int flags) {
        this.receiver = receiver;
        this.owner = owner;
        this.name = name;
        this.signature = signature;
    }

    @Override
    public String toString() {
        return "function " + name + " (bound to " + owner.getSimpleName() + ")";
    }
}
