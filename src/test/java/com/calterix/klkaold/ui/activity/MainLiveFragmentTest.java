/*
 * Checks the live tab inside MainActivity. It checks the list of live sources and their VIP
 * badges, that tapping a free source plays its stream, and that tapping a VIP one opens payment.
 * It also checks that a failed load shows the empty view. Finally, it checks that a load still
 * pending when the activity is destroyed causes no uncaught exception on any thread. The backend
 * is stopped in some tests and always restarted in a finally block, so later tests still reach it.
 */
package com.calterix.klkaold.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calterix.klkaold.TestSupport;
import com.calterix.net.ApiClient;
import com.calterix.net.CacheUtils;
import com.calterix.net.constants.FeatureEnum;
import com.fhrj.swsjdt.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

@RunWith(RobolectricTestRunner.class)
public class MainLiveFragmentTest {
    private ActivityController<MainActivity> controller;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        TestSupport.setUp();
    }

    @After
    public void close() {
        // The last test destroys the activity itself, so destroying it again is skipped.
        if (!main.isDestroyed()) {
            controller.destroy();
        }
    }

    private View openLiveTab() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        main.binding.tab2.performClick();
        // requireView throws if the fragment has no view yet, which makes a tab that failed to
        // open fail the test here.
        return main.liveFragment.requireView();
    }

    private Intent tap(RecyclerView list, int position) {
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void listsSourcesPlaysFreeOnesAndSendsVipToPay() {
        RecyclerView list = openLiveTab().findViewById(R.id.recyclerView);
        // Waits until all five rows are laid out, so each position has a view holder.
        TestSupport.await(() -> list.getChildCount() == 5);
        String[] names = new String[5];
        for (int i = 0; i < 5; i++) {
            View item = list.findViewHolderForAdapterPosition(i).itemView;
            // Builds each row's label as its name followed by "*" when the VIP badge is visible.
            // The expected list then records both at once.
            names[i] = ((TextView) item.findViewById(R.id.tvName)).getText() + (item.findViewById(R.id.tvVip).isShown() ? "*" : "");
        }
        assertEquals(Arrays.asList("黄山日出直播", "西湖实景直播*", "长城实时直播", "九寨沟直播*", "外滩夜景直播"), Arrays.asList(names));
        Intent play = tap(list, 0);
        assertEquals(PlayLiveActivity.class.getName(), play.getComponent().getClassName());
        PlayLiveActivity player = Robolectric.buildActivity(PlayLiveActivity.class, play).setup().get();
        assertEquals("https://example.com/live/1.m3u8", shadowOf(player.binding.videoView).getVideoURIString());
        // Precondition for the next tap: payment is needed and no MAP_VR feature is cached, so a
        // starred source must open payment rather than play.
        assertTrue(CacheUtils.isNeedPay() && !CacheUtils.canUse(FeatureEnum.MAP_VR));
        assertEquals(PayVipActivity.class.getName(), tap(list, 1).getComponent().getClassName());
    }

    @Test
    public void failedLoadShowsTheEmptyView() {
        TestSupport.stopBackend();
        try {
            View page = openLiveTab();
            TestSupport.await(() -> page.findViewById(R.id.emptyView).getVisibility() == View.VISIBLE);
            assertEquals(View.GONE, page.findViewById(R.id.recyclerView).getVisibility());
        } finally {
            // Restarts the backend even when an assertion fails, so later tests are not left
            // without it.
            TestSupport.startBackend();
        }
    }

    @Test
    public void sourcesThatComeBackAfterTheScreenClosedAreDropped() throws Exception {
        List<Throwable> crashes = Collections.synchronizedList(new ArrayList<>());
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        // Records uncaught exceptions from any thread, including ApiClient's workers, instead of
        // letting them end the run.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        TestSupport.stopBackend();
        // A server that answers nothing: the load is still pending when the screen closes.
        try (ServerSocket silent = new ServerSocket(18080)) {
            openLiveTab();
            controller.destroy();
        } finally {
            TestSupport.startBackend();
        }
        // Waits for the worker to finish, then sleeps 100 ms so any callback it posted has time to
        // fail. The old handler is restored before asserting, so a failed assertion does not leave
        // it replaced.
        TestSupport.await(() -> ((ThreadPoolExecutor) ApiClient.EXECUTOR).getActiveCount() == 0);
        Thread.sleep(100);
        Thread.setDefaultUncaughtExceptionHandler(handler);
        assertEquals(Collections.emptyList(), crashes);
    }
}
