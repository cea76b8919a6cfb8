/*
 * Lets the user drill down through region levels, one list per level, and returns the chosen
 * province, city and district ids and names as the activity result. The start layer and parent id
 * come from the "layerId" and "pid" extras; each tap on a region with children records it, raises
 * layer by one and loads the next list on a worker thread that reports back as what 0. Back uses
 * the per-level lists to step up without a new load. The result is sent when a district is tapped
 * or when a tapped region has child_count "0".
 */
package com.zalvavan.juhaojiancai.base.address.ui;

import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.albetia.hhbaseutils.TipManager;
import com.albetia.hhbaseutils.topview.DefaultTopView;
import com.albetia.hhbaseutils.imp.HHTopViewManagerImp;
import com.albetia.hhbaseutils.model.HHLoadState;
import com.albetia.hhbaseutils.ui.HHBaseDataActivity;
import com.zalvavan.juhaojiancai.R;
import com.zalvavan.juhaojiancai.base.address.model.UserAddressAreaModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户 选择地区
 */
public class UserAddressChooseAreaActivity extends HHBaseDataActivity implements AdapterView.OnItemClickListener, View.OnClickListener {

    /**
     * One list per layer 0 to 3; processHandlerMsg copies the current layer's list into
     * currentAreas, so that list must hold the level's data before a what 0 reply with code 100.
     */
    List<UserAddressAreaModel> rootAreas;
    List<UserAddressAreaModel> level1Areas;
    List<UserAddressAreaModel> level2Areas;
    List<UserAddressAreaModel> level3Areas;
    private ListView listView;
    private com.zalvavan.juhaojiancai.base.data.adapter.AreaAdapter adapter;
    /**
     * 当前地区层级
     */
    int layer = 0;
    /**
     * Parent region of the level to load next; set to the tapped region's id just before
     * loadAreas.
     */
    String parentId = "0";
    /**
     * The adapter keeps this exact list, so it is cleared and refilled rather than replaced, and
     * notifyDataSetChanged is enough to redraw.
     */
    private List<UserAddressAreaModel> currentAreas;
    /**
     * 记录地区信息
     */
    private String provinceId = "";
    private String provinceName = "";
    private String cityId = "";
    private String cityName = "";
    private String districtId = "";
    private String districtName = "";
    /**
     * Blocks a second load while one runs; set in loadAreas, cleared only by the what 0 reply, and
     * taps are ignored while it is true.
     */
    private boolean loading = false;


    @Override
    public boolean initOnCreate() {
        setPageTitle(R.string.choose_provice);
        // A missing or empty "pid" falls back to "0", and a missing "layerId" to layer 0.
        layer = getIntent().getIntExtra("layerId", 0);
        parentId = TextUtils.isEmpty(getIntent().getStringExtra("pid")) ? "0" : getIntent().getStringExtra("pid");
        return false;
    }


    @Override
    public void initListeners() {
        // 设置listview点击事件
        listView.setOnItemClickListener(this);
    }

    @Override
    public void initValues() {
        currentAreas = new ArrayList<UserAddressAreaModel>();
        HHTopViewManagerImp viewManagerImp = getTopManager().getTopView();
        // Back taps reach onClick only when the top bar is a DefaultTopView.
        if (viewManagerImp instanceof DefaultTopView) {
            ((DefaultTopView) viewManagerImp).getBackTextView().setOnClickListener(this);
        }
    }

    @Override
    public View initView() {
        View view = View.inflate(getPageContext(), R.layout.activity_choose_area, null);
        listView = (ListView) getViewByID(view, R.id.lv_ca);
        return view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.hh_tv_top_back:
                // Leaving happens only at the start layer; deeper, back drops one layer and shows
                // that level's kept list with no new load, e.g. started at 1 and now at 3, back
                // shows the layer 2 list of cities.
                if (layer == getIntent().getIntExtra("layerId", 0)) {
                    finish();
                } else {
                    // Resets the load state, which may still show loading or failure from the
                    // level being left.
                    changeLoadState(HHLoadState.SUCCESS);
                    currentAreas.clear();
                    layer--;
                    switch (layer) {
                        case 0:
                            currentAreas.addAll(rootAreas);
                            break;
                        case 1:
                            currentAreas.addAll(level1Areas);
                            break;
                        case 2:
                            currentAreas.addAll(level2Areas);
                            break;
                    }
                    adapter.notifyDataSetChanged();
                }
                break;
        }
    }

    @Override
    public void onPageLoad() {
        loadAreas();
    }

    /**
     * 加载地区数据
     */
    private synchronized void loadAreas() {
        // The synchronized method makes the flag check and set one step, so a second call during a
        // load is dropped.
        if (loading) {
            return;
        }
        loading = true;
        new Thread(new AreaLoadTask(this)).start();

    }

    @Override
    public void processHandlerMsg(Message msg) {
        TipManager.getInstance().dismissDialog();
        switch (msg.what) {
            case 0:
                // Cleared for every result, so a failed load does not block later taps.
                loading = false;
                switch (msg.arg1) {
                    case -1:
                        changeLoadState(HHLoadState.FAILED);
                        break;
                    case 100:
                        changeLoadState(HHLoadState.SUCCESS);
                        currentAreas.clear();
                        switch (layer) {
                            case 0:
                                currentAreas.addAll(rootAreas);
                                break;
                            case 1:
                                currentAreas.addAll(level1Areas);
                                break;
                            case 2:
                                currentAreas.addAll(level2Areas);
                                break;
                            case 3:
                                currentAreas.addAll(level3Areas);
                                break;
                        }
                        // The adapter is created on the first successful load and reused
                        // afterwards.
                        if (adapter == null) {
                            adapter = new com.zalvavan.juhaojiancai.base.data.adapter.AreaAdapter(getPageContext(), currentAreas);
                            listView.setAdapter(adapter);
                        } else {
                            adapter.notifyDataSetChanged();
                        }
                        break;
                    default:
                        changeLoadState(HHLoadState.NODATA);
                        break;
                }
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (loading) {
            return;
        }
        // Layers 1 to 3 record province, city and district; layer 0 records nothing. At layer 3
        // the result is set and finish is called here, and the child_count check below still runs
        // afterwards.
        switch (layer) {
            case 1:
                provinceId = currentAreas.get(position).getRegion_id();
                provinceName = currentAreas.get(position).getRegion_name();
                break;
            case 2:
                cityId = currentAreas.get(position).getRegion_id();
                cityName = currentAreas.get(position).getRegion_name();
                break;
            case 3:
                districtId = currentAreas.get(position).getRegion_id();
                districtName = currentAreas.get(position).getRegion_name();
                Intent intent = new Intent();
                intent.putExtra("provinceId", provinceId);
                intent.putExtra("provinceName", provinceName);
                intent.putExtra("cityId", cityId);
                intent.putExtra("cityName", cityName);
                intent.putExtra("districtId", districtId);
                intent.putExtra("districtName", districtName);
                setResult(RESULT_OK, intent);
                finish();
                break;
            default:
                break;
        }

        // A region with child_count "0" ends the walk early with the fields recorded so far, e.g.
        // a city with no districts returns its province and city and empty district values;
        // otherwise the tapped id becomes parentId for the next layer's load.
        if ("0".equals(currentAreas.get(position).getChild_count())) {
            Intent intent = new Intent();
            intent.putExtra("provinceId", provinceId);
            intent.putExtra("provinceName", provinceName);
            intent.putExtra("cityId", cityId);
            intent.putExtra("cityName", cityName);
            intent.putExtra("districtId", districtId);
            intent.putExtra("districtName", districtName);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            layer++;
            parentId = currentAreas.get(position).getRegion_id();
            changeLoadState(HHLoadState.LOADING);
            loadAreas();
        }

    }


}
