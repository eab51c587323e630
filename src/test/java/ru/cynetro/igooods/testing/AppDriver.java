package ru.cynetro.igooods.testing;

import android.app.Activity;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.FirebaseApp;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;

import ru.cynetro.igooods.R;
import ru.cynetro.igooods.preferences.PreferencesHelper;
import ru.cynetro.igooods.ui.cart.container.CartContainerActivity;
import ru.cynetro.igooods.ui.home.HomeActivity;
import ru.cynetro.igooods.ui.order.container.OrderContainerActivity;
import ru.cynetro.igooods.ui.products.adapter.ProductView;
import stubs.server.StubServer;
import stubs.server.StubStore;

/**
 * Runs the app as Android would for a test: the server stand-in on a free port, the endpoint and
 * geocoder settings pointed at it, the manifest's launcher activity, and each activity the app
 * itself starts after it.
 */
public final class AppDriver {
    public final StubServer server = StubServer.start(0);
    public final Context context = RuntimeEnvironment.getApplication();
    public Activity current;

    public AppDriver() {
        new PreferencesHelper(context).setEndpoint(server.apiUrl());
        System.setProperty("igooods.remote_config.geocoder_base_url", server.geocoderUrl());
    }

    /** Stores a token of the stand-in's user, as a device that signed in earlier holds it. */
    public AppDriver signedInAs(long userId) {
        context.getSharedPreferences("igooods_pref_file", Context.MODE_PRIVATE).edit()
                .putString("token", server.issueToken(userId))
                .putLong("user_id", userId)
                .putBoolean("is_authenticated", true)
                .commit();
        return this;
    }

    public Activity launch() {
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        return start(launch);
    }

    public Activity start(Intent intent) {
        try {
            current = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
        return current;
    }

    /**
     * Runs the main thread and follows started activities until the condition holds (or 10 s pass).
     * The main looper's clock moves on as the wait goes, as a device's does, so delayed posts run.
     */
    public Activity until(Predicate<Activity> condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            Intent next = Shadows.shadowOf(current).getNextStartedActivity();
            if (next != null && next.getComponent() != null && next.getComponent().getPackageName().equals(context.getPackageName())) {
                start(next);
                continue;
            }
            if (condition.test(current)) return current;
            if (System.currentTimeMillis() > end) throw new AssertionError("not reached; on " + current + " showing " + texts());
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    public Activity untilOn(Class<? extends Activity> screen) {
        return until(screen::isInstance);
    }

    public Activity untilShows(String text) {
        return until(a -> texts().contains(text));
    }

    public void click(int id) {
        View view = current.findViewById(id);
        if (view == null) throw new AssertionError("no view " + current.getResources().getResourceName(id));
        view.performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /** The texts of the views shown on the current screen, in drawing order. */
    public List<String> texts() {
        return texts(current.getWindow().getDecorView());
    }

    /** The non-empty texts of the views shown under the view, the view included, in drawing order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }

    /** The texts of the views under the view, shown or not, empty ones too (a popup's content is never "shown" in a test). */
    public static List<String> allTexts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(allTexts(((ViewGroup) view).getChildAt(i)));
        }
        return out;
    }

    /** The first shown text view under the view (the view included) whose text contains the text, or null. */
    public static View find(View view, String text) {
        if (!view.isShown()) return null;
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Clicks the nearest view with a click listener around the shown text under root, as a finger on it would. */
    public static void clickIn(View root, String text) {
        View view = find(root, text);
        if (view == null) throw new AssertionError("no " + text + " in " + texts(root));
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        view.performClick();
    }

    /** Waits until the current screen shows the text, then clicks it there as clickIn does. */
    public void clickText(String text) {
        until(a -> find(a.getWindow().getDecorView(), text) != null);
        clickIn(current.getWindow().getDecorView(), text);
    }

    /** The window of the dialog fragment (sheet) shown last in the current activity, or null. */
    public View sheet() {
        DialogFragment shown = lastSheet(((FragmentActivity) current).getSupportFragmentManager());
        return shown == null ? null : shown.getDialog().getWindow().getDecorView();
    }

    private static DialogFragment lastSheet(FragmentManager fm) {
        DialogFragment last = null;
        for (Fragment f : fm.getFragments()) {
            if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null && ((DialogFragment) f).getDialog().isShowing()) last = (DialogFragment) f;
            DialogFragment child = lastSheet(f.getChildFragmentManager());
            if (child != null) last = child;
        }
        return last;
    }

    /** Lets the phone answer an intent for another app (a dialer, a browser), as a real phone would. */
    public void phoneHasAppFor(Intent intent) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "com.example.other";
        info.activityInfo.name = "com.example.other.Main";
        Shadows.shadowOf(context.getPackageManager()).addResolveInfoForIntent(intent, info);
    }

    /** Signed in as user 1, the orders tab's order (shown with the status text) opened on its screen. */
    public void toOrder(String statusText) {
        signedInAs(1).launch();
        untilOn(HomeActivity.class);
        click(R.id.orders_nav);
        untilShows(statusText);
        click(R.id.clickView);
        untilOn(OrderContainerActivity.class);
        untilShows("Заказ №70001");
    }

    /** User 1's order set back to being filled (the state that takes changes), opened, its info sheet tapped open; returns the order. */
    public StubStore.Order toFilledOrderInfo() {
        StubStore.Order order = server.ordersOf(1).get(0);
        order.status = "filled";
        toOrder("Принят");
        clickText("Доставит Продмаркет");
        return order;
    }

    /** Puts an app on the phone that answers the action for URIs of the scheme (a dialer, a mail app, a browser). */
    public void phoneHasAppFor(String action, String scheme) {
        ComponentName app = new ComponentName("com.example." + scheme, "com.example." + scheme + ".Main");
        IntentFilter filter = new IntentFilter(action);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme(scheme);
        Shadows.shadowOf(context.getPackageManager()).addActivityIfNotPresent(app);
        Shadows.shadowOf(context.getPackageManager()).addIntentFilterForActivity(app, filter);
    }

    /** Signed in as user 1, Home's cart tab showing the seed's cart: one apple juice (product 1028, 129 ₽) at shop 1, zone 11 (delivery 149 ₽, minimum 1000 ₽). */
    public void openCart() {
        signedInAs(1).launch();
        untilOn(HomeActivity.class);
        click(R.id.cart_nav);
        untilOn(CartContainerActivity.class);
        untilShows("Сок яблочный");
    }

    /** The product's card on the current screen, scrolling the carousels until it is laid out. */
    public ProductView productView(String name) {
        for (RecyclerView list : find(current.getWindow().getDecorView(), RecyclerView.class)) {
            for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
                ProductView found = shownProductView(name);
                if (found != null) return found;
                list.scrollToPosition(i);
                Shadows.shadowOf(Looper.getMainLooper()).idle();
            }
        }
        ProductView found = shownProductView(name);
        if (found == null) throw new AssertionError("no product " + name + " in " + texts());
        return found;
    }

    /** The shown product card on the current screen with a text equal to the name, or null. */
    public ProductView shownProductView(String name) {
        for (ProductView view : find(current.getWindow().getDecorView(), ProductView.class)) {
            for (TextView text : find(view, TextView.class)) {
                if (name.contentEquals(text.getText())) return view;
            }
        }
        return null;
    }

    /** Clicks the card's child view held in the field (as "incrementView"), then runs the main thread. */
    public void clickChild(ProductView product, String field) {
        try {
            Field f = ProductView.class.getDeclaredField(field);
            f.setAccessible(true);
            ((View) f.get(product)).performClick();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Creates the manifest's content providers (highest initOrder first), as Android does when the
     * app's process starts; Robolectric creates a provider only when something first resolves it.
     */
    public AppDriver startProviders() {
        try {
            ProviderInfo[] providers = context.getPackageManager().getPackageInfo(context.getPackageName(),
                    PackageManager.GET_PROVIDERS | PackageManager.GET_META_DATA).providers;
            Arrays.sort(providers, (a, b) -> Integer.compare(b.initOrder, a.initOrder));
            for (ProviderInfo provider : providers) {
                Robolectric.buildContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class)).create(provider);
            }
        } catch (PackageManager.NameNotFoundException | ClassNotFoundException e) {
            throw new AssertionError(e);
        }
        return this;
    }

    /**
     * Binds the app's own service for this intent as Android would: Robolectric answers bindService
     * with a null binder unless it is handed the service's binder.
     */
    public AppDriver bindsOwnService(Intent intent) {
        try {
            android.app.Service service = Robolectric.buildService(Class.forName(intent.getComponent().getClassName()).asSubclass(android.app.Service.class), intent).create().get();
            Shadows.shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(intent, intent.getComponent(), service.onBind(intent));
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
        return this;
    }

    /**
     * Ends the app's process as far as the libraries' singletons go: Robolectric runs a test class's
     * tests in one process and leaves each test's activities running, so the process lifecycle, the
     * local broadcasts and the Firebase apps are set back to a new process's for the next test.
     */
    public void endProcess() {
        try {
            LifecycleOwner owner = ProcessLifecycleOwner.get();
            set(owner, "mRegistry", new LifecycleRegistry(owner));
            set(owner, "mStartedCounter", 0);
            set(owner, "mResumedCounter", 0);
            set(owner, "mPauseSent", true);
            set(owner, "mStopSent", true);
            Field broadcasts = LocalBroadcastManager.class.getDeclaredField("mInstance");
            broadcasts.setAccessible(true);
            broadcasts.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        FirebaseApp.clearInstancesForTest();
    }

    private static void set(Object target, String name, Object value) throws ReflectiveOperationException {
        Field field = target.getClass().getDeclaredField(name);
        field.setAccessible(true);
        field.set(target, value);
    }

    /** The first fragment of the type in the current activity, at any depth, or null. */
    public <T extends Fragment> T fragment(Class<T> type) {
        return current instanceof FragmentActivity ? find(((FragmentActivity) current).getSupportFragmentManager(), type) : null;
    }

    private static <T extends Fragment> T find(FragmentManager manager, Class<T> type) {
        for (Fragment f : manager.getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
            T inner = find(f.getChildFragmentManager(), type);
            if (inner != null) return inner;
        }
        return null;
    }

    /** The shown views of the type under root, root included, in drawing order. */
    public static <T extends View> List<T> find(View root, Class<T> type) {
        List<T> out = new ArrayList<>();
        if (!root.isShown()) return out;
        if (type.isInstance(root)) out.add(type.cast(root));
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) out.addAll(find(((ViewGroup) root).getChildAt(i), type));
        }
        return out;
    }

    public void stop() {
        server.stop();
    }
}
