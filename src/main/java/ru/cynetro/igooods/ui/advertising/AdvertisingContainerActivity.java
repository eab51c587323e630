/*
 * Hosts one advertising fragment built from an Advertising object passed in the launching intent.
 * Companion.createIntent stores that object under ARG_ADVERTISING, and createFragment reads it
 * back and hands it to AdvertisingFragment's factory. The activity must therefore be started with
 * an intent that carries the extra. Going back plays a slide-to-the-right transition.
 */
package ru.cynetro.igooods.ui.advertising;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.Window;

import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import ru.cynetro.igooods.R;
import ru.cynetro.igooods.advertising.Advertising;
import ru.cynetro.igooods.base.SingleFragmentActivity;

public final class AdvertisingContainerActivity extends SingleFragmentActivity {
    static final String ARG_ADVERTISING = "advertising";

    public static final Companion companion = new Companion(null);

    @Override
    public Fragment createFragment() {
        AdvertisingFragment.Companion fragmentCompanion = AdvertisingFragment.Companion;
        Intent intent = getIntent();
        Parcelable parcelableExtra = intent.getParcelableExtra(ARG_ADVERTISING);
        // If the extra is missing, this check throws a NullPointerException before a null can
        // reach the fragment.
        Intrinsics.checkNotNull(parcelableExtra);
        Intrinsics.checkNotNullExpressionValue(parcelableExtra, "intent.getParcelableExtra(ARG_ADVERTISING)!!");
        return fragmentCompanion.newInstance((Advertising) parcelableExtra);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Called after the super call, so this animation replaces the default one for the
        // finishing activity.
        overridePendingTransition(R.anim.slide_in_from_left, R.anim.slide_out_to_right);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int i = Build.VERSION.SDK_INT;
        // On API level 23 and above, window flag bit 512 is set. Passing it as both value and mask
        // leaves all other flags unchanged.
        if (23 <= i) {
            Window window = getWindow();
            window.setFlags(512, 512);
        }
    }

    public static final class Companion {

        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();

        }

        public final Intent createIntent(Context context, Advertising advertising) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(advertising, "advertising");
            Intent intent = new Intent(context, AdvertisingContainerActivity.class);
            intent.putExtra(AdvertisingContainerActivity.ARG_ADVERTISING, advertising);
            return intent;
        }
    }
}
