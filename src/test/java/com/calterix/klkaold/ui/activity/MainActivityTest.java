/*
 * Checks MainActivity's bottom tabs and back key. Each of the five tabs must show its own
 * fragment, resumed, with only its own icon in the selected state. The scenic tab shows only while
 * the cached config says payment is needed. A second back press within the interval finishes the
 * activity, while the first only shows a toast.
 */
package com.calterix.klkaold.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.calterix.klkaold.TestSupport;
import com.calterix.klkaold.databinding.ActivityMainBinding;
import com.calterix.klkaold.ui.fragment.MeFragment;
import com.calterix.klkaold.ui.fragment.RadarFragment;
import com.calterix.klkaold.ui.fragment.ScenicFragment;
import com.calterix.net.CacheUtils;
import com.calterix.net.constants.SysConfigEnum;
import com.fhrj.swsjdt.R;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * SELECTED, NORMAL and PAGES are indexed by tab position 0 to 4: the selected icon, the
     * unselected icon and the expected fragment class for each tab.
     */
    private static final int[] SELECTED = {R.mipmap.mainicon0_s, R.mipmap.mainicon1_s, R.mipmap.iconmain2_s, R.mipmap.north_s, R.mipmap.iconmain4_s};
    private static final int[] NORMAL = {R.mipmap.mainicon0_n, R.mipmap.mainicon1_n, R.mipmap.iconmain2_n, R.mipmap.north_n, R.mipmap.iconmain4_n};
    private static final Class<?>[] PAGES = {MapFragment.class, ScenicFragment.class, MainLiveFragment.class, RadarFragment.class, MeFragment.class};

    @Before
    public void setUp() throws Exception {
        TestSupport.setUp();
    }

    @Test
    public void eachTabShowsItsPageAndOnlyItsIconIsSelected() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ActivityMainBinding b = activity.binding;
        View[] tabs = {b.tab0, b.tab1, b.tab2, b.tab3, b.tab4};
        ImageView[] icons = {b.img0, b.img1, b.img2, b.img3, b.img4};
        for (int i = 0; i < 5; i++) {
            tabs[i].performClick();
            TestSupport.await(() -> true);
            assertEquals(i, b.viewPager.getCurrentItem());
            // The pager's fragments are looked up under the tag "f" plus their position.
            assertTrue(PAGES[i].isInstance(activity.getSupportFragmentManager().findFragmentByTag("f" + i)));
            assertTrue(activity.getSupportFragmentManager().findFragmentByTag("f" + i).isResumed());
            for (int j = 0; j < 5; j++) {
                // Compares each icon by the resource it was created from, so exactly one icon (the
                // tapped tab's) uses its selected drawable.
                assertEquals(i == j ? SELECTED[j] : NORMAL[j], shadowOf(icons[j].getDrawable()).getCreatedFromResId());
            }
            if (i == 3) {
                // The radar tab's GPS check: without location permission it shows the settings tip.
                assertEquals(activity.getString(R.string.Gps_Tip), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
            }
        }
    }

    @Test
    public void scenicTabShowsOnlyWhilePaymentApplies() {
        // With the default config the scenic tab shows.
        assertEquals(View.VISIBLE, Robolectric.buildActivity(MainActivity.class).setup().get().binding.tab1.getVisibility());
        // Waits until the activity's background config load has stored a value. Without this, that
        // load could land after the override below and undo it.
        TestSupport.await(() -> CacheUtils.getConfigInt(SysConfigEnum.MAPVR_CHINA_ID) != 0);
        // Overrides the cached config so payment is no longer needed. A new MainActivity then
        // hides the scenic tab.
        CacheUtils.setConfig(JsonParser.parseString("{\"needPay\":false}").getAsJsonObject());
        assertEquals(View.GONE, Robolectric.buildActivity(MainActivity.class).setup().get().binding.tab1.getVisibility());
    }

    @Test
    public void secondBackPressWithinTheIntervalExits() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        pressBack(activity);
        // The first press only shows the exit hint and leaves the activity running.
        assertEquals("再按一次返回退出", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        pressBack(activity);
        assertTrue(activity.isFinishing());
    }

    private static void pressBack(MainActivity activity) {
        // Sends both halves of a key press, down then up, as real hardware does.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }
}
