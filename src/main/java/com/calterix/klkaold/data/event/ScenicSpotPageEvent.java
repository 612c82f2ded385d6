package com.calterix.klkaold.data.event;

import com.calterix.net.ApiResponse;
import com.calterix.net.PagedList;
import com.calterix.net.common.vo.ScenicSpotVO;

/**
 * A page of scenic spots from ScenicSpotApi; response is never null once posted.
 */
public class ScenicSpotPageEvent {
    public ApiResponse<PagedList<ScenicSpotVO>> response;
}
