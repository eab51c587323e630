/*
 * Passes each request on unchanged, and when the response status is 401 sends an in-app broadcast
 * that registered components can react to. The response itself is always returned as received, 401
 * or not.
 */
package ru.cynetro.igooods.network;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

import ru.cynetro.igooods.App;

public final class UnauthorizedInterceptor implements Interceptor {
    public static final String BROADCAST_ACTION = "ru.cynetro.igooods.401broadcast";
    public static final UnauthorizedInterceptorCompanion Companion = new UnauthorizedInterceptorCompanion(null);

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        // Notify the app about unauthorized responses
        if (response.code() == 401) {
            // The action literal equals BROADCAST_ACTION, which receivers register for;
            // LocalBroadcastManager delivers it only within this app's process.
            Intent intent = new Intent("ru.cynetro.igooods.401broadcast");
            LocalBroadcastManager.getInstance(App.Companion.getInstance()).sendBroadcast(intent);
        }
        return response;
    }

    public static final class UnauthorizedInterceptorCompanion {
        private UnauthorizedInterceptorCompanion() {
        }

        public UnauthorizedInterceptorCompanion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
