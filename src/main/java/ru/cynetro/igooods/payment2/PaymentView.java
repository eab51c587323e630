package ru.cynetro.igooods.payment2;

import c.c.a.g_2;
import ru.cynetro.igooods.replacement.state.ReplacementState;

/**
 * Every screen change arrives as one full ReplacementState.
 */
public interface PaymentView extends g_2 {
    void renderState(ReplacementState replacementState);
}
