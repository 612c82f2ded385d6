/*
 * Maps layout resource ids and root-view tags to the generated binding classes for 24 layouts.
 * getDataBinder turns an R.layout id into a private index 1..24 through INTERNAL_LAYOUT_ID_LOOKUP,
 * checks that the root view's tag is the matching "layout/<name>_0" string, and constructs that
 * layout's BindingImpl. getLayoutId goes the other way, from tag string to R.layout id, through
 * InnerLayoutIdLookup, so the two static tables and the switch must list the same layouts.
 * convertBrIdToString answers from a one-entry table, and collectDependencies adds the data
 * binding library's base adapters mapper.
 */
package com.calterix.klkaold;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fhrj.swsjdt.R;
import com.calterix.klkaold.databinding.ActivityAboutBindingImpl;
import com.calterix.klkaold.databinding.ActivityContentWhiteBindingImpl;
import com.calterix.klkaold.databinding.ActivityCountryAllListBindingImpl;
import com.calterix.klkaold.databinding.ActivityHometownListBindingImpl;
import com.calterix.klkaold.databinding.ActivityMainBindingImpl;
import com.calterix.klkaold.databinding.ActivityOpinionBindingImpl;
import com.calterix.klkaold.databinding.ActivityPanoramaListBindingImpl;
import com.calterix.klkaold.databinding.ActivityPayVipBindingImpl;
import com.calterix.klkaold.databinding.ActivityPlayLiveBindingImpl;
import com.calterix.klkaold.databinding.ActivityPoiPanoramaBindingImpl;
import com.calterix.klkaold.databinding.ActivityPoiViewBindingImpl;
import com.calterix.klkaold.databinding.ActivityPrivacyPolicyBindingImpl;
import com.calterix.klkaold.databinding.ActivityRadarBindingImpl;
import com.calterix.klkaold.databinding.ActivityScenicWebviewBindingImpl;
import com.calterix.klkaold.databinding.ActivitySearchAddressBindingImpl;
import com.calterix.klkaold.databinding.ActivitySearchStreetBindingImpl;
import com.calterix.klkaold.databinding.ActivityShareBindingImpl;
import com.calterix.klkaold.databinding.ActivitySplashBindingImpl;
import com.calterix.klkaold.databinding.FragmentMainLiveBindingImpl;
import com.calterix.klkaold.databinding.FragmentMapBindingImpl;
import com.calterix.klkaold.databinding.FragmentMeBindingImpl;
import com.calterix.klkaold.databinding.FragmentRadarBindingImpl;
import com.calterix.klkaold.databinding.FragmentScenicBindingImpl;
import com.calterix.klkaold.databinding.FragmentScenicListBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance state; every lookup reads static tables filled once in class initialisers, so
 * instances are interchangeable.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The private indexes start at 1 because SparseIntArray.get returns 0 for an absent key, so 0
   * can mean "not a layout of this mapper". They are used only as switch labels in getDataBinder.
   */
  private static final int LAYOUT_ACTIVITYABOUT = 1;

  private static final int LAYOUT_ACTIVITYCONTENTWHITE = 2;

  private static final int LAYOUT_ACTIVITYCOUNTRYALLLIST = 3;

  private static final int LAYOUT_ACTIVITYHOMETOWNLIST = 4;

  private static final int LAYOUT_ACTIVITYMAIN = 5;

  private static final int LAYOUT_ACTIVITYOPINION = 6;

  private static final int LAYOUT_ACTIVITYPANORAMALIST = 7;

  private static final int LAYOUT_ACTIVITYPAYVIP = 8;

  private static final int LAYOUT_ACTIVITYPLAYLIVE = 9;

  private static final int LAYOUT_ACTIVITYPOIPANORAMA = 10;

  private static final int LAYOUT_ACTIVITYPOIVIEW = 11;

  private static final int LAYOUT_ACTIVITYPRIVACYPOLICY = 12;

  private static final int LAYOUT_ACTIVITYRADAR = 13;

  private static final int LAYOUT_ACTIVITYSCENICWEBVIEW = 14;

  private static final int LAYOUT_ACTIVITYSEARCHADDRESS = 15;

  private static final int LAYOUT_ACTIVITYSEARCHSTREET = 16;

  private static final int LAYOUT_ACTIVITYSHARE = 17;

  private static final int LAYOUT_ACTIVITYSPLASH = 18;

  private static final int LAYOUT_FRAGMENTMAINLIVE = 19;

  private static final int LAYOUT_FRAGMENTMAP = 20;

  private static final int LAYOUT_FRAGMENTME = 21;

  private static final int LAYOUT_FRAGMENTRADAR = 22;

  private static final int LAYOUT_FRAGMENTSCENIC = 23;

  private static final int LAYOUT_FRAGMENTSCENICLIST = 24;

  /**
   * The capacity of 24 matches the put calls below. Keys are R.layout ids and values are the
   * LAYOUT_ indexes.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(24);

  static {
    // Adding a layout needs four matching edits: a constant, a put here, a case in getDataBinder
    // and a tag entry in InnerLayoutIdLookup. If this put is missing, getDataBinder returns null
    // for that layout even when the other three exist.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_about, LAYOUT_ACTIVITYABOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_content_white, LAYOUT_ACTIVITYCONTENTWHITE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_country_all_list, LAYOUT_ACTIVITYCOUNTRYALLLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_hometown_list, LAYOUT_ACTIVITYHOMETOWNLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_opinion, LAYOUT_ACTIVITYOPINION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_panorama_list, LAYOUT_ACTIVITYPANORAMALIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_pay_vip, LAYOUT_ACTIVITYPAYVIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_play_live, LAYOUT_ACTIVITYPLAYLIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_poi_panorama, LAYOUT_ACTIVITYPOIPANORAMA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_poi_view, LAYOUT_ACTIVITYPOIVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_privacy_policy, LAYOUT_ACTIVITYPRIVACYPOLICY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_radar, LAYOUT_ACTIVITYRADAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_scenic_webview, LAYOUT_ACTIVITYSCENICWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_search_address, LAYOUT_ACTIVITYSEARCHADDRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_search_street, LAYOUT_ACTIVITYSEARCHSTREET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_share, LAYOUT_ACTIVITYSHARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_main_live, LAYOUT_FRAGMENTMAINLIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_map, LAYOUT_FRAGMENTMAP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_me, LAYOUT_FRAGMENTME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_radar, LAYOUT_FRAGMENTRADAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_scenic, LAYOUT_FRAGMENTSCENIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_scenic_list, LAYOUT_FRAGMENTSCENICLIST);
  }

  /**
   * Returns null for ids not in the table. For a known id it either returns a new binding or
   * throws, so a null return never hides a bad tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.activity_main gives 5 and takes the LAYOUT_ACTIVITYMAIN case. An id
    // absent from the table gives 0 and skips straight to the final return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only for known layouts, so views from other layouts may carry any tag or
      // none.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case compares the tag with equals on the string literal, so a non-String tag also
      // fails. A mismatch throws IllegalArgumentException naming the expected layout and the tag
      // received, rather than binding a view to the wrong generated class. All 24 indexes have a
      // case, so no default is needed.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYABOUT: {
          if ("layout/activity_about_0".equals(tag)) {
            return new ActivityAboutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_about is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCONTENTWHITE: {
          if ("layout/activity_content_white_0".equals(tag)) {
            return new ActivityContentWhiteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_content_white is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCOUNTRYALLLIST: {
          if ("layout/activity_country_all_list_0".equals(tag)) {
            return new ActivityCountryAllListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_country_all_list is invalid. Received: " + tag);
        }
        case LAYOUT_ACTIVITYHOMETOWNLIST: {
          if ("layout/activity_hometown_list_0".equals(tag)) {
            return new ActivityHometownListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_hometown_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYOPINION: {
          if ("layout/activity_opinion_0".equals(tag)) {
            return new ActivityOpinionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_opinion is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPANORAMALIST: {
          if ("layout/activity_panorama_list_0".equals(tag)) {
            return new ActivityPanoramaListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_panorama_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPAYVIP: {
          if ("layout/activity_pay_vip_0".equals(tag)) {
            return new ActivityPayVipBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_pay_vip is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPLAYLIVE: {
          if ("layout/activity_play_live_0".equals(tag)) {
            return new ActivityPlayLiveBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_play_live is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPOIPANORAMA: {
          if ("layout/activity_poi_panorama_0".equals(tag)) {
            return new ActivityPoiPanoramaBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_poi_panorama is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPOIVIEW: {
          if ("layout/activity_poi_view_0".equals(tag)) {
            return new ActivityPoiViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_poi_view is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPRIVACYPOLICY: {
          if ("layout/activity_privacy_policy_0".equals(tag)) {
            return new ActivityPrivacyPolicyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_privacy_policy is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRADAR: {
          if ("layout/activity_radar_0".equals(tag)) {
            return new ActivityRadarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_radar is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSCENICWEBVIEW: {
          if ("layout/activity_scenic_webview_0".equals(tag)) {
            return new ActivityScenicWebviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_scenic_webview is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSEARCHADDRESS: {
          if ("layout/activity_search_address_0".equals(tag)) {
            return new ActivitySearchAddressBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_search_address is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSEARCHSTREET: {
          if ("layout/activity_search_street_0".equals(tag)) {
            return new ActivitySearchStreetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_search_street is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSHARE: {
          if ("layout/activity_share_0".equals(tag)) {
            return new ActivityShareBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_share is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSPLASH: {
          if ("layout/activity_splash_0".equals(tag)) {
            return new ActivitySplashBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMAINLIVE: {
          if ("layout/fragment_main_live_0".equals(tag)) {
            return new FragmentMainLiveBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_main_live is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMAP: {
          if ("layout/fragment_map_0".equals(tag)) {
            return new FragmentMapBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_map is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTME: {
          if ("layout/fragment_me_0".equals(tag)) {
            return new FragmentMeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_me is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRADAR: {
          if ("layout/fragment_radar_0".equals(tag)) {
            return new FragmentRadarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_radar is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSCENIC: {
          if ("layout/fragment_scenic_0".equals(tag)) {
            return new FragmentScenicBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_scenic is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSCENICLIST: {
          if ("layout/fragment_scenic_list_0".equals(tag)) {
            return new FragmentScenicListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_scenic_list is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the id lookup gave 0.
    return null;
  }

  /**
   * Overload for layouts inflated as several root views. It validates but never builds a binding.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below is always present.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked. The other views are not inspected.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Returns null for every input that does not throw, known layouts included.
    return null;
  }

  /**
   * Resolves a root-view tag to its R.layout id. For example, "layout/fragment_map_0" gives
   * R.layout.fragment_map. A null or unknown tag gives 0, and the null check on tmpVal keeps the
   * unboxing from throwing.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns "_all" for id 0. For any other id the SparseArray lookup yields null, which is
   * returned unchanged.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns a new one-element list on each call, holding a fresh instance of the base adapters
   * mapper from the data binding library.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * A nested holder, so this table is only built when the class is first used, on the first
   * convertBrIdToString call.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  /**
   * Inverse of INTERNAL_LAYOUT_ID_LOOKUP keyed by tag string. Each key must equal the literal
   * tested in the matching getDataBinder case, or getLayoutId and getDataBinder will disagree
   * about that layout. Like InnerBrLookup, it is filled on first use.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(24);

    static {
      sKeys.put("layout/activity_about_0", R.layout.activity_about);
      sKeys.put("layout/activity_content_white_0", R.layout.activity_content_white);
      sKeys.put("layout/activity_country_all_list_0", R.layout.activity_country_all_list);
      sKeys.put("layout/activity_hometown_list_0", R.layout.activity_hometown_list);
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_opinion_0", R.layout.activity_opinion);
      sKeys.put("layout/activity_panorama_list_0", R.layout.activity_panorama_list);
      sKeys.put("layout/activity_pay_vip_0", R.layout.activity_pay_vip);
      sKeys.put("layout/activity_play_live_0", R.layout.activity_play_live);
      sKeys.put("layout/activity_poi_panorama_0", R.layout.activity_poi_panorama);
      sKeys.put("layout/activity_poi_view_0", R.layout.activity_poi_view);
      sKeys.put("layout/activity_privacy_policy_0", R.layout.activity_privacy_policy);
      sKeys.put("layout/activity_radar_0", R.layout.activity_radar);
      sKeys.put("layout/activity_scenic_webview_0", R.layout.activity_scenic_webview);
      sKeys.put("layout/activity_search_address_0", R.layout.activity_search_address);
      sKeys.put("layout/activity_search_street_0", R.layout.activity_search_street);
      sKeys.put("layout/activity_share_0", R.layout.activity_share);
      sKeys.put("layout/activity_splash_0", R.layout.activity_splash);
      sKeys.put("layout/fragment_main_live_0", R.layout.fragment_main_live);
      sKeys.put("layout/fragment_map_0", R.layout.fragment_map);
      sKeys.put("layout/fragment_me_0", R.layout.fragment_me);
      sKeys.put("layout/fragment_radar_0", R.layout.fragment_radar);
      sKeys.put("layout/fragment_scenic_0", R.layout.fragment_scenic);
      sKeys.put("layout/fragment_scenic_list_0", R.layout.fragment_scenic_list);
    }
  }
}
