package ru.cynetro.igooods.di.cart;

public final class CartModule {
    /**
     * The message the cart was opened with (the "message" argument); null when there is none.
     * The presenter shows it once, on its first attach.
     */
    private final String message;

    public CartModule(String message) {
        this.message = message;
    }

    public final String getMessage() {
        return this.message;
    }
}
