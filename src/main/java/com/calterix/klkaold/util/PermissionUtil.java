package com.calterix.klkaold.util;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.util.Log;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.calterix.net.util.PublicUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Runtime permissions for fragments. Results come through the activity's result registry, so
 * callers override nothing; a refusal opens the app's settings page for result 9001.
 */
public class PermissionUtil {
    public static final String[] LOCATION_PERMISSIONS = {Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION};
    public static final String LOCATION_PERMISSION_TIP = "需要定位权限才能显示您的位置，请在设置中允许定位";
    private static int nextKey;
    // Set when a refusal opened the settings page; the next refusal (often the re-check on return)
    // then only shows the tip, so refusing does not reopen the settings page over and over.
    private static boolean settingsOpened;
    // Per activity whose prompt shows: the requests made meanwhile, which Android would cancel; each is
    // asked again on its own once that prompt is answered.
    private static final Map<FragmentActivity, List<Runnable>> waiting = new WeakHashMap<>();

    public interface PermissionCallback {
        void onGranted();

        void onDenied();
    }

    public static boolean hasPermission(Context context, String permission) {
        return PublicUtil.isAccredit(context, permission);
    }

    public static boolean hasPermissions(Context context, String[] permissions) {
        for (String permission : permissions) {
            if (!hasPermission(context, permission)) {
                return false;
            }
        }
        return true;
    }

    public static void requestLocationPermission(Fragment fragment, PermissionCallback callback) {
        requestPermissions(fragment, LOCATION_PERMISSION_TIP, LOCATION_PERMISSIONS, callback);
    }

    public static void requestPermissions(Fragment fragment, String tip, String[] permissions, PermissionCallback callback) {
        FragmentActivity activity = fragment.requireActivity();
        if (hasPermissions(activity, permissions)) {
            settingsOpened = false;
            callback.onGranted();
            return;
        }
        if (waiting.containsKey(activity)) {
            waiting.get(activity).add(() -> requestPermissions(fragment, tip, permissions, callback));
            return;
        }
        waiting.put(activity, new ArrayList<>());
        ActivityResultLauncher<?>[] launcher = new ActivityResultLauncher<?>[1];
        ActivityResultLauncher<String[]> request = activity.getActivityResultRegistry().register("permission_" + nextKey++,
                new ActivityResultContracts.RequestMultiplePermissions(), result -> {
                    launcher[0].unregister();
                    for (Runnable waiter : waiting.remove(activity)) {
                        new Handler(Looper.getMainLooper()).post(waiter);
                    }
                    if (hasPermissions(activity, permissions)) {
                        settingsOpened = false;
                        callback.onGranted();
                        return;
                    }
                    callback.onDenied();
                    // An empty result is a cancelled request (another one was showing): no tip then.
                    if (result.isEmpty()) {
                        return;
                    }
                    Toast.makeText(activity, tip, Toast.LENGTH_LONG).show();
                    settingsOpened = !settingsOpened && fragment.isAdded();
                    if (settingsOpened) {
                        fragment.startActivityForResult(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", activity.getPackageName(), null)), 9001);
                    }
                });
        launcher[0] = request;
        request.launch(permissions);
    }

    public static void runSafely(Runnable runnable) {
        try {
            runnable.run();
        } catch (SecurityException e) {
            Log.w("PermissionUtil", "permission missing", e);
        }
    }
}
