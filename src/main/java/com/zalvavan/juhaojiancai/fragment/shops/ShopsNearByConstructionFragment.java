/*
 * Lists construction teams near a given position, 30 per page, using the latitude and longitude
 * arguments and the user's district. Tapping a row opens that team's detail screen. Each page
 * request asks the nearby endpoint for kind "2" with the fragment's type field, which requestData
 * sets to "0".
 */
package com.zalvavan.juhaojiancai.fragment.shops;

import android.content.Intent;
import android.widget.BaseAdapter;

import com.albetia.hhbaseutils.frag.HHBaseRefreshListViewFragement;
import com.albetia.hhbaseutils.JsonParseUtils;
import com.zalvavan.juhaojiancai.adapter.construction.WorkerListAdapter;
import com.zalvavan.juhaojiancai.api.OrderApi;
import com.zalvavan.juhaojiancai.common.UserSession;
import com.zalvavan.juhaojiancai.model.construction.WorkerListModel;
import com.zalvavan.juhaojiancai.ui.construction.UserWorkerPersonInfoActivity;

import java.util.List;

/**
 * 附近推荐的施工队
 */
public class ShopsNearByConstructionFragment extends HHBaseRefreshListViewFragement<WorkerListModel> {

    /**
     * The value from setType is overwritten with "0" in requestData(), so it only matters if setType is
     * called after requestData().
     */
    private String type;

    @Override
    protected int getPageSize() {
        return 30;
    }

    @Override
    protected BaseAdapter createAdapter(List<WorkerListModel> list) {
        return new WorkerListAdapter(getPageContext(), list, true);
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    protected void onItemSelected(int position) {
        Intent intent = new Intent(getPageContext(), UserWorkerPersonInfoActivity.class);
        // The row position indexes getData(), the loaded list, and the team's construction_id is
        // passed to the detail screen.
        intent.putExtra("construction_id", getData().get(position).getConstruction_id());
        startActivity(intent);
    }

    @Override
    protected List<WorkerListModel> loadPage(int page) {
        // Bundle.getDouble returns 0.0 when a key is missing, so an absent position is sent as
        // "0.0"; a latitude of 31.25 is sent as "31.25".
        String lat = String.valueOf(getArguments().getDouble("latitude"));
        String lon = String.valueOf(getArguments().getDouble("longitude"));
        String district_id = UserSession.getDistrictId(getPageContext());
        String url = OrderApi.getNearbyList("2",
                type, district_id, lat, lon, page);
        return JsonParseUtils.parseList(WorkerListModel.class, url);
    }

    @Override
    protected void requestData() {
        getTopContainer().removeAllViews();
        type = "0";
    }
}
