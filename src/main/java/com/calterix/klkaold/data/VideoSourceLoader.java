/*
 * Fetches the video source list from api/video/sources on the ApiClient executor and passes the
 * parsed list to a callback instead of returning it.
 */
package com.calterix.klkaold.data;

import com.calterix.net.ApiClient;
import com.calterix.net.ApiResponse;
import com.calterix.net.NetApplication;
import com.calterix.net.common.vo.VideoSourceVO;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class VideoSourceLoader {
    public interface Callback {
        /** Called off the UI thread; null when loading failed. */
        void onLoaded(List<VideoSourceVO> list);
    }

    public static void load(Callback callback) {
        ApiClient.EXECUTOR.execute(() -> {
            // The request sends no body, and the response is parsed as List<VideoSourceVO>, a type
            // built at run time so that Gson sees the element type.
            ApiResponse<List<VideoSourceVO>> response = ApiClient.request(NetApplication.getAppContext(),
                    "api/video/sources", null, TypeToken.getParameterized(List.class, VideoSourceVO.class).getType());
            callback.onLoaded(response.getData());
        });
    }
}
