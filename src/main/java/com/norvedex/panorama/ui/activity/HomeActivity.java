/*
 * Shows a panorama web page in an AgentWeb view and lets the user open a tab, VR or map fragment
 * over it. requestData fills the list adapter and opens the first spot; initScenicView turns the
 * chosen ScenicSpotVO into a URL and initAgentView loads it, creating the AgentWeb on first use.
 * Each page start begins a 50 ms loop on mHandler that reruns hideLogoProcess, which injects
 * JavaScript chosen by the current spot's open type and tags. isCloseMusic is set on pause or when
 * a fragment opens. While it is set, those ticks also run the music script, until onResume or a
 * back press clears it.
 */
package com.norvedex.panorama.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;

import com.just.agentweb.AbsAgentWebSettings;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.WebViewClient;
import com.norvedex.net.CacheUtils;
import com.norvedex.net.PagedList;
import com.norvedex.net.common.dto.OpenTypeEnum;
import com.norvedex.net.common.dto.SearchScenicDto;
import com.norvedex.net.common.vo.ScenicSpotVO;
import com.norvedex.net.constants.FeatureEnum;
import com.norvedex.net.util.SharePreferenceUtils;
import com.norvedex.panorama.api.ScenicApi;
import com.norvedex.panorama.bean.Constant;
import com.norvedex.panorama.databinding.ActivityHomeBinding;
import com.norvedex.panorama.event.ScenicEvent;
import com.norvedex.panorama.ui.adapter.HomeScenicAdapter;
import com.norvedex.panorama.ui.fragment.BaiduMapFragment;
import com.norvedex.panorama.ui.fragment.TabFragment;
import com.norvedex.panorama.ui.fragment.VRScenicFragment;
import com.norvedex.panorama.utils.StringUtils;
import com.norvedex.panorama.utils.ViewUtils;
import com.elnorex.ad.config.AdConfig;
import com.elnorex.magicshow.activity.SettingActivity;
import com.yuanfangtu.ditu.R;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeActivity extends BaseActivity<ActivityHomeBinding> implements View.OnClickListener {
    /**
     * Wall-clock millis of the last back press that showed the exit prompt, compared in
     * onBackPressed.
     */
    long lastBackPressTime;
    /**
     * Spot currently shown; initScenicView compares against it by reference and hideLogoProcess
     * reads its open type and tags on every tick. Saved to and restored from the instance-state
     * bundle under the key ScenicSpotVO.
     */
    private ScenicSpotVO mScenicSpotVO;
    private HomeScenicAdapter scenicAdapter;
    private BaiduMapFragment baiduMapFragment;
    /**
     * URL last chosen by initScenicView; initAgentView loads it, and the first intercepted
     * baidumap link reloads it.
     */
    private String url;

    private TabFragment tabFragment;
    private VRScenicFragment vrFragment;
    private FragmentManager fragmentManager;

    private AgentWeb mAgentWeb;
    /**
     * pageIndex goes into the search request; positionIndex is kept by the previous/next buttons
     * within 0 to mData.size() - 1.
     */
    private int pageIndex, positionIndex;
    /**
     * Entries given to the adapter; requestData appends to this list on each call rather than
     * replacing it.
     */
    private List<ScenicSpotVO> mData = new ArrayList<>();
    /**
     * When true, each hideVRLogo tick also runs closeMusic; set by onPause and by opening a
     * fragment, cleared by onResume and by a back press that hides a fragment.
     */
    private boolean isCloseMusic;

    /**
     * urls, poster and titles are read in parallel by the same index in requestData, so all three
     * must keep the same length (3 here).
     */
    private String[] urls = {
            "https://720yun.com/t/5bvkc92hppm?",
            "https://720yun.com/t/favkte8w0fb?",
            "https://720yun.com/t/9a4j5gtkuy0?scene_id=11843264"
    };

    private String[] poster = {
            "2bcd3a77468a4745b5fe90cef1f9f6b0.jpg",
            "8ae850e640364eff9a8ace7563f41cc3.jpg",
            "bf7d3ec63941473c9bff3d40ae773df1.jpg"
    };

    private String[] titles = {"泰山景区", "黄山景区", "稻城亚丁"};

    /**
     * The only message code posted to mHandler.
     */
    private static final int EVENT_HIDE_LOGO = 1;

    /**
     * Bound to the main looper because the WebView behind mAgentWeb must be driven from the UI
     * thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            hideLogoProcess();
            // Reposts itself, so once started the injection reruns every 50 ms until onDestroy
            // removes the message; onPageStarted only starts it when none is pending.
            sendEmptyMessageDelayed(EVENT_HIDE_LOGO, 50L);
        }
    };

    /**
     * Defines a page function that clicks the second element of the given class only when its
     * background position equals the given value, then calls it; does nothing before the AgentWeb
     * exists.
     */
    private void closeMusic() {
        if (mAgentWeb != null) {
            mAgentWeb.getUrlLoader().loadUrl("javascript:function triggerMusic() {var btnRight = "
                    + "document.getElementsByClassName('icon_icon_2qVimu');"
                    + "if(btnRight[1].style.backgroundPosition.toString() == \"-130px -660px\") {btnRight[1].click()}}");
            mAgentWeb.getUrlLoader().loadUrl("javascript:triggerMusic()");
        }
    }

    /**
     * 处理景点点击事件
     *
     * @param scenicSpotVO 点击的景点
     */
    private void checkAndInitScenicView(ScenicSpotVO scenicSpotVO) {
        // The VIP dialog appears only when all three hold: the spot is VIP, CacheUtils reports
        // payment is needed, and MAP_VR cannot be used; otherwise the spot opens.
        boolean isShowVip = scenicSpotVO.isVip() && CacheUtils.isNeedPay() && !CacheUtils.canUse(FeatureEnum.MAP_VR);
        if (isShowVip) {
            showVipDialog();
            return;
        }
        initScenicView(scenicSpotVO);
    }

    /**
     * Menu clicks only show a toast with the position passed in.
     */
    private void onMenuItemClick(View view, int position) {
        Toast.makeText(this, "position = " + position, Toast.LENGTH_SHORT).show();
    }

    /**
     * Hides the first element of the given class; if the page has no such element, the script
     * fails inside the page and the Java side is unaffected.
     */
    private void hideAd() {
        mAgentWeb.getUrlLoader().loadUrl("javascript:function hideAd() {var adDiv = document.getElementsByClassName('Ads_ads_2vcYaB');adDiv[0].style.display='none'}");
        mAgentWeb.getUrlLoader().loadUrl("javascript:hideAd()");
    }

    private void hideBottom() {
        mAgentWeb.getUrlLoader().loadUrl("javascript:function hideBottom() {var btnRight = document.getElementsByClassName('Theme1_right_22mVy8');btnRight[0].style.display='none'}");
        mAgentWeb.getUrlLoader().loadUrl("javascript:hideBottom()");
    }

    /**
     * Each step redefines the page function hideBottom with a different index (1, 2, 3) and calls
     * it right away, so each call runs the definition sent just before it; hideBottom() below
     * later redefines the same name again.
     */
    private void hideBottomContract() {
        mAgentWeb.getUrlLoader().loadUrl("javascript:function hideBottom() {var btnRight = document.getElementsByClassName('LBButton_button_1UYObd');btnRight[1].style.display='none'}");
        mAgentWeb.getUrlLoader().loadUrl("javascript:hideBottom()");

        mAgentWeb.getUrlLoader().loadUrl("javascript:function hideBottom() {var btnRight = document.getElementsByClassName('LBButton_button_1UYObd');btnRight[2].style.display='none'}");
        mAgentWeb.getUrlLoader().loadUrl("javascript:hideBottom()");

        mAgentWeb.getUrlLoader().loadUrl("javascript:function hideBottom() {var btnRight = document.getElementsByClassName('LBButton_button_1UYObd');btnRight[3].style.display='none'}");
        mAgentWeb.getUrlLoader().loadUrl("javascript:hideBottom()");
    }

    /**
     * Hides every element of the first class but only the first element of the other two classes;
     * each script is defined and then called in turn.
     */
    private void hideGoogleLogo() {
        mAgentWeb.getUrlLoader().loadUrl("javascript:function hideGoogleBottom() {var btnRight = document.getElementsByClassName('gm-style-cc');for(var i = 0; i < btnRight.length; i++) {btnRight[i].style.display='none'}}");
        mAgentWeb.getUrlLoader().loadUrl("javascript:hideGoogleBottom()");

        mAgentWeb.getUrlLoader().loadUrl("javascript:function hideGoogleTop() {var btnRight = document.getElementsByClassName('gm-iv-address');btnRight[0].style.display='none'}");
        mAgentWeb.getUrlLoader().loadUrl("javascript:hideGoogleTop()");

        mAgentWeb.getUrlLoader().loadUrl("javascript:function hideQQSearch() {var btnRight = document.getElementsByClassName('searchAround');btnRight[0].style.display='none'}");
        mAgentWeb.getUrlLoader().loadUrl("javascript:hideQQSearch()");
    }

    private void hideLogo() {
        mAgentWeb.getUrlLoader().loadUrl("javascript:function hideLogo() {var btnRight = document.getElementsByClassName('TitleContainer_title_3n-dyo');btnRight[0].style.display='none'}");
        mAgentWeb.getUrlLoader().loadUrl("javascript:hideLogo()");
    }

    /**
     * Picks the scripts for each tick: GOOGLE spots get hideGoogleLogo, other spots get hideVRLogo
     * only when their tags equal 720yun ignoring case, and with no current spot nothing runs. The
     * hide methods use mAgentWeb without a null check; they are reached only from here, and this
     * runs only from onPageStarted or the loop it starts, after the AgentWeb exists.
     */
    private void hideLogoProcess() {
        if (mScenicSpotVO != null) {
            if (mScenicSpotVO.getOpenType() == OpenTypeEnum.GOOGLE) {
                hideGoogleLogo();
            } else {
                if ("720yun".equalsIgnoreCase(mScenicSpotVO.getTags())) {
                    hideVRLogo();
                }
            }
        }
    }

    private void hideRight() {
        mAgentWeb.getUrlLoader().loadUrl("javascript:function hideRight() {var btnRight = document.getElementsByClassName('RightBtnContainer_container_2TnlAa');btnRight[0].style.display = 'none'}");
        mAgentWeb.getUrlLoader().loadUrl("javascript:hideRight()");
    }

    /**
     * Unlike most hide scripts, this one hides every matching element, not only the first.
     */
    private void hideTop() {
        mAgentWeb.getUrlLoader().loadUrl("javascript:function hideTop() {var btnRight = document.getElementsByClassName('TitleContainer_author_3Po4nX');for(var index = 0; index < btnRight.length; index++) {btnRight[index].style.display = 'none';}}");
        mAgentWeb.getUrlLoader().loadUrl("javascript:hideTop()");
    }

    /**
     * Runs the five hide scripts, then the music script only while isCloseMusic is set; since this
     * runs every 50 ms, closeMusic keeps being sent until the flag is cleared.
     */
    private void hideVRLogo() {
        hideBottomContract();
        hideAd();
        hideBottom();
        hideLogo();
        hideTop();
        if (isCloseMusic) {
            closeMusic();
        }
    }

    /**
     * Builds the AgentWeb on the first call, attaching it full-size to webContainer and loading
     * url; later calls reuse its loader, so the client and settings below are set up once.
     */
    private void initAgentView() {
        if (mAgentWeb == null) {
            AgentWeb.CommonBuilder agentBuilder = AgentWeb.with(this)
                    .setAgentWebParent(viewBinding.webContainer, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
                    .useDefaultIndicator();
            agentBuilder.setWebViewClient(new WebViewClient() {

                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);
                    // The pending-message check keeps repeated page starts from launching a second
                    // 50 ms loop; the first page start runs the scripts at once and then starts
                    // the loop.
                    if (!mHandler.hasMessages(EVENT_HIDE_LOGO)) {
                        hideLogoProcess();
                        mHandler.sendEmptyMessageDelayed(EVENT_HIDE_LOGO, 50L);
                    }
                }

                @Override
                public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                    String url = request.getUrl().toString();
                    Log.i("shouldInterceptRequest", url);
                    // Left to WebView: localhost and asset URLs, and any URL that neither contains
                    // en90.com nor is accepted by AdConfig.shouldProxyUrl. For example, an https
                    // URL containing en90.com is fetched here instead.
                    if (url.startsWith("http://localhost") || url.startsWith("file:///android_asset") || (!url.contains("en90.com") && !AdConfig.shouldProxyUrl(url))) {
                        return super.shouldInterceptRequest(view, request);
                    }
                    HttpURLConnection conn = null;
                    try {
                        conn = (HttpURLConnection) new URL(url).openConnection();
                        conn.setConnectTimeout(5000);
                        conn.setRequestMethod("GET");
                        // A non-200 status or any exception closes the connection and returns
                        // null, and WebView then loads the resource itself.
                        if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                            //获取网络输入流
                            InputStream is = conn.getInputStream();
                            // The content type falls back from the header to a lowercase-named
                            // lookup and then to a guess from the stream's first bytes; the guess
                            // can still be null.
                            String contentType = conn.getHeaderField("Content-Type");
                            if (StringUtils.isEmpty(contentType)) {
                                contentType = conn.getHeaderField("content-type");
                            }
                            if (StringUtils.isEmpty(contentType)) {
                                contentType = URLConnection.guessContentTypeFromStream(is);
                            }
                            // The response always carries these CORS headers, status 200 and UTF-8
                            // as the encoding, with the open connection stream as the body for
                            // WebView to read.
                            Map<String, String> headers = new HashMap<>();
                            headers.put("Access-Control-Allow-Origin", "*");
                            headers.put("Access-Control-Allow-Headers", "X-Requested-With");
                            headers.put("Access-Control-Allow-Methods", "POST, GET, OPTIONS, DELETE");
                            headers.put("Access-Control-Allow-Credentials", "true");
                            return new WebResourceResponse(contentType, "UTF-8", HttpURLConnection.HTTP_OK, "ok", headers, is);
                        }
                    } catch (MalformedURLException e) {
                        e.printStackTrace();
                    } catch (ProtocolException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    if (conn != null) {
                        conn.disconnect();
                    }
                    return null;
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                    String url = request.getUrl().toString();
                    // URLs starting with baidumap are always consumed. The isFirstLoad preference
                    // defaults to true and is stored, so it persists across launches. The first
                    // such link reloads the current url and sets it to false; later ones are just
                    // blocked.
                    if (!TextUtils.isEmpty(url) && url.startsWith("baidumap")) {
                        boolean isFirstLoad = (boolean) SharePreferenceUtils.get("isFirstLoad",true);
                        if(!isFirstLoad){
                            return true;
                        }
                        //首次拦截时重新加载当前地址
                        mAgentWeb.getUrlLoader().loadUrl(HomeActivity.this.url);
                        SharePreferenceUtils.put("isFirstLoad",false);
                        return true;
                    }
                    return super.shouldOverrideUrlLoading(view, request);
                }
            });
            agentBuilder.setSecurityType(AgentWeb.SecurityType.STRICT_CHECK);
            agentBuilder.setAgentWebWebSettings(new AbsAgentWebSettings() {
                @Override
                protected void bindAgentWebSupport(AgentWeb agent) {
                    // Runs the base class setup on the WebView first, so the settings below are
                    // applied after it.
                    super.toSetting(agent.getWebCreator().getWebView());
                    WebSettings webSettings = getWebSettings();
                    // 打开JavaScript支持，webview默认是关闭的
                    webSettings.setJavaScriptEnabled(true);
                    // JavaScript and DOM storage must stay on for the javascript: URLs sent by the
                    // hide and music methods to run.
                    webSettings.setDomStorageEnabled(true);
                    webSettings.setLoadsImagesAutomatically(true);
                    // LOAD_CACHE_ONLY: 不使用网络，只读取本地缓存数据
                    // LOAD_DEFAULT: 根据cache-control决定是否从网络上取数据。
                    // LOAD_NO_CACHE: 不使用缓存，只从网络获取数据.
                    // LOAD_CACHE_ELSE_NETWORK，只要本地有，无论是否过期，或者no-cache，都使用缓存中的数据。
                    webSettings.setBlockNetworkImage(false);
                    //设置自适应屏幕，两者合用
                    webSettings.setUseWideViewPort(true);//将图片调整到适合WebView的大小
                    webSettings.setLoadWithOverviewMode(true);// 缩放至屏幕的大小
                    webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
                    // Every request reports this fixed iPhone Safari-style user agent instead of
                    // the WebView default.
                    webSettings.setUserAgentString("Mozilla/5.0 (iPhone; CPU iPhone OS 13_2_3 like Mac OS X) AppleWebKit/605.1.15 (KHTML, like Gecko) Version/13.0.3 Mobile/15E148 Safari/604.1 Edg/96.0.4664.110");
                }
            });
            mAgentWeb = agentBuilder.createAgentWeb().ready().go(url);
        } else {
            mAgentWeb.getUrlLoader().loadUrl(url);
        }
    }

    /**
     * Single-column grid; tapping a spot goes through the VIP check before it opens.
     */
    private void initRecyclerView() {
        scenicAdapter = new HomeScenicAdapter(this);
        scenicAdapter.setOnScenicClickListener(scenicSpotVO -> checkAndInitScenicView(scenicSpotVO));
        viewBinding.recyclerView.setAdapter(scenicAdapter);
        viewBinding.recyclerView.setLayoutManager(new GridLayoutManager(this, 1));
    }

    /**
     * Returns early when given the same object as the current spot, so tapping it again does not
     * reload. Every open type except GOOGLE takes the spot's own URL; GOOGLE builds a street URL
     * from latitude, longitude and pano id. A null spot clears mScenicSpotVO but leaves url and
     * the page unchanged.
     */
    private void initScenicView(ScenicSpotVO scenicSpotVO) {
        if (mScenicSpotVO == scenicSpotVO) {
            //相同不处理
            return;
        }
        mScenicSpotVO = scenicSpotVO;
        if (scenicSpotVO != null) {
            if (scenicSpotVO.getOpenType() == OpenTypeEnum.GOOGLE) {
                url = Constant.getGoogleStreetUrl(scenicSpotVO.getLatitude(), scenicSpotVO.getLongitude(), scenicSpotVO.getPanoId());
            } else if (scenicSpotVO.getOpenType() == OpenTypeEnum.BAIDU) {
                    url = scenicSpotVO.getUrl();
            } else if (scenicSpotVO.getOpenType() == OpenTypeEnum.URL) {
                url = scenicSpotVO.getUrl();
            } else {
                url = scenicSpotVO.getUrl();
            }
            // An empty title leaves the previous title on screen.
            if (!TextUtils.isEmpty(scenicSpotVO.getTitle())) {
                viewBinding.tvTitle.setText(scenicSpotVO.getTitle());
            }

            initAgentView();
        }

    }

    /**
     * 打开音乐
     */
    private void openMusic() {
        // Works like closeMusic but matches the other background position value; both define the
        // same page function name, so each call runs the definition sent just before it.
        if (mAgentWeb != null) {
            mAgentWeb.getUrlLoader().loadUrl("javascript:function triggerMusic() {var btnRight = "
                    + "document.getElementsByClassName('icon_icon_2qVimu');"
                    + "if(btnRight[1].style.backgroundPosition.toString() ==  \"-130px -590px\") {btnRight[1].click()}}");
            mAgentWeb.getUrlLoader().loadUrl("javascript:triggerMusic()");
        }
    }

    /**
     * Shows progress until getStreetListEvent closes it and sends a search for tag 720yun, five
     * per page, whose result comes back as a HomeVRListMessageEvent. Without waiting for that
     * result, it appends one spot per entry of urls (3 here), each tagged 720yun so hideVRLogo
     * applies, and opens the first one.
     */
    private void requestData() {
        showProgress();
        SearchScenicDto dto = new SearchScenicDto();
        dto.setTag("720yun");
        dto.setPageIndex(pageIndex);
        dto.setPageSize(5);
        ScenicApi.searchScenicList(dto, new ScenicEvent.HomeVRListMessageEvent());

        //假数据
        for (int i = 0; i < urls.length; i++) {
            ScenicSpotVO scenicSpotVO = new ScenicSpotVO();
            scenicSpotVO.setUrl(urls[i]);
            scenicSpotVO.setPoster(poster[i]);
            scenicSpotVO.setTitle(titles[i]);
            scenicSpotVO.setTags("720yun");

            mData.add(scenicSpotVO);
        }
        scenicAdapter.setData(mData);
        initScenicView(mData.get(0));
    }

    /**
     * 获取HomeStreet列表数据
     *
     * @param event event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getStreetListEvent(ScenicEvent.HomeVRListMessageEvent event) {

        // Closes the progress shown by requestData, even when the event is null.
        closeProgress();

        if (event != null) {
            PagedList<ScenicSpotVO> pagedList = event.response.getData();

            if (pagedList != null && pagedList.getContent() != null) {

                List<ScenicSpotVO> list = pagedList.getContent();

                if (list != null) {
                    list.isEmpty();
                }
            }
        }
    }

    @Override
    public void initView() {
        super.initView();
        ViewUtils.fitStatusBar(this, viewBinding.webContainer, 0);
        fragmentManager = getSupportFragmentManager();

        viewBinding.homeBaiduMap.setOnClickListener(this);
        viewBinding.homeVR.setOnClickListener(this);
        viewBinding.homeScenic.setOnClickListener(this);
        viewBinding.homeSetting.setOnClickListener(this);
        viewBinding.ivPreview.setOnClickListener(this);
        viewBinding.ivNext.setOnClickListener(this);

        viewBinding.menuView.setOnMenuItemClickListener((view, position) -> onMenuItemClick(view, position));

        // The adapter must exist before requestData, which sets data on it.
        initRecyclerView();

        requestData();
    }

    @Override
    public void onBackPressed() {
        // The do/while(false) lets break jump to the commit once the first visible fragment,
        // checked in the order tab, VR, map, is hidden. With none visible, the exit rule below
        // applies and the method returns before the commit.
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        do {
            if (tabFragment != null && tabFragment.isVisible()) {
                transaction.hide(tabFragment);
                break;
            }
            if (vrFragment != null && vrFragment.isVisible()) {
                transaction.hide(vrFragment);
                break;
            }
            if (baiduMapFragment != null && baiduMapFragment.isVisible()) {
                transaction.hide(baiduMapFragment);
                break;
            }
            // lastBackPressTime starts at 0, so the first press always shows the toast. A second
            // press within 1500 ms exits.
            if (System.currentTimeMillis() - lastBackPressTime > 1500) {
                Toast.makeText(this, "再按一次返回退出", Toast.LENGTH_SHORT).show();
                lastBackPressTime = System.currentTimeMillis();
                return;
            }
            super.onBackPressed();
            return;
        }
        while (false);
        // After hiding a fragment, both music scripts run once and the flag is cleared, so the 50
        // ms ticks stop sending closeMusic.
        transaction.commitAllowingStateLoss();
        openMusic();
        closeMusic();
        isCloseMusic = false;
    }

    @Override
    public void onClick(View v) {
        switch ( v.getId() ) {
            case R.id.ivBack://返回
                finish();
                break;
            case R.id.ivPreview://上一个
                // Previous and next only move positionIndex, clamped to 0..mData.size() - 1 with a
                // toast at either end. For example, with 3 entries, next at index 2 goes to 3 and
                // is put back to 2.
                positionIndex--;
                if (positionIndex == -1) {
                    positionIndex = 0;
                    Toast.makeText(this, "当前已是第一个", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.ivNext://下一个
                positionIndex++;
                if (positionIndex == mData.size()) {
                    positionIndex = mData.size() - 1;
                    Toast.makeText(this, "当前已是最后一个", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.homeScenic:
                // Each fragment is created and added to R.id.content on the first tap and only
                // shown afterwards. Setting isCloseMusic makes each tick send the music script
                // until the flag is cleared.
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                if (tabFragment == null) {
                    tabFragment = TabFragment.newInstance();
                    transaction.add(R.id.content, tabFragment, TabFragment.class.getSimpleName());
                } else {
                    transaction.show(tabFragment);

                }
                transaction.commitAllowingStateLoss();
                isCloseMusic = true;
                break;
            case R.id.homeVR:
                transaction = fragmentManager.beginTransaction();
                if (vrFragment == null) {
                    vrFragment = VRScenicFragment.newInstance();
                    transaction.add(R.id.content, vrFragment, VRScenicFragment.class.getSimpleName());
                } else {
                    transaction.show(vrFragment);

                }
                transaction.commitAllowingStateLoss();
                isCloseMusic = true;
                break;
            case R.id.homeBaiduMap:
                transaction = fragmentManager.beginTransaction();
                if (baiduMapFragment == null) {
                    baiduMapFragment = new BaiduMapFragment();
                    transaction.add(R.id.content, baiduMapFragment, BaiduMapFragment.class.getSimpleName());
                } else {
                    transaction.show(baiduMapFragment);
                }

                transaction.commitAllowingStateLoss();
                isCloseMusic = true;
                break;
            case R.id.homeSetting:
                startActivity(new Intent(this, SettingActivity.class));
                break;
            default:
                break;
        }
    }

    @Override
    public boolean initEventBus() {
        return true;
    }

    @Override
    protected int initLayout(Bundle savedInstanceState) {
        return R.layout.activity_home;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // Destroys the WebView wrapper and drops all pending messages, so the 50 ms loop cannot
        // reach the destroyed AgentWeb.
        if (mAgentWeb != null) {
            mAgentWeb.destroy();
        }
        if (mHandler != null) {
            mHandler.removeMessages(EVENT_HIDE_LOGO);
            mHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Flags music handling for the next resume and for the ticks in between.
        isCloseMusic = true;
    }

    @Override
    protected void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Restores the spot saved in onSaveInstanceState under the same key; url is not restored
        // here.
        mScenicSpotVO = (ScenicSpotVO) savedInstanceState.getSerializable("ScenicSpotVO");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The scripts run only after a pause or a fragment opening set the flag; the flag is
        // cleared either way.
        if (isCloseMusic) {
            openMusic();
            closeMusic();

        }
        isCloseMusic = false;
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        savedInstanceState.putSerializable("ScenicSpotVO", mScenicSpotVO);
    }

    private void triggerVoice() {
    }
}
