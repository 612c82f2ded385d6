/*
 * Checks the scenic-spot list screen as a user reaches it: MainActivity's scenic tab is opened,
 * its search icon is tapped, and the activity is built from the intent that tap started. Each
 * request shows a ProgressDialog, so the tests count requests by counting those dialogs. settle()
 * waits until ApiClient's executor is idle and no such dialog is showing before any assertion. The
 * first page loaded in setUp is kept in browse, and later tests compare against it by identity to
 * tell a restored list from a reloaded one.
 */
package com.calterix.klkaold.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.calterix.klkaold.TestSupport;
import com.calterix.klkaold.databinding.ActivityHometownListBinding;
import com.calterix.klkaold.ui.adapter.HometownListAdapter;
import com.calterix.net.ApiClient;
import com.calterix.net.CacheUtils;
import com.calterix.net.common.vo.ScenicSpotVO;
import com.calterix.net.common.vo.UserVO;
import com.fhrj.swsjdt.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

@RunWith(RobolectricTestRunner.class)
public class HometownListActivityTest {
    private ActivityController<HometownListActivity> controller;
    private HometownListActivity activity;
    private ActivityHometownListBinding b;
    private HometownListAdapter adapter;
    /**
     * The adapter's list right after the first page arrives; assertSame against it shows that
     * clearing or retrying puts back this same list without fetching again.
     */
    private List<ScenicSpotVO> browse;


    @Before
    public void openFromTheScenicTabSearchIcon() throws Exception {
        TestSupport.setUp();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.binding.tab1.performClick();
        TestSupport.await(() -> true);
        main.findViewById(R.id.ivSearch).performClick();
        // The activity gets the exact intent, with its extras, that the search icon started from
        // MainActivity.
        controller = Robolectric.buildActivity(HometownListActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        activity = controller.get();
        b = activity.binding;
        adapter = (HometownListAdapter) b.recyclerView.getAdapter();
        // Settling first means browse holds the loaded first page rather than an empty list.
        settle();
        browse = adapter.getData();
    }

    @After
    public void close() {
        controller.destroy();
    }

    /** Requests sent so far: each one shows the loading dialog once. */
    private static long requests() {
        // Counts every ProgressDialog shown in the test, closed ones included, so the number only
        // grows.
        return ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof ProgressDialog).count();
    }

    /** Lets the screen lay out and every request (the scenic pages' too) come back. */
    private static void settle() {
        // Both conditions are needed: a finished worker thread may still have its dialog open, and
        // an open dialog may belong to a request whose thread has not started.
        TestSupport.await(() -> ((ThreadPoolExecutor) ApiClient.EXECUTOR).getActiveCount() == 0
                && ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof ProgressDialog && d.isShowing()));
        // Runs the results the worker threads posted to the main thread, so the adapter is up to
        // date.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A finger drags the list far up and lets go: it stops at the list's end. */
    private void scrollToEnd() {
        long t = SystemClock.uptimeMillis();
        b.recyclerView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 500, 0));
        // The finger moves from y=500 to y=-100000, far more than any list height, so the drag
        // always reaches the end and triggers the next-page load.
        b.recyclerView.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 100, -100000, 0));
        b.recyclerView.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, 100, -100000, 0));
        settle();
    }

    private void search(String keyword) {
        b.etSearch.setText(keyword);
        b.btnSearch.performClick();
        settle();
    }

    private String name(int position) {
        return adapter.getData().get(position).getName();
    }

    @Test
    public void browseListPagesUntilAShortPage() {
        assertEquals(1, requests());
        // The first page holds 20 spots.
        assertEquals(20, adapter.getItemCount());
        assertEquals("故宫博物院", name(0));
        scrollToEnd();
        assertEquals(2, requests());
        // The second page adds 6 spots, giving 26. Since 6 is fewer than 20, the list is treated
        // as finished.
        assertEquals(26, adapter.getItemCount());
        assertEquals("东方明珠", name(25));
        scrollToEnd();
        // Because the last page was short, scrolling again sends no request and the count stays at
        // 2.
        assertEquals(2, requests());
    }

    @Test
    public void searchReplacesAndPagesClearingRestoresAndRetryReopensTheKeyboard() {
        // An empty keyword sends nothing and leaves the browse list in place.
        search("");
        assertEquals(1, requests());
        assertSame(browse, adapter.getData());

        search("景区");
        assertEquals(2, requests());
        assertEquals(20, adapter.getItemCount());
        assertEquals("八达岭长城景区", name(0));
        scrollToEnd();
        assertEquals(3, requests());
        // The search pages like the browse list: 20 spots plus a short page of 2 makes 22, and the
        // next scroll sends nothing.
        assertEquals(22, adapter.getItemCount());
        assertTrue(adapter.getData().stream().allMatch(s -> s.getName().contains("景区")));
        scrollToEnd();
        assertEquals(3, requests());

        // Clearing the search restores the saved browse list with no new request; the count stays
        // at 3.
        b.ivClear.performClick();
        settle();
        assertSame(browse, adapter.getData());
        assertEquals(20, adapter.getItemCount());
        assertEquals(3, requests());

        search("没有这个景点");
        assertEquals(4, requests());
        assertEquals(View.VISIBLE, b.llEmpty.getVisibility());
        InputMethodManager imm = activity.getSystemService(InputMethodManager.class);
        // When a search finds nothing, the empty view shows and the keyboard is hidden.
        assertFalse(shadowOf(imm).isSoftInputVisible());
        // Retry empties the field, puts back the browse list, hides the empty view and sends no
        // request. It then focuses the field and opens the keyboard again.
        b.btRetry.performClick();
        settle();
        assertEquals("", b.etSearch.getText().toString());
        assertSame(browse, adapter.getData());
        assertEquals(View.GONE, b.llEmpty.getVisibility());
        assertEquals(4, requests());
        assertTrue(b.etSearch.hasFocus() && shadowOf(imm).isSoftInputVisible());
    }

    @Test
    public void spotsOpenByTheVipRuleAndFindHometownOpensTheAddressSearch() {
        b.tvFindHometown.performClick();
        assertEquals(SearchAddressActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // With no user cached, spot 1 needs VIP, so tapping it shows a plain AlertDialog rather
        // than a loading dialog. Its positive button opens PayVipActivity.
        b.recyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        AlertDialog vip = (AlertDialog) ShadowDialog.getLatestDialog();
        assertFalse(vip instanceof ProgressDialog);
        vip.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(PayVipActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // Spot 0 opens straight into the web view with the spot's url as the "url" extra.
        b.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(ScenicWebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://example.com/spot/1", web.getStringExtra("url"));

        // Once a user with the MAP_VR feature is cached, the same spot 1 opens its page instead of
        // asking for payment.
        UserVO user = new UserVO();
        user.token = "t";
        user.features = Collections.singletonList("MAP_VR");
        CacheUtils.setUser(user);
        b.recyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals("https://example.com/spot/2", shadowOf(activity).getNextStartedActivity().getStringExtra("url"));
    }
}
