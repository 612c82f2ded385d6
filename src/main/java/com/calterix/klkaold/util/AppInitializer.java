package com.calterix.klkaold.util;

import android.content.Context;

import com.calterix.net.ApiClient;
import com.calterix.net.ApiResponse;
import com.calterix.net.CacheUtils;
import com.google.gson.JsonObject;

public class AppInitializer {
    /** Fetches the backend's config off the UI thread into CacheUtils; a failure keeps what is cached. */
    public static void init(Context context) {
        Context app = context.getApplicationContext();
        ApiClient.EXECUTOR.execute(() -> {
            ApiResponse<JsonObject> response = ApiClient.request(app, "api/config", null, JsonObject.class);
            if (response.getData() != null) {
                CacheUtils.setConfig(response.getData());
            }
        });
    }
}
