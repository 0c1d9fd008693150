/*
 * Holds a two-page ViewPager, domestic spots first and global spots second, plus two tab labels
 * kept in step with it. A tap on a tab moves the pager. A page change, whether from a tap or a
 * swipe, restyles the tabs through setPosSelected, so both paths end in the same styling.
 */
package com.norvedex.panorama.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.yuanfangtu.ditu.R;

/**
 * The home screen's scenic panel: page 0 the domestic list, page 1 the global list, picked by
 * the two tabs.
 */
public class TabFragment extends Fragment {
    private TextView tabDomestic, tabGlobal;

    public static TabFragment newInstance() {
        return new TabFragment();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tab, container, false);
        tabDomestic = view.findViewById(R.id.tabDomestic);
        tabGlobal = view.findViewById(R.id.tabGlobal);
        ViewPager viewPager = view.findViewById(R.id.viewPager);
        // The pages are kept by the child fragment manager, so they are tied to this fragment's
        // lifecycle rather than the activity's.
        Fragment[] fragments = {DomesticScenicFragment.newInstance(), GlobalScenicFragment.newInstance()};
        // With this behaviour only the page on screen is resumed; the other page stays started, so
        // work done in onResume runs just for the visible list.
        viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public int getCount() {
                return fragments.length;
            }

            @NonNull
            @Override
            public Fragment getItem(int position) {
                return fragments[position];
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                setPosSelected(position);
            }
        });
        tabDomestic.setOnClickListener(v -> viewPager.setCurrentItem(0));
        tabGlobal.setOnClickListener(v -> viewPager.setCurrentItem(1));
        // Styles the first tab as chosen at start, because onPageSelected is not called for the
        // page the pager opens on.
        setPosSelected(0);
        return view;
    }

    private void setPosSelected(int position) {
        // Exactly one tab gets the blue background and white text; a position other than 0 or 1
        // would leave both tabs grey.
        tabDomestic.setBackgroundResource(position == 0 ? R.drawable.blue_gradient_selector5 : R.drawable.gray_bg_selector5);
        tabGlobal.setBackgroundResource(position == 1 ? R.drawable.blue_gradient_selector5 : R.drawable.gray_bg_selector5);
        tabDomestic.setTextColor(getResources().getColor(position == 0 ? R.color.white : R.color.black));
        tabGlobal.setTextColor(getResources().getColor(position == 1 ? R.color.white : R.color.black));
    }
}
