/*
 * Shows a web page, with a top progress bar and pull-to-refresh, for the URL passed in the
 * "delivery_cost_url" intent extra. onCreate sets up the toolbar, the WebView and the refresh
 * listener, then loads the URL. A swipe reloads the same URL. The chrome client's progress
 * callback is the one place that hides the bar and stops the refresh spinner. Callers build the
 * launching intent through Companion.createIntent, which writes the extra that loadDeliveryCostUrl
 * reads.
 */
package ru.cynetro.igooods.ui.deliveryinfo;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.Objects;

import kotlin.jvm.internal.DefaultConstructorMarker;

import ru.cynetro.igooods.R;
import ru.cynetro.igooods.ResourceIds;
import ru.cynetro.igooods.base.FragmentResultActivity;

public final class DeliveryInfoActivity extends FragmentResultActivity {

    /**
     * Shared factory instance. The public constructor takes a DefaultConstructorMarker that it
     * ignores, so null is passed here.
     */
    public static final IntentFactory Companion = new IntentFactory(null);

    /**
     * Reloads the URL from the launching intent. The swipe spinner started by the gesture keeps
     * running until onProgressChanged reports 100.
     */
    private final void onRefresh() {
        loadDeliveryCostUrl();
    }


    private final void setupRefresh() {
        ((SwipeRefreshLayout) findViewById(ResourceIds.swipeRefreshLayout)).setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public final void onRefresh() {
                DeliveryInfoActivity.this.onRefresh();
            }
        });
    }

    /**
     * The view argument is unused; the toolbar's navigation icon acts exactly like the back
     * button.
     */
    private final void onNavigationClick(View view) {
        onBackPressed();
    }


    private final void setupToolbar() {
        ((Toolbar) findViewById(ResourceIds.toolbar)).setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                onNavigationClick(view);
            }
        });
    }

    /**
     * JavaScript is turned on for the loaded page. Installing a plain WebViewClient makes link
     * taps load inside this WebView rather than being handed to another app.
     */
    @SuppressLint({"SetJavaScriptEnabled"})
    private final void setupWebView() {
        ((WebView) findViewById(ResourceIds.webView)).getSettings().setJavaScriptEnabled(true);
        ((WebView) findViewById(ResourceIds.webView)).setWebViewClient(new WebViewClient());
        ((WebView) findViewById(ResourceIds.webView)).setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                // A later load after an earlier one reached 100 finds the bar INVISIBLE, so it is
                // made visible again before progress is set.
                if (progress < 100) {
                    if (((ProgressBar) DeliveryInfoActivity.this.findViewById(ResourceIds.progressBar)).getVisibility() == 4) {
                        ((ProgressBar) DeliveryInfoActivity.this.findViewById(ResourceIds.progressBar)).setVisibility(0);
                    }
                }
                ((ProgressBar) DeliveryInfoActivity.this.findViewById(ResourceIds.progressBar)).setProgress(progress);
                // Completion both hides the bar and clears the swipe spinner, so a pull-to-refresh
                // ends only when its page finishes loading.
                if (progress == 100) {
                    ((ProgressBar) DeliveryInfoActivity.this.findViewById(ResourceIds.progressBar)).setVisibility(View.INVISIBLE);
                    ((SwipeRefreshLayout) DeliveryInfoActivity.this.findViewById(ResourceIds.swipeRefreshLayout)).setRefreshing(false);
                }
            }
        });
    }

    private final void loadDeliveryCostUrl() {
        WebView webView = (WebView) findViewById(ResourceIds.webView);
        String stringExtra = getIntent().getStringExtra("delivery_cost_url");
        // Throws NullPointerException when the extra is missing, for example when the activity is
        // started without createIntent. onCreate then fails.
        Objects.requireNonNull(stringExtra);
        webView.loadUrl(stringExtra);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delivery_info);
        setupToolbar();
        // The WebView must be configured before the first load below, or that load would run
        // without JavaScript and without the progress callback.
        setupWebView();
        setupRefresh();
        loadDeliveryCostUrl();
    }

    public static final class IntentFactory {
        private IntentFactory() {
        }

        public IntentFactory(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Stores url under the key that loadDeliveryCostUrl reads. Passing a null url makes the
         * activity crash on start.
         */
        public final Intent createIntent(Context context, String url) {
            Intent intent = new Intent(context, DeliveryInfoActivity.class);
            intent.putExtra("delivery_cost_url", url);
            return intent;
        }
    }
}
