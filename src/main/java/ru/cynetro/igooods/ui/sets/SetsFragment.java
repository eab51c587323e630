/*
 * Hosts the sets list as a Flutter screen inside the current activity. When its view is created,
 * it adds a FlutterHostFragment to the activity's own fragment manager in the
 * flutterFragmentContainer slot. It passes route "/sets_list" and a nested bundle holding the
 * current shop id. When its view is destroyed, it finds the fragment in that same slot and tells
 * it to navigate to "/native". Both Flutter steps get the activity from the app's current-activity
 * provider and do nothing when it returns null.
 */
package ru.cynetro.igooods.ui.sets;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.core.os.BundleKt;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import kotlin.Pair;

import ru.cynetro.igooods.App;
import ru.cynetro.igooods.R;
import ru.cynetro.igooods.ui.flutter.FlutterHostFragment;

public final class SetsFragment extends Fragment {
   /**
    * A route is sent only if a FlutterHostFragment is found in the container; otherwise the call
    * does nothing.
    */
   private final void sendRoute(String route) {
      FragmentActivity activity = App.Companion.getInstance().getComponent2().currentActivityProvider().getCurrentActivity();
      FragmentManager fragmentManager;
      if (activity == null) {
         fragmentManager = null;
      } else {
         fragmentManager = activity.getSupportFragmentManager();
      }

      FlutterHostFragment flutterFragment = (FlutterHostFragment)(fragmentManager != null ? fragmentManager.findFragmentById(R.id.flutterFragmentContainer) : null);
      if (flutterFragment != null) {
         flutterFragment.navigateTo(route);
      }

   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      Window window = this.requireActivity().getWindow();
      // Draw behind the system bars with a stable fullscreen layout.
      window.addFlags(-2147483648);
      window.getDecorView().setSystemUiVisibility(1280);
      return inflater.inflate(R.layout.fragment_flutter_container, container, false);
   }

   @Override
   public void onDestroyView() {
      Window window = this.requireActivity().getWindow();
      // Light status bar.
      window.getDecorView().setSystemUiVisibility(8192);
      // This runs before super.onDestroyView, so the embedded Flutter screen is steered away from
      // the sets list while this fragment is being torn down.
      this.sendRoute("/native");
      super.onDestroyView();
   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      App.AppCompanion app = App.Companion;
      FragmentActivity activity = app.getInstance().getComponent2().currentActivityProvider().getCurrentActivity();
      FragmentManager fragmentManager;
      if (activity == null) {
         fragmentManager = null;
      } else {
         fragmentManager = activity.getSupportFragmentManager();
      }

      Fragment fragment = new FlutterHostFragment();
      Bundle arguments = new Bundle();
      // The Flutter arguments travel as a nested bundle under key "BUNDLE", next to the top-level
      // "route" string. The shop id is read from the shop repository when the fragment is created.
      Bundle flutterArguments = BundleKt.bundleOf(new Pair<>("shopId", app.getInstance().getComponent2().shopRepository().getShopId()));
      flutterArguments.putBoolean("isEmbedded", true); // the sets tab always embeds the Flutter screen in Home
      arguments.putString("route", "/sets_list");
      arguments.putBundle("BUNDLE", flutterArguments);
      fragment.setArguments(arguments);
      // With no current activity, no transaction is made and the Flutter screen is never added.
      if (fragmentManager != null) {
         FragmentTransaction transaction = fragmentManager.beginTransaction();
         if (transaction != null) {
            transaction.add(R.id.flutterFragmentContainer, fragment);
            if (transaction != null) {
               transaction.commit();
            }
         }
      }

      super.onViewCreated(view, savedInstanceState);
   }
}
