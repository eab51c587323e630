// Stand-in for com.vk.sdk.VKSdk of the VK SDK, a sign-in service that is not rebuilt here (the
// served 1.6.9 needs the app's VK application id in its resources, which the project doesn't ship).
// The app only initializes it; no VK session ever exists.
package com.vk.sdk;

import android.content.Context;

public final class VKSdk {
    private static VKSdk instance;

    private VKSdk() {
    }

    public static synchronized VKSdk initialize(Context context) {
        if (instance == null) instance = new VKSdk();
        return instance;
    }
}
