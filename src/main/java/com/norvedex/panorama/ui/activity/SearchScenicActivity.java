/*
 * A keyword search sends a SearchScenicDto tagged with the apiType extra through ScenicApi and
 * keeps the ScenicEvent it handed over. The EventBus answer is shown only if it is that same
 * instance. Results fill a HometownAdapter, and the empty notice shows whenever the list ends up
 * empty, including on failure.
 */
package com.norvedex.panorama.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.norvedex.net.PagedList;
import com.norvedex.net.common.dto.SearchScenicDto;
import com.norvedex.net.common.vo.ScenicSpotVO;
import com.norvedex.net.util.PublicUtil;
import com.norvedex.panorama.api.ScenicApi;
import com.norvedex.panorama.databinding.ActivitySearchScenicBinding;
import com.norvedex.panorama.event.ScenicEvent;
import com.norvedex.panorama.ui.adapter.HometownAdapter;
import com.norvedex.panorama.ui.fragment.ScenicListFragment;
import com.yuanfangtu.ditu.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Searches the scenic spots of one type ("baidu" or "google") by keyword; a result opens in
 * ScenicActivity behind the VIP gate.
 */
public class SearchScenicActivity extends BaseActivity<ActivitySearchScenicBinding> {
    private static final String EXTRA_WORLDWIDE = "worldwide";
    private static final String EXTRA_API_TYPE = "apiType";

    private String apiType;
    private HometownAdapter adapter;
    /**
     * Holds the event of the latest search; answers carrying any other instance are stale or
     * belong to other screens.
     */
    private ScenicEvent<PagedList<ScenicSpotVO>> pendingEvent;

    public static void startMe(Context context, boolean worldwide, String apiType) {
        Intent intent = new Intent(context, SearchScenicActivity.class);
        intent.putExtra(EXTRA_WORLDWIDE, worldwide);
        intent.putExtra(EXTRA_API_TYPE, apiType);
        context.startActivity(intent);
    }

    @Override
    protected int initLayout(Bundle savedInstanceState) {
        return R.layout.activity_search_scenic;
    }

    @Override
    public void initParam() {
        apiType = getIntent().getStringExtra(EXTRA_API_TYPE);
    }

    @Override
    public void initView() {
        // The worldwide extra only picks the hint text; the search itself is scoped by apiType.
        viewBinding.etKeyword.setHint(getIntent().getBooleanExtra(EXTRA_WORLDWIDE, false) ? "搜索全球景点" : "搜索国内景点");
        viewBinding.ivBack.setOnClickListener(v -> finish());
        viewBinding.btnSearch.setOnClickListener(v -> search());
        adapter = new HometownAdapter(spot -> ScenicListFragment.openScenic(this, spot));
        viewBinding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        viewBinding.recyclerView.setAdapter(adapter);
    }

    private void search() {
        String keyword = viewBinding.etKeyword.getText().toString().trim();
        // Blank or whitespace-only input sends nothing.
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        PublicUtil.closeKeyboard(viewBinding.etKeyword, this);
        showProgress();
        SearchScenicDto dto = new SearchScenicDto();
        dto.setTag(apiType);
        dto.setKeyword(keyword);
        // Only the first page, of at most 50 spots, is requested; this screen loads no further
        // pages.
        dto.setPageIndex(0);
        dto.setPageSize(50);
        // A new event per search replaces pendingEvent, so an answer to an earlier search that
        // arrives late no longer matches.
        ScenicApi.searchScenic(dto, pendingEvent = new ScenicEvent<>());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSearchResult(ScenicEvent<PagedList<ScenicSpotVO>> event) {
        // EventBus delivers by class, so the nested ScenicEvent subtypes posted for other screens
        // also reach this method; the identity test drops them along with stale answers.
        if (event != pendingEvent) {
            return;
        }
        closeProgress();
        // A failed answer or missing data clears the list, since setData(null, false) empties it.
        PagedList<ScenicSpotVO> page = event.success ? event.response.getData() : null;
        adapter.setData(page == null ? null : page.getContent(), false);
        viewBinding.tvEmpty.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public boolean initEventBus() {
        return true;
    }
}
