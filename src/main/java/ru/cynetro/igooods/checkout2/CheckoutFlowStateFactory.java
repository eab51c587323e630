/*
 * Provider that returns a new CheckoutFlowStateImpl on every get(), so two get() calls never share
 * streams or a ready flag. The factory itself is a stateless singleton.
 */
package ru.cynetro.igooods.checkout2;

import javax.inject.Provider;

public final class CheckoutFlowStateFactory implements Provider<CheckoutFlowStateImpl> {
    private static final CheckoutFlowStateFactory INSTANCE = new CheckoutFlowStateFactory();

    public static CheckoutFlowStateFactory getInstance() {
        return INSTANCE;
    }

    public static CheckoutFlowStateImpl createState() {
        return new CheckoutFlowStateImpl();
    }

    @Override
    public CheckoutFlowStateImpl get() {
        return createState();
    }
}
