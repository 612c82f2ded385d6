package com.calterix.klkaold;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;

import com.calterix.backend.BackendServer;
import com.calterix.klkaold.util.AppInitializer;
import com.calterix.net.ApiClient;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

/** Shared by the tests: the backend stand-in on the manifest's port, waiting for background work, screenshots. */
public final class TestSupport {
    private static BackendServer backend;

    /**
     * Before each test: the backend stand-in is up, earlier tests' requests have come back, and EventBus is new
     * (Robolectric drops a test's leftover looper messages, which can jam the shared bus's main-thread poster).
     */
    public static void setUp() throws Exception {
        if (backend == null) {
            startBackend();
            // This test's app asked for its config before the stand-in was up.
            AppInitializer.init(RuntimeEnvironment.getApplication());
        }
        while (((ThreadPoolExecutor) ApiClient.EXECUTOR).getActiveCount() > 0) {
            Thread.sleep(10);
        }
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
    }

    public static void startBackend() {
        if (backend == null) {
            backend = BackendServer.start(18080);
        }
    }

    public static void stopBackend() {
        if (backend != null) {
            backend.stop();
            backend = null;
        }
    }

    /** Runs the main looper until the condition holds (background requests post back to it). */
    public static void await(BooleanSupplier condition) {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        fail("condition not reached");
    }

    public static File screenshot(View root, String name) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new android.graphics.Canvas(bitmap));
        File file = new File("target/screenshots/" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
