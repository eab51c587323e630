/*
 * Hosts one order-detail fragment, built from the "order_id" and "to_edit_order" extras that
 * Companion.newIntent writes, so those keys must match in both places. On back press it looks at
 * the fragment manager's list. It skips Glide's lifecycle fragment when that fragment is last. If
 * the top fragment is an OrderDetailFragment, the press goes to it. If there is no fragment or the
 * top one is anything else, the activity falls back to the default back handling with a slide
 * transition.
 */
package ru.cynetro.igooods.ui.order.container;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.manager.SupportRequestManagerFragment;

import kotlin.collections.CollectionsKt;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import ru.cynetro.igooods.R;
import ru.cynetro.igooods.base.SingleFragmentActivity;
import ru.cynetro.igooods.order.detail2.OrderDetailFragment;

public final class OrderContainerActivity extends SingleFragmentActivity {
  /**
   * Built through the marker constructor, which simply calls the private one.
   */
  public static final Companion companion = new Companion(null);

  /**
   * Returns null for an empty list. It also returns null when Glide's fragment is the only entry,
   * because index size-2 = -1 throws and is caught. For [OrderDetailFragment,
   * SupportRequestManagerFragment], it picks index 0.
   */
  private  Fragment currentFragment() {
    List<Fragment> list = getSupportFragmentManager().getFragments();
    Intrinsics.checkNotNullExpressionValue(list, "supportFragmentManager.fragments");
    Fragment fragment = null;
    if (!list.isEmpty()) {
      Fragment last = CollectionsKt.lastOrNull(list);

      // Glide's lifecycle fragment may sit on top; the one below it is the current one
      if (last instanceof SupportRequestManagerFragment) {
        try  {
          fragment = list.get(list.size() - 2);
        } catch (Exception exception) {
          // no fragment below it
        }
      } else {
        fragment = last;
      }
    }

    return fragment;
  }

  private final void finishWithSlideAnimation() {
    // Calls super rather than this.onBackPressed, so it does not re-enter the override below. The
    // slide transition is then set on top of the default back handling.
    super.onBackPressed();
    overridePendingTransition(R.anim.slide_in_from_left, R.anim.slide_out_to_right);
  }

  @Override
  public Fragment createFragment() {
    // Missing extras give order id 0 and a non-editable screen.
    return OrderDetailFragment.factory.newInstance(getIntent().getLongExtra("order_id", 0L), getIntent().getBooleanExtra("to_edit_order", false));
  }

  @Override
  public void onBackPressed() {
    List<Fragment> list = getSupportFragmentManager().getFragments();
    Intrinsics.checkNotNullExpressionValue(list, "supportFragmentManager.fragments");
    // With no fragments there is nothing to delegate to, so the activity closes directly.
    if (list.isEmpty()) {
      finishWithSlideAnimation();
      return;
    }
    Fragment fragment = currentFragment();
    if (fragment == null) {
      finishWithSlideAnimation();
      return;
    }
    // Only an OrderDetailFragment takes the press. The activity then does nothing more, so leaving
    // the screen is up to that fragment.
    if (fragment instanceof OrderDetailFragment) {
      ((OrderDetailFragment) fragment).onBackPressed();
    } else {
      finishWithSlideAnimation();
    }
  }

  public static final class Companion {
    private Companion() {
    }

    /**
     * The extra keys written here are the ones createFragment reads.
     */
    public final Intent newIntent(Context context, long orderId, boolean isEditable) {
      Intrinsics.checkNotNullParameter(context, "context");
      Intent intent = new Intent(context, OrderContainerActivity.class);
      intent.putExtra("order_id", orderId);
      intent.putExtra("to_edit_order", isEditable);
      return intent;
    }

    public Companion(DefaultConstructorMarker marker) {
      this();
    }
  }
}
