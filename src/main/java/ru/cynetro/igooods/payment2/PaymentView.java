/*
 * The MVP view contract: the presenter pushes each complete ReplacementState through renderState.
 */
package ru.cynetro.igooods.payment2;

import com.arellomobile.mvp.MvpView;
import ru.cynetro.igooods.replacement.state.ReplacementState;

public interface PaymentView extends MvpView {
    void renderState(ReplacementState replacementState);
}
