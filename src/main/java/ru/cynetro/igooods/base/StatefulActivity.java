/*
 * Base activity that wraps a subclass layout in a shell with content, error and loading panels and
 * switches between them. onCreate locks portrait orientation, then inflates the shell from
 * getContentLayoutId() or activity_base_content. It then adds the subclass layout, the error view
 * and the loading view to rootView, in that order. Each show* method makes one panel visible and
 * hides the other two. showDialog and hideDialog manage a single progress dialog, which onDestroy
 * dismisses. createComponent builds the activity's injector from the application's shared
 * component.
 */
package ru.cynetro.igooods.base;

import android.annotation.SuppressLint;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.LayoutRes;
import androidx.appcompat.app.AppCompatDialog;

import ru.cynetro.igooods.App;
import ru.cynetro.igooods.R;
import ru.cynetro.igooods.ResourceIds;
import ru.cynetro.igooods.di.ActivityComponentImpl;
import ru.cynetro.igooods.di.ActivityInjectors;
import ru.cynetro.igooods.dialog2.ProgressDialogFactory;

public abstract class StatefulActivity extends MvpActivity
        implements MvpView {

    private View mainContentView;
    private Integer contentLayoutId = null;
    private AppCompatDialog dialog;

    protected abstract @LayoutRes int getLayoutResourceId();



    // MvpView implementation

    @Override
    public void hideDialog() {
        if (dialog != null) dialog.dismiss();
    }

    @Override
    public void showDialog() {
        // Each call dismisses and replaces the stored dialog, so only one is shown at a time.
        hideDialog();
        dialog = new ProgressDialogFactory().create(this);
        if (dialog != null) dialog.show();
    }


    @Override
    public void showError() {
        // The show* methods require inflateContent to have run with a non-zero layout id;
        // otherwise mainContentView is null and the error and loading views were never added.
        mainContentView.setVisibility(View.GONE);
        ((LinearLayout) findViewById(ResourceIds.loadingLayout)).setVisibility(View.GONE);
        ((FrameLayout) findViewById( ResourceIds.errorLayout )).setVisibility(View.VISIBLE);
    }

    @Override
    public void showContent() {
        ((FrameLayout) findViewById( ResourceIds.errorLayout )).setVisibility(View.GONE);
        ((LinearLayout) findViewById(ResourceIds.loadingLayout)).setVisibility(View.GONE);
        mainContentView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showLoading() {
        mainContentView.setVisibility(View.GONE);
        ((FrameLayout) findViewById( ResourceIds.errorLayout )).setVisibility(View.GONE);
        ((LinearLayout) findViewById(ResourceIds.loadingLayout)).setVisibility(View.VISIBLE);
    }

    /**
     * Create component for activity
     */

    public final ActivityInjectors createComponent() {
        return ActivityComponentImpl.builder()
                .setModule(App.Companion.getInstance().getComponent2())
                .build();
    }

    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    protected void onCreate(Bundle savedState)
    {
        super.onCreate( savedState );
        try {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } catch (IllegalStateException e) {
            // the orientation could not be locked; keep the current one
        }
        this.inflateContent();
    }

    private void inflateContent() {
        // A zero layout id means the activity sets no content view here and none of the panels
        // exist.
        if ( this.getLayoutResourceId() == 0 ) {
            return;
        }

        Integer id = getContentLayoutId();
        setContentView(id != null ? id : R.layout.activity_base_content);
        // The view is inflated without a parent so that it can be attached to rootView just below.
        mainContentView = View.inflate(this, getLayoutResourceId(), null);

        // rootView must exist in whichever shell layout was set, or the addView calls throw
        // NullPointerException.
        final ViewGroup root = findViewById( R.id.rootView );
        root.addView( mainContentView );
        root.addView( View.inflate(this, R.layout.activity_base_error, null ) );
        root.addView( View.inflate( this, R.layout.activity_base_loading, null ) );
    }

    /**
     * Subclasses override this to supply another shell. The default field is null, which selects
     * activity_base_content.
     */
    protected Integer getContentLayoutId() {
        return contentLayoutId;
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before super.onDestroy so it does not outlive the activity's
        // window. The reference is dropped afterwards so the finished activity's dialog is not
        // retained.
        hideDialog();
        super.onDestroy();
        dialog = null;
    }

}
