/*
 * Lets the user search places by keyword, starting from a list of user-uploaded scenic spots that
 * requestData loads into the hometown adapter. Each typed search goes through search(). With the
 * nearby box ticked and a located position, the Baidu searcher answers through
 * onSearchResultListener; otherwise WorldAddressSearcher posts a SearchWorldAddressEvent to
 * processWorldAddressData. Both reply paths clear isRequesting and end in onSearchResult, which
 * replaces or appends rows depending on pageIndex. The city picked in the change-city dialog and
 * the domestic/global toggle are kept in fields that the next search reads.
 */
package com.norvedex.panorama.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.norvedex.net.CacheUtils;
import com.norvedex.net.PagedList;
import com.norvedex.net.common.dto.SearchScenicDto;
import com.norvedex.net.common.vo.ScenicSpotVO;
import com.norvedex.net.constants.FeatureEnum;
import com.norvedex.net.util.PublicUtil;
import com.norvedex.panorama.BaseApplication;
import com.norvedex.panorama.api.BaiduPoiSearcher;
import com.norvedex.panorama.api.ScenicApi;
import com.norvedex.panorama.api.WorldAddressSearcher;
import com.norvedex.panorama.listener.PoiSearchListener;
import com.norvedex.panorama.bean.PoiBean;
import com.norvedex.panorama.databinding.ActivitySearchAddressBinding;
import com.norvedex.panorama.event.ScenicEvent;
import com.norvedex.panorama.ui.adapter.HometownAdapter;
import com.norvedex.panorama.ui.adapter.SearchAdapter;
import com.norvedex.panorama.ui.adapter.ChangeCityDialog;
import com.yuanfangtu.ditu.R;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 搜索地址页面
 */
public class SearchAddressActivity extends BaseActivity<ActivitySearchAddressBinding>
        implements View.OnClickListener,
        SearchAdapter.OnItemClickListener,
        OnLoadMoreListener,
        OnRefreshListener {

    /**
     * mCity starts as the located city and is replaced by a city picked in the dialog, which also
     * sets mProvince; mProvince stays null until then, and both are passed to
     * WorldAddressSearcher.
     */
    private String mCity;
    private String mProvince;

    private BaiduPoiSearcher searchBaiduAPI;

    private SearchAdapter searchAdapter;

    private ChangeCityDialog searchChangeCityDialog;

    private String keyword = "";

    /**
     * True from the moment search() sends a request until a reply handler runs; while it is set,
     * further searches and pulls are refused.
     */
    private boolean isRequesting;
    private boolean isSearchInternational = false;
    /**
     * Zero-based page of the current result set; 0 makes onSearchResult replace the rows, any
     * higher value appends them.
     */
    private int pageIndex = 0;
    /**
     * The page size that search() passes to WorldAddressSearcher; a result count of at least this
     * value is read as a full page.
     */
    private int pageSize = 20;

    public static void startMe(Context context) {
        Intent intent = new Intent(context, SearchAddressActivity.class);
        context.startActivity(intent);
    }

    private HometownAdapter hometownAdapter;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getStreetListEvent(final ScenicEvent.HometownListMessageEvent event) {
        // Ends the progress shown by requestData; rows are replaced only when the reply carries
        // both a page and its content, otherwise the list is left as it was.
        closeProgress();
        if (event != null) {
            PagedList<ScenicSpotVO> list = event.response.getData();
            if (list != null && list.getContent() != null) {
                List<ScenicSpotVO> results = list.getContent();

                hometownAdapter.setData(results, false);
            }
        }
    }

    private void openScenicDetail(ScenicSpotVO scenicSpotVO) {
        // A spot marked VIP opens only if paying isn't required or the MAP_VR feature can still be
        // used, otherwise the VIP dialog is shown instead; spots without the VIP mark always open.
        if (scenicSpotVO.isVip() && CacheUtils.isNeedPay()) {
            if (!CacheUtils.canUse(FeatureEnum.MAP_VR)) {
                showVipDialog();
                return;
            }
        }

        ScenicActivity.startMe(this, scenicSpotVO);
    }

    private void initRecyclerView() {
        hometownAdapter = new HometownAdapter(
                this::openScenicDetail
        );
        viewBinding.recyclerHometown.setAdapter(hometownAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        viewBinding.recyclerHometown.setLayoutManager(layoutManager);
    }

    @Override
    public void initView() {
        super.initView();

        searchBaiduAPI = new BaiduPoiSearcher();
        mCity = BaseApplication.currentLocation.getCity();
        viewBinding.tvCity.setText(mCity);

        initViews();

        initRecyclerView();

        // Loads the initial list at once; its reply arrives on the main thread in
        // getStreetListEvent.
        requestData();
    }

    private void initViews() {
        viewBinding.llChange.setOnClickListener(this);
        viewBinding.llChangeCity.setOnClickListener(this);
        viewBinding.ivBack.setOnClickListener(this);

        viewBinding.refreshLayout.setOnRefreshListener(this);
        viewBinding.refreshLayout.setOnLoadMoreListener(this);
        // Pull-down refresh is turned off; pull-up load more remains, and onSearchResult turns it
        // on or off for each page.
        viewBinding.refreshLayout.setEnableRefresh(false);

        viewBinding.recyclerSearch.setLayoutManager(new LinearLayoutManager(this));
        searchAdapter = new SearchAdapter(this);
        viewBinding.recyclerSearch.setAdapter(searchAdapter);
        viewBinding.recyclerSearch.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));

        // Until a search returns rows, the hint area shows and the result list is hidden.
        viewBinding.layoutHint.setVisibility(View.VISIBLE);
        viewBinding.refreshLayout.setVisibility(View.GONE);

        initSearchViews();
    }

    private void initSearchViews() {
        viewBinding.ivClear.setOnClickListener(this);
        viewBinding.btnSearch.setOnClickListener(this);
        viewBinding.etKeyword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                viewBinding.ivClear.setVisibility(editable.length() > 0 ? View.VISIBLE : View.GONE);
                // Emptying the field returns to the hint view; the earlier rows stay in the
                // adapter.
                if (editable.length() == 0) {
                    viewBinding.layoutHint.setVisibility(View.VISIBLE);
                    viewBinding.refreshLayout.setVisibility(View.GONE);
                }
            }
        });

        viewBinding.etKeyword.setOnEditorActionListener((v, actionId, event) -> onSearchEditorAction(v, actionId, event));
    }

    private boolean onSearchEditorAction(TextView view, int actionId, KeyEvent event) {
        // Search and done actions, or an Enter key event, start a fresh search and are consumed by
        // returning true; any other action is left to the field's default handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH
                || actionId == EditorInfo.IME_ACTION_DONE
                || event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
            // 先隐藏键盘
            PublicUtil.closeKeyboard(viewBinding.etKeyword, this);

            search(false);
            return true;
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_search:
                // The button rejects only a truly empty field; a field of spaces gets past here,
                // but search() trims it and sends nothing.
                String keyword = viewBinding.etKeyword.getText().toString();
                if (TextUtils.isEmpty(keyword)) {
                    return;
                }

                this.keyword = keyword;

                // 先隐藏键盘
                PublicUtil.closeKeyboard(viewBinding.etKeyword, viewBinding.etKeyword.getContext());

                search(false);
                break;
            case R.id.ivBack:
                // 先隐藏键盘
                PublicUtil.closeKeyboard(viewBinding.etKeyword, viewBinding.etKeyword.getContext());

                finish();
                break;
            case R.id.iv_clear:
                viewBinding.etKeyword.setText("");
                break;
            case R.id.llChange:
                // The label text is the state: when it reads the domestic label, the screen
                // switches to global, sets isSearchInternational and hides the domestic-only
                // options, and the next click switches back; no search is sent until the user
                // searches again.
                if (viewBinding.tvChange.getText().toString().equals("国内")) {
                    viewBinding.tvChange.setText("全球");
                    isSearchInternational = true;
                    viewBinding.llDomesticOnly.setVisibility(View.GONE);
                } else {
                    viewBinding.tvChange.setText("国内");
                    isSearchInternational = false;
                    viewBinding.llDomesticOnly.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.llChangeCity:
                showChangeCityDialog();
                break;
            default:
                break;
        }
    }

    private void onSearchResult(List<PoiBean> beans) {
        // A null or empty list, including a failed world search, hides the results, ends both pull
        // indicators and shows a toast; pageIndex keeps the value search() gave it.
        if (beans == null || beans.isEmpty()) {
            viewBinding.refreshLayout.setVisibility(View.GONE);
            viewBinding.tvResultTitle.setText("没有检索到信息");
            viewBinding.refreshLayout.finishRefresh();
            viewBinding.refreshLayout.finishLoadMore();
            Toast.makeText(this, "没有搜索到结果", Toast.LENGTH_SHORT).show();
            return;
        }

        if (pageIndex == 0) {
            searchAdapter.setData(beans);
            viewBinding.refreshLayout.finishRefresh();
        } else {
            searchAdapter.addData(beans);
            viewBinding.refreshLayout.finishLoadMore();
        }
        viewBinding.tvResultTitle.setText("检索到以下信息");
        viewBinding.refreshLayout.setVisibility(View.VISIBLE);
        viewBinding.layoutHint.setVisibility(View.GONE);

        // Load more stays on only after a full page: with pageSize 20, a reply of 20 rows enables
        // it and 13 rows turns it off, since a short page is taken as the last.
        viewBinding.refreshLayout.setEnableLoadMore(beans.size() >= pageSize);
    }

    private PoiSearchListener onSearchResultListener = new PoiSearchListener() {

        @Override
        public void onSearchStart(String keyword) {

        }

        @Override
        public void onSearchFinish(String keyword) {

        }

        @Override
        public void onSearchSuccess(List<PoiBean> beans) {
            // Both callbacks end the progress and clear isRequesting so the next search can go
            // out; the start and finish callbacks do nothing.
            closeProgress();
            isRequesting = false;
            onSearchResult(beans);
        }

        @Override
        public void onSearchEmpty(String keyword) {
            closeProgress();
            isRequesting = false;
            // Unlike onSearchResult, this leaves the shown rows and views as they are and only
            // ends the pull indicators.
            viewBinding.refreshLayout.finishRefresh();
            viewBinding.refreshLayout.finishLoadMore();
            Toast.makeText(SearchAddressActivity.this, "没有搜索到结果", Toast.LENGTH_SHORT).show();
        }
    };

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void processWorldAddressData(final ScenicEvent.SearchWorldAddressEvent event){
        closeProgress();
        isRequesting = false;
        // A failed reply is handled as an empty result by passing null.
        if(event.success){
            onSearchResult(event.response.getData());
        }else{
            onSearchResult(null);
        }
    }

    private void requestData() {
        showProgress();

        SearchScenicDto dto = new SearchScenicDto();
        // The first list asks for user-uploaded spots tagged "baidu" at page 0, and its reply is
        // posted as a HometownListMessageEvent.
        dto.setTag("baidu");
        dto.setUserUpload(true);
        dto.setPageIndex(0);

        ScenicApi.searchScenic(dto, new ScenicEvent.HometownListMessageEvent());
    }

    /**
     * append false restarts at page 0; append true asks for the next page. An empty keyword or a
     * search already running sends nothing and leaves pageIndex as it is; the pull that asked for
     * it is finished.
     */
    private void search(boolean append) {
        String keyword = viewBinding.etKeyword.getText().toString();
        if (TextUtils.isEmpty(keyword.trim()) || isRequesting) {
            if (append) {
                viewBinding.refreshLayout.finishLoadMore();
            } else {
                viewBinding.refreshLayout.finishRefresh();
            }
            return;
        }
        isRequesting = true;
        // Example: two load-mores after a first search move pageIndex from 0 to 1 to 2; a new
        // search or a refresh sets it back to 0.
        pageIndex = append ? pageIndex + 1 : 0;
        showProgress();
        PoiBean currentLocation = BaseApplication.currentLocation;
        // The nearby search needs a located position with a nonzero latitude and the nearby box
        // ticked; otherwise the city, province and domestic/global choice drive
        // WorldAddressSearcher.
        if (currentLocation != null && currentLocation.getLatitude() != 0 && viewBinding.cbNearby.isChecked()) {
            // 搜索附近
            searchBaiduAPI.search(BaseApplication.currentLocation, keyword, pageIndex, onSearchResultListener);
        }
        else {

            WorldAddressSearcher.search(
                    isSearchInternational,
                    keyword,
                    mCity,
                    mProvince,
                    pageIndex, pageSize,
                    new ScenicEvent.SearchWorldAddressEvent()
            );
        }
    }

    private void showChangeCityDialog() {
        // The dialog is built once and keeps its listener; each opening seeds it with the current
        // city.
        if (searchChangeCityDialog == null) {
            searchChangeCityDialog = new ChangeCityDialog(this);
            searchChangeCityDialog.setOnCitySelectedListener(new ChangeCityDialog.OnCitySelectedListener() {
                @Override
                public void onCitySelected(String province, String city) {
                    mProvince = province;
                    viewBinding.tvCity.setText(mCity = city);

                    // Picking a city other than the located one unticks nearby, because the nearby
                    // search uses BaseApplication.currentLocation rather than the picked city; the
                    // search then restarts at page 0 and sends nothing if the field is blank.
                    if (!mCity.equals(BaseApplication.currentLocation.getCity())) {
                        viewBinding.cbNearby.setChecked(false);
                    }

                    search(false);
                }
            });
        }
        searchChangeCityDialog.setCity(mCity);
        searchChangeCityDialog.show();
    }

    @Override
    protected int initLayout(Bundle savedInstanceState) {
        return R.layout.activity_search_address;
    }

    @Override
    public void onItemClick(PoiBean bean) {
        // Tapping a search row passes that PoiBean to PoiActivity.
        PoiActivity.startIntent(this, bean);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // A pull-up asks for the next page, while onRefresh restarts at page 0.
        search(true);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        search(false);
    }

    @Override
    public boolean initEventBus() {
        return true;
    }

    @Override
    public boolean initADControl() {
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The searcher is created in initView; the null check covers a screen destroyed before
        // that ran.
        if (searchBaiduAPI != null) {
            searchBaiduAPI.release();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The banner is requested again on every resume.
        mAD.showBannerAd(viewBinding.adContainer, this);
    }
}
