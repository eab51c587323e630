/*
 * Full-screen host for the search fragment, opened for one shop and closed with a slide-back
 * animation. createIntent stores the shop id under shop_id, and createFragment reads it back,
 * falling back to 0 when the extra is absent.
 */
package ru.cynetro.igooods.ui.search.container;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import ru.cynetro.igooods.R;
import ru.cynetro.igooods.model.search.SearchArgs;
import ru.cynetro.igooods.base.SingleFragmentActivity;
import ru.cynetro.igooods.catalog.view.OrderAddMode;
import ru.cynetro.igooods.catalog.view.SearchFragment;

public final class SearchContainerActivity extends SingleFragmentActivity {

    public static final SearchContainerCompanion Companion = new SearchContainerCompanion(null);

    @Override
    public Fragment createFragment() {
        // The shop id is the only value taken from the intent; the other SearchArgs fields are
        // fixed.
        return SearchFragment.Factory.newInstance(new SearchArgs(OrderAddMode.DEFAULT, 0L, getIntent().getLongExtra("shop_id", 0L), null, null, null));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Called after super, so the slide animation applies to the finish that the back press
        // triggers.
        overridePendingTransition(R.anim.slide_in_from_left, R.anim.slide_out_to_right);
    }

    public static final class SearchContainerCompanion {
        private SearchContainerCompanion() {
        }

        public final Intent createIntent(Context context, long shopId) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intent intent = new Intent(context, SearchContainerActivity.class);
            intent.putExtra("shop_id", shopId);
            return intent;
        }

        public SearchContainerCompanion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
