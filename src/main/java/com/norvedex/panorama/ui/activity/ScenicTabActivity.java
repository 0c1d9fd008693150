/*
 * Hosts two swipeable pages, a domestic and a global scenic list, under a pair of tab views. A tab
 * click moves the pager. The pager's page-selected callback records the index in mPosition and
 * restyles the tabs. The search button reads mPosition to decide which kind of search screen to
 * open, and a banner ad is requested into the ad container each time the screen resumes.
 */
package com.norvedex.panorama.ui.activity;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.norvedex.panorama.databinding.ActivityTabBinding;
import com.norvedex.panorama.ui.fragment.DomesticScenicFragment;
import com.norvedex.panorama.ui.fragment.GlobalScenicFragment;
import com.yuanfangtu.ditu.R;

import java.util.ArrayList;
import java.util.List;

public class ScenicTabActivity extends BaseActivity<ActivityTabBinding> {
    /**
     * Index of the page last reported as selected; it starts at 0 to match the first page, and
     * only onSearchClick reads it.
     */
    private int mPosition;

    private void onCloseClick(View view) {
        finish();
    }

    private void onDomesticTabClick(View view) {
        viewBinding.viewPager.setCurrentItem(0);
    }

    private void initTabLayout() {
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(DomesticScenicFragment.newInstance());
        fragments.add(GlobalScenicFragment.newInstance());
        // With this behavior only the visible fragment reaches the resumed state while the
        // off-screen one stays started; both fragments are built once in the list above and handed
        // out by index.
        viewBinding.viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            @NonNull
            public Fragment getItem(int position) {
                return fragments.get(position);
            }
        });

        viewBinding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mPosition = position;
                setPosSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // The pager already sits on item 0 here, so this does not report a page change; that is
        // why initView styles the tabs itself with setPosSelected(0).
        viewBinding.viewPager.setCurrentItem(0);
    }

    private void onGlobalTabClick(View view) {
        viewBinding.viewPager.setCurrentItem(1);
    }

    private void onSearchClick(View view) {
        // Page 0 gives a search with the flag false and type "baidu"; any other page gives flag
        // true and "google".
        String apiType = mPosition == 0 ? "baidu" : "google";
        SearchScenicActivity.startMe(this, mPosition != 0, apiType);
    }

    private void setPosSelected(int position) {
        // Each tab gets the blue background and white text only when its index matches the
        // position, and the gray background with black text otherwise.
        viewBinding.tabDomestic.setBackgroundResource(position == 0 ? R.drawable.blue_gradient_selector5 : R.drawable.gray_bg_selector5);
        viewBinding.tabGlobal.setBackgroundResource(position == 1 ? R.drawable.blue_gradient_selector5 : R.drawable.gray_bg_selector5);
        viewBinding.tabDomestic.setTextColor( position == 0 ? getResources().getColor(com.norvedex.net.R.color.white) : getResources().getColor(R.color.black));
        viewBinding.tabGlobal.setTextColor( position == 1 ? getResources().getColor(com.norvedex.net.R.color.white) : getResources().getColor(R.color.black));
    }

    @Override
    public void initView() {
        viewBinding.btnClose.setOnClickListener(view -> onCloseClick(view));
        viewBinding.tabDomestic.setOnClickListener(view -> onDomesticTabClick(view));
        viewBinding.tabGlobal.setOnClickListener(view -> onGlobalTabClick(view));
        viewBinding.btnSearch.setOnClickListener(view -> onSearchClick(view));
        initTabLayout();
        setPosSelected(0);
    }

    @Override
    protected int initLayout(Bundle savedInstanceState) {
        return R.layout.activity_tab;
    }

    @Override
    public boolean initADControl() {
        return true;
    }


    @Override
    protected void onResume() {
        super.onResume();

        mAD.showBannerAd(viewBinding.adContainer, this);
    }
}
