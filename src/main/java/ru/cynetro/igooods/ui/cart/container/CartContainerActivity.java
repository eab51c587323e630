/*
 * Hosts a single cart fragment in the activity_container layout and animates the screen sliding up
 * on open and down on back. The Companion builds the launch intents, optionally with a "message"
 * extra, which createCartFragment later reads and passes to the cart fragment factory. onCreate
 * adds the fragment only on a fresh start, because after recreation the fragment manager restores
 * the existing fragment and replacing it would throw away its restored state.
 */
package ru.cynetro.igooods.ui.cart.container;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import ru.cynetro.igooods.R;
import ru.cynetro.igooods.base.FragmentResultActivity;
import ru.cynetro.igooods.ui.cart.CartFragment;

public final class CartContainerActivity extends FragmentResultActivity {
    public static final Companion companion = new Companion(null);

    /**
     * Uses replace rather than add, so whatever sits in fragmentContainer is swapped out; commit
     * schedules the transaction instead of running it at once.
     */
    private final void showCartFragment() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fragmentContainer, createCartFragment());
        transaction.commit();
    }

    private final Fragment createCartFragment() {
        // The extra is null when the activity was started through createIntent, or through
        // createWithMessage with a null message, so the factory receives null in those cases.
        return CartFragment.Factory.newInstance(getIntent().getStringExtra("message"));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Called after super so it applies to the closing transition: no enter animation for the
        // screen beneath, and slide_down for this one.
        overridePendingTransition(0, R.anim.slide_down);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pairs with the slide_down exit in onBackPressed: slide_up for the entering activity and
        // none for the one underneath.
        overridePendingTransition(R.anim.slide_up, 0);
        setContentView(R.layout.activity_container);
        if (savedInstanceState == null) {
            showCartFragment();
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public final Intent createIntent(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            return new Intent(context, CartContainerActivity.class);
        }

        public final Intent createWithMessage(Context context, String message) {
            Intrinsics.checkNotNullParameter(context, "context");
            // The message may be null; the key matches the one createCartFragment reads back.
            Intent putExtra = new Intent(context, CartContainerActivity.class).putExtra("message", message);
            Intrinsics.checkNotNullExpressionValue(putExtra, "Intent(context, CartCont…tra(ARG_MESSAGE, message)");
            return putExtra;
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
