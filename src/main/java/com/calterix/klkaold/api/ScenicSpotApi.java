/*
 * Runs a paged scenic-spot search on the shared ApiClient executor and hands the result back
 * through the default EventBus instead of a return value. The caller picks the event subclass, so
 * each subscriber gets only the pages for the event type it listens for.
 */
package com.calterix.klkaold.api;

import com.calterix.klkaold.data.event.ScenicSpotPageEvent;
import com.calterix.net.ApiClient;
import com.calterix.net.NetApplication;
import com.calterix.net.PagedList;
import com.calterix.net.common.dto.SearchScenicSpotDto;
import com.calterix.net.common.vo.ScenicSpotVO;
import com.google.gson.reflect.TypeToken;

import org.greenrobot.eventbus.EventBus;

public class ScenicSpotApi {
    /** Searches off the UI thread, then posts the event with its response (null data on failure). */
    public static void searchScenicSpot(SearchScenicSpotDto dto, ScenicSpotPageEvent event) {
        ApiClient.EXECUTOR.execute(() -> {
            // The response type is built at run time as PagedList<ScenicSpotVO>, because erasure
            // would otherwise hide the item type from Gson.
            event.response = ApiClient.request(NetApplication.getAppContext(), "api/scenic/search", dto,
                    TypeToken.getParameterized(PagedList.class, ScenicSpotVO.class).getType());
            // The post runs on the executor thread, so subscribers that touch views need
            // main-thread delivery.
            EventBus.getDefault().post(event);
        });
    }
}
