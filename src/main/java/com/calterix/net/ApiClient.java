/*
 * Builds each URL from the manifest's BASE_URL meta-data plus a path, sends a GET or a
 * Gson-encoded JSON POST, and parses the whole reply into an ApiResponse of the requested data
 * type. Callers run request on EXECUTOR and move the result back to the UI thread themselves.
 */
package com.calterix.net;

import android.content.Context;

import com.calterix.net.util.PublicUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Calls the backend at the manifest's BASE_URL with JSON over HttpURLConnection.
 */
public class ApiClient {
    /** Runs requests off the UI thread. */
    public static final Executor EXECUTOR = Executors.newCachedThreadPool(r -> {
        // Daemon threads, so requests still pending do not keep the JVM from exiting.
        Thread thread = new Thread(r, "api");
        thread.setDaemon(true);
        return thread;
    });
    private static final Gson GSON = new Gson();

    /**
     * GETs path (body null) or POSTs body as JSON; blocks. Any failure gives code -1 and null data.
     */
    public static <T> ApiResponse<T> request(Context context, String path, Object body, Type dataType) {
        try {
            // Plain concatenation: BASE_URL must end with a slash for paths like api/user/login. A
            // missing key gives the text null as prefix, which fails into the -1 response.
            HttpURLConnection conn = (HttpURLConnection) new URL(PublicUtil.metadata(context, "BASE_URL") + path).openConnection();
            conn.setConnectTimeout(5000);
            conn.setReadTimeout(10000);
            if (body != null) {
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                try (OutputStream out = conn.getOutputStream()) {
                    out.write(GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
                }
            }
            // getInputStream throws for status 400 and above, so an error reply also ends as the
            // -1 failure instead of being parsed.
            try (InputStreamReader in = new InputStreamReader(conn.getInputStream(), StandardCharsets.UTF_8)) {
                // TypeToken builds ApiResponse of dataType at runtime so Gson fills data with that
                // class, e.g. UserVO.
                return GSON.fromJson(in, TypeToken.getParameterized(ApiResponse.class, dataType).getType());
            } finally {
                conn.disconnect();
            }
        } catch (Exception e) {
            ApiResponse<T> failure = new ApiResponse<>();
            failure.code = -1;
            failure.msg = "网络请求失败";
            return failure;
        }
    }
}
