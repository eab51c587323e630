/*
 * Builds loading placeholder views for the orders screen. OrdersFragment.renderSkeletons passes
 * its active and total order counts and adds the returned views in order.
 */
package ru.cynetro.igooods.ui.orders;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import ru.cynetro.igooods.R;
import ru.cynetro.igooods.util.ext.ViewExtensionsKt;

public final class SkeletonFactory {
   // Filled skeletons come first, then plain ones; at most five in total.
   public final List<View> buildSkeletons(Context context, int countOfFilledSkeletons, int countOfAllSkeletons) {
      List<View> skeletons = new ArrayList<>();
      // The cap is shared by both loops, and each loop checks the list size before it adds a view.
      byte maxSkeletons = 5;
      int emptyCount = 0;
      // Adds min(countOfFilledSkeletons, 5) filled views; a zero or negative count skips this
      // loop.
      if (countOfFilledSkeletons > 0) {
         int filledCount = 0;

         while(true) {
            ++filledCount;
            View view;
            if (skeletons.size() >= maxSkeletons) {
               break;
            }

            view = LayoutInflater.from(context).inflate(R.layout.view_order_skeleton_filled, null);
            // Inflated with no parent, so layout params are set here: full width (-1 is
            // MATCH_PARENT) and 192 dp tall.
            view.setLayoutParams(new ViewGroup.LayoutParams(-1, ViewExtensionsKt.dpToPx(192)));
            skeletons.add(view);
            if (filledCount >= countOfFilledSkeletons) {
               break;
            }
         }
      }

      // The plain count is total minus filled. For example, 2 filled of 7 total leaves 5, but only
      // 3 fit under the cap. When filled exceeds total the result is negative and no plain view is
      // added.
      countOfAllSkeletons -= countOfFilledSkeletons;
      if (countOfAllSkeletons > 0) {
         do {
            ++emptyCount;
            if (skeletons.size() >= maxSkeletons) {
               break;
            }

            View emptyView = LayoutInflater.from(context).inflate(R.layout.view_order_skeleton, null);
            // Plain skeletons are 132 dp tall and also full width.
            emptyView.setLayoutParams(new ViewGroup.LayoutParams(-1, ViewExtensionsKt.dpToPx(132)));
            skeletons.add(emptyView);
         } while(emptyCount < countOfAllSkeletons);
      }

      return skeletons;
   }
}
