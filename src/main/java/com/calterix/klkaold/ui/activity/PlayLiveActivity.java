/*
 * Playback screen: start copies the source's name and url into intent extras. initView reads them
 * back, titles the screen with the name and hands the parsed url to the bound VideoView, which
 * starts at once. The up arrow closes the screen.
 */
package com.calterix.klkaold.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.fhrj.swsjdt.R;
import com.calterix.klkaold.databinding.ActivityPlayLiveBinding;
import com.calterix.net.common.vo.VideoSourceVO;

/**
 * Plays a live video source (its url) in a VideoView, titled with the source's name.
 */
public class PlayLiveActivity extends BaseActivity<ActivityPlayLiveBinding> {
    public static void start(Activity activity, VideoSourceVO source) {
        // Only the name and url travel, not the whole VideoSourceVO, so these extra keys must
        // match the ones initView reads.
        activity.startActivity(new Intent(activity, PlayLiveActivity.class)
                .putExtra("name", source.getName()).putExtra("url", source.getUrl()));
    }

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_play_live;
    }

    @Override
    public boolean homePressEnable() {
        return true;
    }

    @Override
    public void initView() {
        super.initView();
        setTitle(getIntent().getStringExtra("name"));
        // The url string is parsed as is, with no checking here.
        binding.videoView.setVideoURI(Uri.parse(getIntent().getStringExtra("url")));
        binding.videoView.start();
    }
}
