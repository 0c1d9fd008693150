package com.norvedex.panorama.api;

import com.norvedex.net.AppExecutors;
import com.norvedex.net.DataResponse;
import com.norvedex.net.HttpUtils;
import com.norvedex.net.common.dto.SearchAddressDto;
import com.norvedex.panorama.bean.PoiBean;
import com.norvedex.panorama.event.ScenicEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * Address search on the server: worldwide when international, else within the city/province.
 * Runs on the network executor, fills the event and posts it on EventBus.
 */
public class WorldAddressSearcher {

    public interface AddressService {
        DataResponse<List<PoiBean>> searchAddress(SearchAddressDto dto);
    }

    public static void search(boolean international, String keyword, String city, String province,
                              int pageIndex, int pageSize, ScenicEvent.SearchWorldAddressEvent event) {
        SearchAddressDto dto = new SearchAddressDto(keyword, city, province, international, pageIndex, pageSize);
        AppExecutors.runNetworkIO(() -> {
            event.response = HttpUtils.getInstance().getService(AddressService.class).searchAddress(dto);
            event.success = event.response.success();
            EventBus.getDefault().post(event);
        });
    }
}
