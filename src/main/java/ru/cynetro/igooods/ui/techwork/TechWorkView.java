/*
 * The screen contract: the presenter pushes one whole TechWorkItem per render call.
 */
package ru.cynetro.igooods.ui.techwork;

import ru.cynetro.igooods.ui.techwork.info.TechWorkItem;

public interface TechWorkView extends com.arellomobile.mvp.MvpView {
   void render(TechWorkItem state);
}
