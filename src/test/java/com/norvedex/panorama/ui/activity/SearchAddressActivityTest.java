/*
 * Robolectric tests for SearchAddressActivity that run against TestServer: the hometown list,
 * keyword search by nearby, city or worldwide scope, paging, the empty box and the city picker.
 * Every test starts from open(), which sets a Beijing current location and waits until the
 * hometown list is loaded. Server replies come in off the main thread, so each check of a list or
 * title first waits with waitUntil.
 */
package com.norvedex.panorama.ui.activity;

import static com.norvedex.net.TestServer.row;
import static com.norvedex.net.TestServer.waitUntil;
import static com.norvedex.panorama.ui.activity.PoiActivityTest.poi;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norvedex.net.TestServer;
import com.norvedex.panorama.BaseApplication;
import com.norvedex.panorama.bean.PoiBean;
import com.norvedex.panorama.databinding.ActivitySearchAddressBinding;
import com.norvedex.panorama.ui.adapter.ChangeCityDialog;
import com.yuanfangtu.ditu.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class SearchAddressActivityTest {
    private SearchAddressActivity activity;
    private ActivitySearchAddressBinding views;

    @Before
    public void open() {
        TestServer.start();
        PoiBean here = poi("当前位置", 39.9087, 116.3975, false);
        here.setCity("北京市");
        // Set before the activity is built, so the location is already there when it starts.
        BaseApplication.currentLocation = here;
        activity = Robolectric.buildActivity(SearchAddressActivity.class).setup().get();
        views = activity.viewBinding;
        // The two hometown rows from the server count as "loaded". Tests that run before this
        // would see an empty list.
        waitUntil(() -> count(views.recyclerHometown) == 2);
    }

    /**
     * Fails if the list has no adapter yet.
     */
    private static int count(RecyclerView list) {
        return list.getAdapter().getItemCount();
    }

    private void search(String keyword) {
        views.etKeyword.setText(keyword);
        views.btnSearch.performClick();
    }

    private String rowName(int position) {
        return ((TextView) row(views.recyclerSearch, position).findViewById(R.id.tvPoiName)).getText().toString();
    }

    /**
     * Reads the refresh layout's private mEnableLoadMore field by reflection, so it breaks if that
     * field is renamed.
     */
    private boolean loadMoreEnabled() {
        return ReflectionHelpers.getField(views.refreshLayout, "mEnableLoadMore");
    }

    @Test
    public void hometownSpotOpensScenicPageBehindTheVipGate() {
        // Row 1 is gated and starts nothing, while row 0 opens ScenicActivity without any login.
        row(views.recyclerHometown, 1).performClick();
        assertEquals("开通会员", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvDialogTitle)).getText().toString());
        assertNull(shadowOf(activity).getNextStartedActivity());
        row(views.recyclerHometown, 0).performClick();
        assertEquals(ScenicActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void nearbySearchPagesAndAResultOpensThePoiScreen() {
        search("北京");
        // A full first page holds 20 rows, and load-more stays enabled.
        waitUntil(() -> count(views.recyclerSearch) == 20);
        assertEquals("检索到以下信息", views.tvResultTitle.getText().toString());
        assertEquals(View.VISIBLE, views.refreshLayout.getVisibility());
        assertEquals(View.GONE, views.layoutHint.getVisibility());
        assertTrue(loadMoreEnabled());
        assertEquals("天安门", rowName(0));

        activity.onLoadMore(views.refreshLayout);
        // The second page adds only 2 rows (20 + 2 = 22). A page shorter than 20 turns load-more
        // off.
        waitUntil(() -> count(views.recyclerSearch) == 22);
        assertFalse(loadMoreEnabled());

        row(views.recyclerSearch, 0).performClick();
        Intent poi = shadowOf(activity).getNextStartedActivity();
        assertEquals(PoiActivity.class.getName(), poi.getComponent().getClassName());
        assertEquals("天安门", poi.<PoiBean>getParcelableExtra("mPoi").getName());
    }

    @Test
    public void withoutNearbyTheServerSearchesTheCityOrWorldwideAndEmptyShowsNoResult() {
        // With nearby unticked, the keyword is searched in the current city, 北京市.
        views.cbNearby.setChecked(false);
        search("天安门");
        waitUntil(() -> count(views.recyclerSearch) == 1);
        assertEquals("天安门广场", rowName(0));

        search("塔");
        // "塔" finds nothing in the city, so the title, a toast and the hidden list all report an
        // empty result.
        waitUntil(() -> "没有检索到信息".equals(views.tvResultTitle.getText().toString()));
        assertEquals("没有搜索到结果", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, views.refreshLayout.getVisibility());

        // Switching to 全球 hides the domestic-only option and searches worldwide, where "塔" returns
        // 2 rows.
        views.llChange.performClick();
        assertEquals("全球", views.tvChange.getText().toString());
        assertEquals(View.GONE, views.llDomesticOnly.getVisibility());
        search("塔");
        waitUntil(() -> count(views.recyclerSearch) == 2);
        assertEquals("埃菲尔铁塔", rowName(1));
    }

    @Test
    public void emptyBoxDoesNothingAndClearingTheTextReturnsToTheHint() {
        // The latest dialog must not be showing: an empty keyword starts no search.
        search("");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(View.VISIBLE, views.layoutHint.getVisibility());

        search("天安门");
        waitUntil(() -> views.refreshLayout.getVisibility() == View.VISIBLE);
        // Clearing the text goes back to the hint, hides the results and hides the clear button
        // itself.
        views.ivClear.performClick();
        assertEquals(View.VISIBLE, views.layoutHint.getVisibility());
        assertEquals(View.GONE, views.refreshLayout.getVisibility());
        assertEquals(View.GONE, views.ivClear.getVisibility());
    }

    @Test
    public void pickingAnotherCityUnticksNearbyAndSearchesThere() {
        views.etKeyword.setText("外滩");
        views.llChangeCity.performClick();
        ChangeCityDialog dialog = (ChangeCityDialog) ShadowDialog.getLatestDialog();
        ListView provinces = dialog.findViewById(R.id.lvProvince);
        ListView cities = dialog.findViewById(R.id.lvCity);
        // The picker opens with the first province and the first city checked.
        assertEquals(0, provinces.getCheckedItemPosition());
        assertEquals(0, cities.getCheckedItemPosition());

        // The view is null; the position and id are both 1, the second province, whose first city
        // is 上海市.
        provinces.performItemClick(null, 1, 1);
        assertEquals("上海市", cities.getAdapter().getItem(0));
        // Picking a city closes the dialog, unticks nearby and searches the text already in the
        // box.
        cities.performItemClick(null, 0, 0);
        assertFalse(dialog.isShowing());
        assertEquals("上海市", views.tvCity.getText().toString());
        assertFalse(views.cbNearby.isChecked());
        waitUntil(() -> count(views.recyclerSearch) == 1);
        assertEquals("外滩", rowName(0));
    }
}
