/*
 * MVP view contract with a single command: show the given info provider.
 */
package ru.cynetro.igooods.replacement;

import com.arellomobile.mvp.MvpView;

public interface ReplacementView extends MvpView {
    void showState(ReplacementInfoProvider state);
}
