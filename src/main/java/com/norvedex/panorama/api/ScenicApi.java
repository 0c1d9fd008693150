package com.norvedex.panorama.api;

import com.norvedex.net.AppExecutors;
import com.norvedex.net.HttpUtils;
import com.norvedex.net.PagedList;
import com.norvedex.net.common.CommonApiService;
import com.norvedex.net.common.dto.SearchScenicDto;
import com.norvedex.net.common.vo.ScenicSpotVO;
import com.norvedex.panorama.event.ScenicEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Scenic spot searches on the server. Each runs on the network executor, fills the given event
 * with the answer and posts it on EventBus.
 */
public class ScenicApi {

    public static void searchScenicList(SearchScenicDto dto, ScenicEvent<PagedList<ScenicSpotVO>> event) {
        searchScenic(dto, event);
    }

    public static void searchScenic(SearchScenicDto dto, ScenicEvent<PagedList<ScenicSpotVO>> event) {
        AppExecutors.runNetworkIO(() -> {
            event.response = HttpUtils.getInstance().getService(CommonApiService.class).searchScenic(dto);
            event.success = event.response.success();
            EventBus.getDefault().post(event);
        });
    }
}
