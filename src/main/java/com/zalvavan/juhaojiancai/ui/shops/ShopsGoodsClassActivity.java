/*
 * Two-level product category browser: a list of first-level classes and a grid of the chosen
 * class's second-level classes. onPageLoad starts GoodsClassLoadTask; its what-0 message picks the
 * first-level class named by the typeName extra, or the first one, and starts GoodsClassFetchTask
 * for it. Each what-1 message shows the second-level list and caches it by first-level id, so
 * later taps on a loaded class skip the fetch. The from extra decides whether a second-level tap
 * opens the goods list or hands the chosen class back to the caller.
 */
package com.zalvavan.juhaojiancai.ui.shops;

import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.albetia.hhbaseutils.TipManager;
import com.albetia.hhbaseutils.model.HHLoadState;
import com.albetia.hhbaseutils.ui.HHBaseDataActivity;
import com.zalvavan.juhaojiancai.R;
import com.zalvavan.juhaojiancai.adapter.shops.ShopsGoodsFirstClassAdapter;
import com.zalvavan.juhaojiancai.adapter.shops.ShopsGoodsSecondClassAdapter;
import com.zalvavan.juhaojiancai.model.shops.ShopsGoodsClassListModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 商品分类
 */
public class ShopsGoodsClassActivity extends HHBaseDataActivity implements
        AdapterView.OnItemClickListener {

    ListView firstClassList;
    private ShopsGoodsFirstClassAdapter firstClassAdapter;
    List<ShopsGoodsClassListModel> firstClasses;
    /**
     * Index of the first-level class marked chosen after the first load.
     */
    int selectedIndex;
    private TextView emptyView;
    private GridView secondClassGrid;
    List<ShopsGoodsClassListModel> secondClasses;
    /**
     * Second-level lists keyed by first-level class id, filled from what-1 messages.
     */
    private Map<String, List<ShopsGoodsClassListModel>> secondClassCache = new HashMap<>();
    /**
     * Texts looked up by first-level id and shown as the empty hint when a class has no
     * second-level entries.
     */
    Map<String, String> classNames = new HashMap<>();

    private void loadClasses() {
        String merchantId = getIntent().getStringExtra("merchant_id");
        Thread thread = new Thread(new GoodsClassLoadTask(this, merchantId));
        thread.start();
    }

    @Override
    public void initListeners() {
        firstClassList.setOnItemClickListener(this);
        secondClassGrid.setOnItemClickListener(this);
    }

    @Override
    public boolean initOnCreate() {
        setPageTitle(R.string.good_class);
        return false;
    }

    @Override
    public void initValues() {
        firstClassAdapter = new ShopsGoodsFirstClassAdapter(getPageContext(),
                firstClasses);
        firstClassList.setAdapter(firstClassAdapter);
        // Posting defers GoodsClassSelectTask until the list's queued work runs, after the adapter
        // is attached.
        firstClassList.post(new GoodsClassSelectTask(this));
    }

    @Override
    public View initView() {
        View view = View.inflate(getPageContext(), R.layout.activity_shops_goods_class,
                null);
        firstClassList = (ListView) getViewByID(view, R.id.lv_sgca_class1);
        emptyView = (TextView) getViewByID(view, R.id.tv_sgca_empty);
        secondClassGrid = (GridView) getViewByID(view, R.id.gv_sgca_class2);
        return view;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (parent.getId()) {
            case R.id.lv_sgca_class1:
                //已选择的一级分类id
                String id1 = "0";
                // Marks only the tapped row as chosen; id1 keeps "0" if the position matches no
                // row.
                for (int i = 0; i < firstClasses.size(); i++) {
                    if (position == i) {
                        firstClasses.get(i).setIs_choose("1");
                        id1 = firstClasses.get(i).getId();
                    } else {
                        firstClasses.get(i).setIs_choose("0");
                    }
                }
                // Redraws the chosen mark; then a cache hit shows the stored list at once, while a
                // miss starts a fetch whose what-1 message fills the grid and the cache.
                firstClassAdapter.notifyDataSetChanged();
                //判断缓存中是否有数据
                if (!secondClassCache.containsKey(id1)) {
                    loadSecondClasses(id1);
                } else {
                    secondClasses = secondClassCache.get(id1);
                    showSecondClasses(classNames.get(id1));
                }
                break;

            case R.id.gv_sgca_class2:
                // from "3" opens the goods list inside the merchant_id extra, "1" hands the chosen
                // model back as classModel with RESULT_OK, and any other value opens the goods
                // list with merchant_id "0".
                if ("3".equals(getIntent().getStringExtra("from"))) {
                    Intent intent = new Intent(getPageContext(), ShopsGoodsListActivity.class);
                    intent.putExtra("class_id", secondClasses.get(position).getClass_id());
                    intent.putExtra("class_name", secondClasses.get(position).getClass_name());
                    intent.putExtra("merchant_id", getIntent().getStringExtra("merchant_id"));
                    intent.putExtra("type", "0");
                    startActivity(intent);
                } else if ("1".equals(getIntent().getStringExtra("from"))) {
                    //返回所选的分类
                    Intent intent = new Intent();
                    intent.putExtra("classModel", secondClasses.get(position));
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    Intent intent = new Intent(getPageContext(), ShopsGoodsListActivity.class);
                    intent.putExtra("class_id", secondClasses.get(position).getClass_id());
                    intent.putExtra("class_name", secondClasses.get(position).getClass_name());
                    intent.putExtra("merchant_id", "0");
                    intent.putExtra("type", "0");
                    startActivity(intent);
                }
                break;
        }
    }

    @Override
    public void onPageLoad() {
        loadClasses();
    }

    @Override
    public void processHandlerMsg(Message msg) {
        TipManager.getInstance().dismissDialog();
        switch (msg.what) {
            case 0:
                switch (msg.arg1) {
                    case 100:
                        // arg1 100 with classes present selects one and loads its children; a null
                        // or empty list leaves the load state unchanged.
                        if (null != firstClasses && firstClasses.size() > 0) {
                            selectedIndex = 0;
                            //获取传递过来的typename
                            String typeName = getIntent().getStringExtra("typeName");
                            // With a typeName, the last class whose name matches is chosen; if
                            // none matches, every row is marked "0" yet the children of index 0
                            // are still fetched.
                            if (!TextUtils.isEmpty(typeName)) {
                                for (int i = 0; i < firstClasses.size(); i++) {
                                    if (typeName.equals(firstClasses.get(i).getClass_name())) {
                                        firstClasses.get(i).setIs_choose("1");
                                        selectedIndex = i;
                                    } else {
                                        firstClasses.get(i).setIs_choose("0");
                                    }
                                }
                                loadSecondClasses(firstClasses.get(selectedIndex).getId());
                            } else {
                                for (int i = 0; i < firstClasses.size(); i++) {
                                    if (i == 0) {
                                        firstClasses.get(i).setIs_choose("1");
                                    } else {
                                        firstClasses.get(i).setIs_choose("0");
                                    }
                                }
                                //默认加载第一个一级分类的二级分类数据
                                loadSecondClasses(firstClasses.get(selectedIndex).getId());
                            }

                        }
                        break;

                    case -1:
                        // arg1 -1 shows the failed state, and any other code besides 100 shows no
                        // data.
                        changeLoadState(HHLoadState.FAILED);
                        break;

                    default:
                        changeLoadState(HHLoadState.NODATA);
                        break;
                }
                break;

            case 1:
                changeLoadState(HHLoadState.SUCCESS);
                // msg.obj carries the first-level id of the fetch, used both to look up the empty
                // hint and as the cache key; the cache stores whatever secondClasses holds at this
                // point.
                showSecondClasses(classNames.get((String) msg.obj));
                //将加载过的分类数据缓存
                secondClassCache.put((String) msg.obj, secondClasses);
                break;
        }
    }

    //加载二级分类
    private void loadSecondClasses(String firstClassId) {
        String merchantId = getIntent().getStringExtra("merchant_id");
        Thread thread = new Thread(new GoodsClassFetchTask(this, merchantId, firstClassId));
        thread.start();
    }

    /**
     * Shows the grid when secondClasses has entries, otherwise hides it and puts emptyHint in the
     * empty view; a new adapter is built on every call.
     */
    private void showSecondClasses(String emptyHint) {
        if (secondClasses != null && secondClasses.size() > 0) {
            emptyView.setVisibility(View.GONE);
            secondClassGrid.setVisibility(View.VISIBLE);
            ShopsGoodsSecondClassAdapter secondClassAdapter = new ShopsGoodsSecondClassAdapter(
                    getPageContext(), secondClasses);
            secondClassGrid.setAdapter(secondClassAdapter);
        } else {
            secondClassGrid.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
            emptyView.setText(emptyHint);
        }
    }
}
