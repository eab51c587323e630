/*
 * Launches other apps from whatever Activity CurrentActivityProvider reports at call time:
 * browser, mail client, dialer, store page, share sheet, settings screen and custom tab. Most
 * public methods build an Intent and hand it to startIfResolvable. That method returns false when
 * there is no Activity, starts the intent when some app resolves it, and otherwise shows a toast
 * for the given error string. openInCustomTab, openAppSettings and the store-app branch of rateApp
 * start their intents directly, without the resolve check, and do nothing when there is no current
 * Activity.
 */
package ru.cynetro.igooods.navigation;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.widget.Toast;

import java.util.Arrays;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;

import ru.cynetro.igooods.R;
import ru.cynetro.igooods.analytics.CurrentActivityProvider;

public final class ExternalIntents {
    private final CurrentActivityProvider activityRepository;

    public ExternalIntents(CurrentActivityProvider activityRepository) {
        super();
        Intrinsics.checkNotNullParameter(activityRepository, "activityRepository");
        this.activityRepository = activityRepository;
    }

    /**
     * True only when a current Activity exists, the package has a launch intent, and that intent
     * resolves to an Activity; a null anywhere along the chain yields false.
     */
    private final boolean isAppInstalled(String packageName) {
        Activity currentActivity = activityRepository.getCurrentActivity();
        PackageManager packageManager = currentActivity == null ? null : currentActivity.getPackageManager();
        Intent launchIntentForPackage = packageManager == null ? null : packageManager.getLaunchIntentForPackage(packageName);
        return (launchIntentForPackage == null ? null : launchIntentForPackage.resolveActivity(packageManager)) != null;
    }

    private final boolean openInBrowser(Uri uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        return startIfResolvable(intent, R.string.error_install_browser);
    }

    /**
     * Static entry that substitutes defaults before calling sendEmail: bit 2 of mask blanks the
     * subject and bit 4 blanks the body, while other bits and the last argument are ignored.
     * Example: mask 6 sends only the address, with an empty subject and body.
     */
    public static boolean sendEmailWithDefaults(ExternalIntents externalIntents, String email, String subject, String body, int mask, Object unused) {
        if ((mask & 2) != 0) {
            subject = "";
        }
        if ((mask & 4) != 0) {
            body = "";
        }
        return externalIntents.sendEmail(email, subject, body);
    }

    // Starts the intent if some app can handle it, otherwise shows the given error message (0 means none)
    private final boolean startIfResolvable(Intent intent, int errorId) {
        boolean  result = false;
        Activity currentActivity = activityRepository.getCurrentActivity();
        if (currentActivity == null) {
            return false;
        }
        // setFlags replaces any flags the caller already put on the intent rather than adding to
        // them.
        intent.setFlags(268435456);
        if (intent.resolveActivity(currentActivity.getPackageManager()) != null) {
            currentActivity.startActivity(intent);
            result = true;
        } else if (errorId != 0) {
            Toast.makeText(currentActivity, errorId, 1).show();
        }
        return result;
    }

    public final boolean openUrl(String uri) {
        Intrinsics.checkNotNullParameter(uri, "uri");
        // The string is parsed without validation, so whether anything opens depends only on some
        // app resolving ACTION_VIEW for the resulting Uri.
        Uri parsedUri = Uri.parse(uri);
        Intrinsics.checkNotNullExpressionValue(parsedUri, "parse(uri)");
        return openInBrowser(parsedUri);
    }

    public final boolean sendEmail(String email, String subject, String body) {
        Intrinsics.checkNotNullParameter(email, "email");
        Intrinsics.checkNotNullParameter(subject, "subject");
        Intrinsics.checkNotNullParameter(body, "body");
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        // The address is appended unchanged after the mailto: prefix, while subject and body
        // travel as extras.
        intent.setData(Uri.parse(Intrinsics.stringPlus("mailto:", email)));
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, body);
        return startIfResolvable(intent, R.string.error_install_email_app);
    }

    public final void openInCustomTab(String uri) {
        Intrinsics.checkNotNullParameter(uri, "uri");
        // The intent is built even when no Activity is available; in that case nothing is launched
        // and no error is shown.
        androidx.browser.customtabs.CustomTabsIntent.Builder builder = new androidx.browser.customtabs.CustomTabsIntent.Builder();
        builder.setShowTitle(true);
        androidx.browser.customtabs.CustomTabsIntent customTabsIntent = builder.build();
        Activity currentActivity = activityRepository.getCurrentActivity();
        if (currentActivity != null) {
            customTabsIntent.launchUrl(currentActivity, Uri.parse(uri));
        }
    }

    public final boolean dial(String phone) {
        Intrinsics.checkNotNullParameter(phone, "phone");
        Intent intent = new Intent(Intent.ACTION_DIAL);
        // ACTION_DIAL only fills in the number in the dialer; it does not place the call.
        intent.setData(Uri.parse(Intrinsics.stringPlus("tel:", phone)));
        return startIfResolvable(intent, R.string.error_install_phone_app);
    }

    public final void rateApp() {
        Activity currentActivity = activityRepository.getCurrentActivity();
        if (currentActivity != null) {
            StringCompanionObject companion = StringCompanionObject.INSTANCE;
            // The package name gets an hl=ru parameter appended. For example, package a.b gives
            // the id value a.b&hl=ru, which both the store-app URI and the web fallback use.
            String formattedId = String.format("%s&hl=ru", Arrays.copyOf(new Object[] { currentActivity.getPackageName() }, 1));
            Intrinsics.checkNotNullExpressionValue(formattedId, "java.lang.String.format(format, *args)");
            // The store-app path rereads the current Activity before starting. Otherwise the web
            // page goes through openUrl and therefore through its resolve check and error toast.
            if (isAppInstalled("com.android.vending")) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(Intrinsics.stringPlus("market://details?id=", formattedId)));
                intent.setFlags(268435456);
                Activity launchActivity = activityRepository.getCurrentActivity();
                if (launchActivity != null) {
                    launchActivity.startActivity(intent);
                }
            } else {
                openUrl(Intrinsics.stringPlus("https://play.google.com/store/apps/details?id=", formattedId));
            }
        }
    }

    public final void shareText(String link) {
        Intrinsics.checkNotNullParameter(link, "link");
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, link);
        sendIntent.setType("text/plain");
        // The chooser has no title, and passing error id 0 makes a missing handler fail silently.
        Intent shareIntent = Intent.createChooser(sendIntent, null);
        Intrinsics.checkNotNullExpressionValue(shareIntent, "shareIntent");
        startIfResolvable(shareIntent, 0);
    }

    public final void openAppSettings() {
        Activity currentActivity = activityRepository.getCurrentActivity();
        if (currentActivity != null) {
            Intent intent = new Intent();
            // Opens this app's details page in system settings. The three addFlags calls combine
            // on the intent, and it is started without a resolve check.
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.addCategory("android.intent.category.DEFAULT");
            intent.setData(Uri.parse(Intrinsics.stringPlus("package:", currentActivity.getPackageName())));
            intent.addFlags(268435456);
            intent.addFlags(1073741824);
            intent.addFlags(8388608);
            Unit unit = Unit.INSTANCE;
            currentActivity.startActivity(intent);
        }
    }

}
