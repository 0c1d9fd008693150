package com.norvedex.panorama.event;

import com.norvedex.net.DataResponse;
import com.norvedex.net.PagedList;
import com.norvedex.net.common.vo.ScenicSpotVO;
import com.norvedex.panorama.bean.PoiBean;

import java.util.List;

/**
 * A search answer posted on EventBus: the instance handed to the search comes back with the
 * server's response and whether it succeeded. The nested types tell the screens' searches apart.
 */
public class ScenicEvent<T> {
    public DataResponse<T> response;
    public boolean success;

    public static class HomeVRListMessageEvent extends ScenicEvent<PagedList<ScenicSpotVO>> {
    }

    public static class HometownListMessageEvent extends ScenicEvent<PagedList<ScenicSpotVO>> {
    }

    public static class SearchWorldAddressEvent extends ScenicEvent<List<PoiBean>> {
    }
}
