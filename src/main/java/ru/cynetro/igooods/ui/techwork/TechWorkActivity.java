/*
 * The maintenance screen. It shows the texts, buttons and animation described by each TechWorkItem
 * the presenter renders, and forwards button taps back to the presenter. It must be started
 * through Companion.createIntent, because createPresenter reads the "tech_work_info" extra that
 * method adds and fails when it is missing. The presenter field is filled by Dagger injection
 * inside createPresenter, which the presenter binder calls; getPresenter throws until then. Retry
 * re-checks the status, and the call link dials the factory's phone.
 */
package ru.cynetro.igooods.ui.techwork;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import ru.cynetro.igooods.App;
import ru.cynetro.igooods.R;
import ru.cynetro.igooods.ResourceIds;
import ru.cynetro.igooods.g.c.techwork.TechWorkInfo;
import ru.cynetro.igooods.techwork.di.DaggerTechWorkComponent;
import ru.cynetro.igooods.techwork.di.TechWorkModule;
import ru.cynetro.igooods.base.FragmentResultActivity;
import ru.cynetro.igooods.ui.techwork.info.TechWorkItem;
import ru.cynetro.igooods.util.ext.ViewExtensionsKt;

public final class TechWorkActivity extends FragmentResultActivity implements TechWorkView {
   /**
    * The static entry point for building the intent that launches this screen.
    */
   public static final TechWorkActivity.Companion companion = new TechWorkActivity.Companion((DefaultConstructorMarker)null);
   /**
    * Public so the binder and injector can assign it directly. It is null until createPresenter's
    * injection or bind sets it.
    */
   public TechWorkPresenter presenter;

   /**
    * Taps only forward to the presenter; every visible change comes back through render.
    */
   private final void bindButtons() {
      Button retryView = (Button)this.findViewById(ResourceIds.retryView);
      ViewExtensionsKt.setOnClick(retryView, new Function0<Unit>() {
         @Override
         public Unit invoke() {
            TechWorkActivity.this.getPresenter().subscribeToStatus();
            return Unit.INSTANCE;
         }
      });
      TextView callView = (TextView)this.findViewById(ResourceIds.callView);
      ViewExtensionsKt.setOnClick(callView, new Function0<Unit>() {
         @Override
         public Unit invoke() {
            TechWorkActivity.this.getPresenter().onCallClicked();
            return Unit.INSTANCE;
         }
      });
   }

   public final TechWorkPresenter createPresenter() {
      DaggerTechWorkComponent.Builder builder = DaggerTechWorkComponent.builder();
      builder.setParentComponent(App.Companion.getInstance().getComponent2());
      Parcelable techWorkInfo = this.getIntent().getParcelableExtra("tech_work_info");
      // Throws if the activity was started without the extra.
      Intrinsics.checkNotNull(techWorkInfo);
      builder.setTechWorkModule(new TechWorkModule((TechWorkInfo)techWorkInfo));
      // inject fills the presenter field, which is then returned. That presenter is built from the
      // intent's tech-work info and the app's parent component.
      builder.build().inject(this);
      return this.getPresenter();
   }

   public final TechWorkPresenter getPresenter() {
      TechWorkPresenter current = this.presenter;
      if (current != null) {
         return current;
      } else {
         // Reports an uninitialized presenter by throwing; the following throw is never reached.
         Intrinsics.throwUninitializedPropertyAccessException("presenter");
         throw null;
      }
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(R.layout.activity_tech_work);
      // Listeners are bound once here; button texts and enabled state change later through render.
      this.bindButtons();
   }

   @Override
   public void render(TechWorkItem state) {
      View titleView = this.findViewById(ResourceIds.titleView);
      ViewExtensionsKt.setTextValue((TextView)titleView, state.getTitle());
      View descriptionView = this.findViewById(ResourceIds.descriptionView);
      ViewExtensionsKt.setTextValue((TextView)descriptionView, state.getDescription());
      View extraDescriptionView = this.findViewById(ResourceIds.extraDescriptionView);
      ViewExtensionsKt.setTextValue((TextView)extraDescriptionView, state.getExtraDescription2());
      Button retryView = (Button)this.findViewById(ResourceIds.retryView);
      ViewExtensionsKt.setTextValue(retryView, state.getButtonTitle2());
      View callView = this.findViewById(ResourceIds.callView);
      ViewExtensionsKt.setTextValue((TextView)callView, state.getPhoneTitle2());
      // One flag drives both clickable and enabled. When it is false, retry stays on screen but
      // does not respond to taps.
      this.findViewById(ResourceIds.retryView).setClickable(state.isButtonVisible());
      this.findViewById(ResourceIds.retryView).setEnabled(state.isButtonVisible());
      this.findViewById(ResourceIds.animationView).setVisibility(state.getVisibility());
   }

   public static final class Companion {
      private Companion() {
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }

      public final Intent createIntent(Context context, TechWorkInfo techWorkInfo) {
         // Starts the screen in a fresh task, clearing the existing one.
         Intent intent = (new Intent(context, TechWorkActivity.class)).addFlags(268468224).putExtra("tech_work_info", techWorkInfo);
         return intent;
      }
   }
}
