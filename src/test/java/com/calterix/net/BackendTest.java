/*
 * Robolectric tests of the network and cache layer against a backend that TestSupport can stop and
 * start. The search helper builds a DTO and registers this object on the default EventBus. It
 * fires ScenicSpotApi.searchScenicSpot and waits until onSearch has received the very event it
 * passed in. It then unregisters and turns the page into names, with "*" marking VIP spots, or
 * null when the response holds no data. The other tests cover config caching and refetching, login
 * form validation, and failures reaching callers.
 */
package com.calterix.net;

import static org.junit.Assert.*;

import android.app.Application;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.EditText;

import com.calterix.klkaold.TestSupport;
import com.calterix.klkaold.api.ScenicSpotApi;
import com.calterix.klkaold.data.VideoSourceLoader;
import com.calterix.klkaold.data.event.SearchScenicSpotEvent;
import com.calterix.klkaold.util.AppInitializer;
import com.calterix.klkaold.widget.dialog.LoginDialog;
import com.calterix.net.common.dto.SearchScenicSpotDto;
import com.calterix.net.common.vo.ScenicSpotVO;
import com.calterix.net.common.vo.VideoSourceVO;
import com.calterix.net.constants.FeatureEnum;
import com.calterix.net.constants.SysConfigEnum;
import com.calterix.net.util.SharePreferenceUtils;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BackendTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Filled by onSearch on the main thread and never cleared; each search waits with contains on
     * its own new event object, so earlier entries do not end a later wait.
     */
    private final List<Object> posted = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        TestSupport.setUp();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSearch(SearchScenicSpotEvent event) {
        posted.add(event);
    }

    /**
     * countryId is only set when above 0, so 0 leaves the DTO's own default in place.
     */
    private List<String> search(String keyword, String tag, boolean international, boolean userUpload, long countryId, int page) {
        SearchScenicSpotDto dto = new SearchScenicSpotDto();
        dto.setKeyword(keyword);
        dto.setTag(tag);
        dto.setInternational(international);
        dto.setUserUpload(userUpload);
        dto.setPageIndex(page);
        if (countryId > 0) {
            dto.setCountryId(countryId);
        }
        SearchScenicSpotEvent event = new SearchScenicSpotEvent();
        // Registering before the call means the reply cannot be posted before this subscriber
        // exists. Unregistering afterwards stops later events from landing in posted.
        EventBus.getDefault().register(this);
        ScenicSpotApi.searchScenicSpot(dto, event);
        TestSupport.await(() -> posted.contains(event));
        EventBus.getDefault().unregister(this);
        // A null data page becomes a null result, which failedRequestsReachCallersAsFailures
        // expects when the backend is down.
        PagedList<ScenicSpotVO> data = event.response.getData();
        if (data == null) {
            return null;
        }
        List<String> names = new ArrayList<>();
        for (ScenicSpotVO spot : data.getContent()) {
            names.add(spot.getName() + (spot.isVip() ? "*" : ""));
        }
        return names;
    }

    @Test
    public void needPayUntilConfigKnownThenFromFetchedConfig() {
        // Waiting first lets the startup config fetch finish, so its result cannot arrive after
        // the clear below and refill the cache.
        TestSupport.await(() -> CacheUtils.getConfigInt(SysConfigEnum.MAPVR_CHINA_ID) == 1);
        // commit writes synchronously, so the init that follows reads empty preferences; there,
        // isNeedPay must default to true and config ints to 0.
        app.getSharedPreferences(SharePreferenceUtils.NAME, Context.MODE_PRIVATE).edit().clear().commit();
        CacheUtils.init(app);
        assertTrue(CacheUtils.isNeedPay());
        assertEquals(0, CacheUtils.getConfigInt(SysConfigEnum.MAPVR_CHINA_ID));
        JsonObject stored = new JsonObject();
        stored.addProperty("needPay", false);
        CacheUtils.setConfig(stored);
        CacheUtils.init(app);
        assertFalse(CacheUtils.isNeedPay());
        // Refetching from the backend must override the stored needPay false and restore
        // MAPVR_CHINA_ID to 1.
        AppInitializer.init(app);
        TestSupport.await(CacheUtils::isNeedPay);
        assertEquals(1, CacheUtils.getConfigInt(SysConfigEnum.MAPVR_CHINA_ID));
    }

    @Test
    public void signInRefusesEmptyFieldAndGrantsNoFeature() {
        LoginDialog dialog = new LoginDialog(app);
        boolean[] success = {false};
        dialog.setLoginListener(() -> success[0] = true);
        dialog.show();
        // The form is reached by child index: 0 account, 1 password, 2 submit. Reordering the
        // dialog's layout breaks these lookups.
        ViewGroup form = (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) form.getChildAt(0)).setText("user");
        form.getChildAt(2).performClick();
        assertEquals("请输入账号和密码", ShadowToast.getTextOfLatestToast());
        assertFalse(CacheUtils.isLogin());
        ((EditText) form.getChildAt(1)).setText("secret");
        form.getChildAt(2).performClick();
        TestSupport.await(() -> success[0]);
        assertTrue(CacheUtils.isLogin());
        // Signing in alone must not unlock MAP_VR.
        assertFalse(CacheUtils.canUse(FeatureEnum.MAP_VR));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void failedRequestsReachCallersAsFailures() {
        TestSupport.stopBackend();
        try {
            assertNull(search("", "baidu", false, false, 0, 0));
            // Synchronized because the loader's callback and this thread's reads may run on
            // different threads; load must hand null to its callback when the request fails.
            List<List<VideoSourceVO>> loaded = Collections.synchronizedList(new ArrayList<>());
            VideoSourceLoader.load(loaded::add);
            TestSupport.await(() -> !loaded.isEmpty());
            assertNull(loaded.get(0));
        } finally {
            // In finally, so later tests get a running backend even when an assertion above fails.
            TestSupport.startBackend();
        }
    }
}
