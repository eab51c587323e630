// Stand-in for com.chuckerteam.chucker.api.ChuckerInterceptor, the debug HTTP inspector. The served
// library (3.2.0) needs androidx.room:room-ktx, which only Google's repository serves: the inspector
// isn't rebuilt, and requests pass through untouched.
package com.chuckerteam.chucker.api;

import android.content.Context;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public final class ChuckerInterceptor implements Interceptor {

    public ChuckerInterceptor(Context context) {
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }
}
