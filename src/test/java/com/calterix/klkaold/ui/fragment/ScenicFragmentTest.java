/*
 * Robolectric test of the scenic screen inside MainActivity. Clicking tab1 shows the fragment
 * tagged "f1". The test checks that its three child pages, keyed by their "tag" argument, fill
 * their own lists. It then checks that clicking each label moves the ViewPager, resumes only that
 * page and blackens only that label. The search controls must start the list and search
 * activities. In the "720yun" list, a free spot opens a web view and a VIP spot opens the pay
 * screen.
 */
package com.calterix.klkaold.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.calterix.klkaold.TestSupport;
import com.calterix.klkaold.ui.activity.HometownListActivity;
import com.calterix.klkaold.ui.activity.MainActivity;
import com.calterix.klkaold.ui.activity.PayVipActivity;
import com.calterix.klkaold.ui.activity.ScenicWebViewActivity;
import com.calterix.klkaold.ui.activity.SearchAddressActivity;
import com.calterix.klkaold.ui.adapter.HometownListAdapter;
import com.fhrj.swsjdt.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ScenicFragmentTest {
    @Before
    public void setUp() throws Exception {
        TestSupport.setUp();
    }

    /**
     * Takes the next activity launched from main off Robolectric's queue and checks its class.
     * Each call consumes one launch, so calls must follow the order of the launches. If nothing
     * was started, the intent is null and getComponent throws.
     */
    private static Intent started(MainActivity main, Class<?> type) {
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void tabsPagesSearchAndSpots() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab1).performClick();
        TestSupport.await(() -> true);
        Fragment scenic = main.getSupportFragmentManager().findFragmentByTag("f1");
        assertTrue(scenic.isResumed());
        String[] tags = {"baidu", "720yun", "google"};
        Map<String, Fragment> pages = new HashMap<>();
        // Pages are looked up by their "tag" argument, not by list position; requireArguments
        // throws if a page has none.
        for (Fragment page : scenic.getChildFragmentManager().getFragments()) {
            pages.put(page.requireArguments().getString("tag"), page);
        }
        HometownListAdapter[] lists = new HometownListAdapter[3];
        for (int i = 0; i < 3; i++) {
            lists[i] = (HometownListAdapter) ((RecyclerView) pages.get(tags[i]).requireView().findViewById(R.id.recyclerView)).getAdapter();
        }
        // The three load at once; each keeps only its own.
        TestSupport.await(() -> lists[0].getItemCount() * lists[1].getItemCount() * lists[2].getItemCount() > 0);
        // Each entry is the first item's name, a space, then the item count; for example, the
        // first list must start with 故宫博物院 and hold 20 items.
        String[] firsts = {"故宫博物院 20", "长城VR全景 6", "东京塔 7"};
        for (int i = 0; i < 3; i++) {
            assertEquals(firsts[i], lists[i].getData().get(0).getName() + " " + lists[i].getItemCount());
        }

        // There are four labels for three pages; tvJapan (index 3) is never clicked but must stay
        // gray after every click.
        int[] labels = {R.id.tvGuonei, R.id.tvVR, R.id.tvWorld, R.id.tvJapan};
        ViewPager pager = scenic.requireView().findViewById(R.id.viewPager);
        // Starting with 2 and then going back to 0 and 1 makes each click change the current page,
        // so every round also checks that the previous page left the resumed state.
        for (int tab : new int[]{2, 0, 1}) {
            main.findViewById(labels[tab]).performClick();
            TestSupport.await(() -> true);
            assertEquals(tab, pager.getCurrentItem());
            for (int i = 0; i < 3; i++) {
                assertEquals(i == tab, pages.get(tags[i]).isResumed());
            }
            for (int i = 0; i < 4; i++) {
                assertEquals(main.getColor(i == tab ? R.color.black : R.color.gray_text_color), ((TextView) main.findViewById(labels[i])).getCurrentTextColor());
            }
        }

        main.findViewById(R.id.ivSearch).performClick();
        // The captured intent is replayed into a new controller so the list activity actually
        // runs; setup takes it to resumed.
        ActivityController<HometownListActivity> list = Robolectric.buildActivity(HometownListActivity.class, started(main, HometownListActivity.class)).setup();
        assertEquals("VR全景列表", ((TextView) list.get().findViewById(R.id.tvTitle)).getText().toString());
        // Assumes the list activity has shown a dialog; getLatestDialog returns null if none was
        // ever shown, and this wait would then throw.
        TestSupport.await(() -> !ShadowDialog.getLatestDialog().isShowing());
        list.destroy();
        main.findViewById(R.id.searchLayout).performClick();
        started(main, SearchAddressActivity.class);

        // A free spot, then a VIP one (must pay, no MAP_VR).
        RecyclerView vr = pages.get("720yun").requireView().findViewById(R.id.recyclerView);
        // findViewHolderForAdapterPosition gives null for rows that are not laid out, so positions
        // 0 and 1 must be on screen.
        vr.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals("https://example.com/spot/27", started(main, ScenicWebViewActivity.class).getStringExtra("url"));
        vr.findViewHolderForAdapterPosition(1).itemView.performClick();
        started(main, PayVipActivity.class);
    }
}
