/*
 * Records and replays render calls for TechWorkView. Each render is wrapped in a RenderCommand and
 * queued under tag "redraw" with the add-to-end-single strategy, so only the latest state is kept.
 * It is forwarded to any views already attached, and a view that attaches later receives the
 * queued state.
 */
package ru.cynetro.igooods.ui.techwork;

import java.util.Set;

import ru.cynetro.igooods.ui.techwork.info.TechWorkItem;

public class TechWorkViewState extends com.arellomobile.mvp.viewstate.MvpViewState<TechWorkView> implements TechWorkView {
   @Override
   public void render(TechWorkItem state) {
      TechWorkViewState.RenderCommand command = new TechWorkViewState.RenderCommand(state);
      this.mViewCommands.beforeApply(command);
      Set<TechWorkView> views = this.mViews;
      if (views != null && !views.isEmpty()) {
         for (TechWorkView view : this.mViews) {
            view.render(state);
         }

         this.mViewCommands.afterApply(command);
      }

   }

   public class RenderCommand extends com.arellomobile.mvp.viewstate.ViewCommand<TechWorkView> {
      public final TechWorkItem state;

      RenderCommand(TechWorkItem state) {
         super("redraw", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
         this.state = state;
      }

      @Override
      public void apply(TechWorkView view) {
         view.render(this.state);
      }
   }
}
