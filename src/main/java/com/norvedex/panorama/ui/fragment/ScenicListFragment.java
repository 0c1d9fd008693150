/*
 * Loads one page of scenic spots for the search a subclass builds, and shows them in a list; a
 * tapped spot goes through openScenic. The request goes to ScenicApi with a fresh ScenicEvent, and
 * the result comes back through EventBus on the main thread. The fragment is subscribed only
 * between view creation and view destruction, which matches the life of the adapter it fills.
 */
package com.norvedex.panorama.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvedex.net.CacheUtils;
import com.norvedex.net.PagedList;
import com.norvedex.net.common.dto.SearchScenicDto;
import com.norvedex.net.common.vo.ScenicSpotVO;
import com.norvedex.net.constants.FeatureEnum;
import com.norvedex.panorama.api.ScenicApi;
import com.norvedex.panorama.event.ScenicEvent;
import com.norvedex.panorama.ui.activity.BaseActivity;
import com.norvedex.panorama.ui.activity.ScenicActivity;
import com.norvedex.panorama.ui.adapter.HometownAdapter;
import com.yuanfangtu.ditu.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * A list of scenic spots from ScenicApi for one tag; a tap opens the spot behind the VIP gate.
 */
public abstract class ScenicListFragment extends Fragment {
    private HometownAdapter adapter;
    /**
     * The event object handed to the current request. Results are matched by identity because
     * every list fragment subscribes to the same event type, so the domestic and global lists,
     * when alive together, each receive the other's results too.
     */
    private ScenicEvent<PagedList<ScenicSpotVO>> pendingEvent;

    /**
     * The search this list shows.
     */
    protected abstract SearchScenicDto createDto();

    /**
     * A VIP spot opens only when payment is not needed or MAP_VR is usable; otherwise the VIP
     * dialog shows (the gate of SearchAddressActivity.openScenicDetail).
     */
    public static void openScenic(BaseActivity<?> activity, ScenicSpotVO scenicSpotVO) {
        // The dialog shows only when all three conditions hold. A non-VIP spot, no payment needed,
        // or MAP_VR allowed: any one of these lets the spot open.
        if (scenicSpotVO.isVip() && CacheUtils.isNeedPay() && !CacheUtils.canUse(FeatureEnum.MAP_VR)) {
            activity.showVipDialog();
            return;
        }
        ScenicActivity.startMe(activity, scenicSpotVO);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        RecyclerView recyclerView = (RecyclerView) inflater.inflate(R.layout.fragment_scenic_list, container, false);
        // The host activity must be a BaseActivity, since the cast runs on each tap.
        adapter = new HometownAdapter(spot -> openScenic((BaseActivity<?>) requireActivity(), spot));
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        return recyclerView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        SearchScenicDto dto = createDto();
        // Only the first 50 results are asked for; no later page is ever requested.
        dto.setPageIndex(0);
        dto.setPageSize(50);
        ScenicApi.searchScenic(dto, pendingEvent = new ScenicEvent<>());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onScenicList(ScenicEvent<PagedList<ScenicSpotVO>> event) {
        // A failed request or a null data body leaves the list as it was.
        if (event == pendingEvent && event.success && event.response.getData() != null) {
            adapter.setData(event.response.getData().getContent(), false);
        }
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }
}
