/*
 * Runs a search screen that shows hot-search and history keyword chips and sends a submitted
 * keyword to a destination chosen by the "type" extra. Work starts on background threads
 * (ShopsSearchLoader, HotSearchLoader, SearchHistoryClearTask, SearchKeywordSaveTask), and their
 * messages come back to processHandlerMsg. That handler redraws the chips from the shared
 * hotSearchList and historyWords fields. Each history chip is tagged with its index in
 * historyWords, and KeywordClickListener uses that index to search again or to ask before
 * deleting. performSearch saves the keyword to SearchHistoryManager before it branches.
 */
package com.zalvavan.juhaojiancai.ui.shops;

import android.content.Intent;
import android.os.Build;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.flexbox.FlexboxLayout;
import com.albetia.hhbaseutils.AndroidUtils;
import com.albetia.hhbaseutils.TipManager;
import com.albetia.hhbaseutils.ViewUtils;
import com.albetia.hhbaseutils.DensityUtils;
import com.albetia.hhbaseutils.ui.HHBaseActivity;
import com.zalvavan.juhaojiancai.R;
import com.zalvavan.juhaojiancai.common.DialogHelper;
import com.zalvavan.juhaojiancai.common.UserSession;
import com.zalvavan.juhaojiancai.model.main.MainHotSearchListModel;
import com.zalvavan.juhaojiancai.store.SearchHistoryManager;
import com.zalvavan.juhaojiancai.ui.main.MainSearchGoodsListActivity;
import com.zalvavan.juhaojiancai.ui.merchant.ShopsMerchantSearchListActivity;

import java.util.List;

/**
 * 商城的搜索
 */
public class ShopsSearchGoodsActivity extends HHBaseActivity implements View.OnClickListener {

    /**
     * 搜索框
     */
    EditText searchInput;
    /**
     * 清空搜索框
     */
    private ImageView clearIcon;
    /**
     * 搜索历史
     */
    List<String> historyWords;
    /**
     * 历史记录
     */
    private FlexboxLayout historyLayout;
    /**
     * 清空历史
     */
    private TextView clearHistoryView;
    /**
     * 搜索
     */
    TextView searchButton;
    /**
     * 顶部布局
     */
    private LinearLayout topBar;
    /**
     * 搜索类型，未传入时为"-1"
     */

    String searchType = "";
    /**
     * 热门搜索数据
     */
    List<MainHotSearchListModel> hotSearchList;
    /**
     * 热门搜索相关
     */
    private LinearLayout hotSearchContainer;
    private FlexboxLayout hotSearchLayout;

    @Override
    public void initListeners() {
        searchButton.setOnClickListener(this);
        // The key listener handles the keyboard's enter key, so searching does not depend only on
        // tapping searchButton.
        searchInput.setOnKeyListener(new SearchEnterKeyListener(this));
        //监听搜索字符
        searchInput.addTextChangedListener(new SearchTextWatcher(this));
    }

    @Override
    public void initValues() {
        //取得页面传递过来的商家搜索和普通搜索的区别
        searchType = getIntent().getStringExtra("type");
        // A missing or empty "type" becomes "-1", which performSearch treats as a goods search
        // inside the shop's goods list.
        if (TextUtils.isEmpty(searchType)) {
            //“-1”表明是所有
            searchType = "-1";
        }
        //取消状态栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // On API 23 and above the top bar's height is set to the pading_10 dimension. On older
            // versions the height given in the layout stays.
            int statusBarHeight = (int) getResources().getDimension(R.dimen.pading_10);
            //获取当前顶部布局的参数
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) topBar.getLayoutParams();
            //设置状态栏的高度
            params.height = statusBarHeight;
            topBar.setLayoutParams(params);
        }
        // Anything the base class placed in its top container is removed, leaving this page's own
        // topBar as the only header.
        getTopContainer().removeAllViews();
        AndroidUtils.showSoftInput2(getPageContext(), searchInput);
        String hint = getIntent().getStringExtra("hint");
        String words = getIntent().getStringExtra("key_words");
        // Tags are requested before any preset keyword is written into the field, and history is
        // requested last. Each request runs on its own thread.
        loadSearchTags();
        if (!TextUtils.isEmpty(words)) {
            searchInput.setText(words);
            searchInput.setSelection(words.length());
        }
        if (!TextUtils.isEmpty(hint)) {
            searchInput.setHint(hint);
        }
        loadHistory();
    }

    @Override
    public View initView() {
        View view = View.inflate(getPageContext(), R.layout.page_shoys_search_goods, null);
        searchInput = ViewUtils.findViewById(view, R.id.et_ssg_input);
        clearIcon = ViewUtils.findViewById(view, R.id.iv_ssg_clear);
        historyLayout = ViewUtils.findViewById(view, R.id.fbl_ssg_history);
        clearHistoryView = ViewUtils.findViewById(view, R.id.tv_ssg_clear);
        searchButton = ViewUtils.findViewById(view, R.id.tv_ssg_search);
        topBar = ViewUtils.findViewById(view, R.id.ll_ssg_top);
        hotSearchContainer = ViewUtils.findViewById(view, R.id.ll_hotSearchContainer);
        hotSearchLayout = ViewUtils.findViewById(view, R.id.fbl_hotSearchContainer);
        return view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_ssg_search:
                //跳转
                if (TextUtils.isEmpty(searchInput.getText().toString().trim())) {
                    finish();
                } else {
                    submitSearch();
                }
                break;
        }
    }

    final void loadHotSearch() {
        new Thread(new SearchHistoryClearTask(this)).start();
    }

    @Override
    public void processHandlerMsg(Message msg) {
        TipManager.getInstance().dismissDialog();
        switch (msg.what) {
            case 10:
                showHotSearch();
                break;
            case 0:
                showHistory();
                break;
            case 3:
                // arg1 is an index, so List.remove(int) drops that entry. The chips are redrawn
                // after a removal because each tag holds a position that shifts once an earlier
                // entry is gone.
                historyWords.remove(msg.arg1);
                if (historyWords.size() == 0) {
                    historyLayout.removeAllViews();
                    clearHistoryView.setVisibility(View.GONE);
                    historyLayout.setVisibility(View.GONE);
                } else {
                    showHistory();
                }
                break;
            // Code 2 empties the list in memory and hides both the chips and the clear button.
            case 2:
                historyWords.clear();
                historyLayout.removeAllViews();
                clearHistoryView.setVisibility(View.GONE);
                historyLayout.setVisibility(View.GONE);
                break;
        }
    }

    private void loadHistory() {
        //加载历史记录
        String districtId = UserSession.getDistrictId(getPageContext());
        new Thread(new HotSearchLoader(this, districtId)).start();
    }

    /**
     * 标签访问
     */
    private void loadSearchTags() {
        new Thread(new ShopsSearchLoader(ShopsSearchGoodsActivity.this)).start();
    }

    /**
     * 搜索商品
     */
    private void submitSearch() {
        // All spaces are removed, not just the ends. For example, " red  tile " becomes "redtile".
        String keywords = searchInput.getText().toString().trim().replace(" ", "");
        //内容为空
        if (!"2".equals(searchType) && TextUtils.isEmpty(keywords)) {
            TipManager.getInstance().showToast(getPageContext(), R.string.enter_keyword_empty);
            return;
        }
        performSearch(keywords);
    }

    /**
     * 删除历史记录
     *
     * @param postion 要删除的位置
     */
    final void deleteHistoryItem(int postion) {
        new Thread(new SearchKeywordSaveTask(this, postion)).start();
    }

    /**
     * 显示热门搜索
     */
    private void showHotSearch() {
        // A null or empty list hides the whole hot-search section.
        if (hotSearchList != null && hotSearchList.size() > 0) {
            hotSearchContainer.setVisibility(View.VISIBLE);
            hotSearchLayout.removeAllViews();
            int margin = DensityUtils.dip2px(getPageContext(), 8.0f);
            FlexboxLayout.LayoutParams layoutParam = new FlexboxLayout.LayoutParams(
                    FlexboxLayout.LayoutParams.WRAP_CONTENT, FlexboxLayout.LayoutParams.WRAP_CONTENT);
            // One LayoutParams object is shared by every chip. It puts a margin on the left, right
            // and bottom only, and the first row gets no top gap.
            layoutParam.setMargins(margin, 0, margin, margin);
            for (final MainHotSearchListModel model : hotSearchList) {
                final TextView wordView = new TextView(getPageContext());
                wordView.setTextSize(14);
                wordView.setTextColor(ContextCompat.getColor(getPageContext(), R.color.gray_838383));
                // Integer division halves the vertical padding. For example, a 17 px margin gives
                // 8 px of padding at top and bottom.
                wordView.setPadding(margin, margin / 2, margin, margin / 2);
                wordView.setBackgroundResource(R.drawable.bg_search_keyword);
                wordView.setGravity(Gravity.CENTER);
                wordView.setText(model.getHot_search_content());
                wordView.setOnClickListener(new HotSearchClickListener(this, model));
                hotSearchLayout.addView(wordView, layoutParam);
            }
        } else {
            hotSearchContainer.setVisibility(View.GONE);
        }

    }

    /**
     * 显示历史记录
     */
    private void showHistory() {
        historyLayout.removeAllViews();
        int margin = DensityUtils.dip2px(getPageContext(), 8.0f);
        // The clear-all listener is attached again on each redraw, so it is set even when the
        // first draw comes from a deletion.
        clearHistoryView.setOnClickListener(new ConfirmDialogClickListener(this));
        if (historyWords != null && historyWords.size() > 0) {
            historyLayout.setVisibility(View.VISIBLE);
            clearHistoryView.setVisibility(View.VISIBLE);
            FlexboxLayout.LayoutParams layoutParam = new FlexboxLayout.LayoutParams(
                    FlexboxLayout.LayoutParams.WRAP_CONTENT, FlexboxLayout.LayoutParams.WRAP_CONTENT);
            layoutParam.setMargins(margin, 0, margin, margin);
            for (int i = 0; i < historyWords.size(); i++) {
                KeywordClickListener listener = new KeywordClickListener();
                final TextView wordView = new TextView(getPageContext());
                wordView.setTextSize(14);
                wordView.setTextColor(ContextCompat.getColor(getPageContext(), R.color.gray_838383));
                wordView.setPadding(margin, margin / 2, margin, margin / 2);
                wordView.setBackgroundResource(R.drawable.bg_search_keyword);
                wordView.setGravity(Gravity.CENTER);
                wordView.setOnClickListener(listener);
                wordView.setOnLongClickListener(listener);
                wordView.setText(historyWords.get(i).trim());
                // The tag stores the index into historyWords. The chip shows the trimmed text, but
                // a click reads the untrimmed entry at this index.
                wordView.setTag(i);
                historyLayout.addView(wordView, layoutParam);
            }
        } else {
            historyLayout.setVisibility(View.GONE);
        }

    }


    /**
     * 保存搜索记录并按搜索类型跳转
     *
     * @param keywords 请求的关键词
     */
    final void performSearch(String keywords) {
        // An empty searchType falls back to "1" only for the mark saved with the history. The
        // branch choice below still uses searchType itself.
        String mark = searchType;
        if (TextUtils.isEmpty(mark)) {
            mark = "1";
        }
        SearchHistoryManager.getInstance(getPageContext()).saveSearchHistory(keywords, mark);
        // Type "0" searches goods within a merchant. A missing merchant_id is sent as "0".
        if ("0".equals(searchType)) {
            //查询商品0
            Intent intent = new Intent(getPageContext(), ShopsGoodsListActivity.class);
            intent.putExtra("type", "0");
            intent.putExtra("key_words", keywords);
            String merchant_id = getIntent().getStringExtra("merchant_id");
            intent.putExtra("merchant_id", TextUtils.isEmpty(merchant_id) ? "0" : merchant_id);
            startActivity(intent);
        } else if ("-1".equals(searchType)) {
            Intent intent = new Intent(getPageContext(), ShopsGoodsListActivity.class);
            //附加参数（搜索内容）
            intent.putExtra("key_words", keywords);
            // The incoming "class_id" is forwarded under "module_id" when mainType is "3" or "4",
            // and under "class_id" otherwise. mainType itself is passed on as "type".
            String module_id = getIntent().getStringExtra("class_id");
            //从商城页面跳转过来，是商品分类的列表
            String listType = getIntent().getStringExtra("mainType");
            if ("3".equals(listType) || "4".equals(listType)) {
                intent.putExtra("module_id", module_id);
            } else {
                intent.putExtra("class_id", module_id);
            }
            intent.putExtra("type", listType);
            String merchant_id = getIntent().getStringExtra("merchant_id");
            intent.putExtra("merchant_id", TextUtils.isEmpty(merchant_id) ? "0" : merchant_id);
            startActivity(intent);
            //直接重新搜索标签
            loadSearchTags();
            searchInput.requestFocus();
            searchInput.setText("");

        } else if ("50".equals(searchType)) {
            //查询商品50
            Intent intent = new Intent(getPageContext(), MainSearchGoodsListActivity.class);
            intent.putExtra("key_words", keywords);
            startActivity(intent);
        } else if ("10".equals(searchType)) {
            //查询商家10
            Intent intent = new Intent(getPageContext(), ShopsMerchantSearchListActivity.class);
            // The merchant search list receives its keyword under "keyWords", a different key from
            // the "key_words" used by the other branches.
            intent.putExtra("keyWords", keywords);
            startActivity(intent);
        } else {
            //返回搜索内容
            Intent intent = new Intent();
            intent.putExtra("key_words", keywords);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    /**
     * 历史点击事件,长按删除操作
     */
    class KeywordClickListener implements View.OnLongClickListener, View.OnClickListener {
        final ShopsSearchGoodsActivity activity = ShopsSearchGoodsActivity.this;

        public KeywordClickListener() {
            super();
        }

        @Override
        public void onClick(View v) {
            // The tag set in showHistory gives the index. The same empty check as submitSearch
            // applies, but to the stored entry and without removing spaces.
            int position = (int) v.getTag();
            String keywords = historyWords.get(position);
            if (!"2".equals(searchType) && TextUtils.isEmpty(keywords)) {
                TipManager.getInstance().showToast(getPageContext(), R.string.enter_keyword_empty);
                return;
            }
            performSearch(keywords);
        }

        @Override
        public boolean onLongClick(View v) {
            int position = (int) v.getTag();

            // The confirm listener receives the chip's index so that the delete task can remove
            // that entry. The final argument is passed as true.
            DialogHelper.showConfirmDialog(getPageContext(), getString(R.string.is_clear_the_item), new DeleteItemDialogListener(this, position), new DismissOnlyDialogListener(this), true);
            // Returning true consumes the long press, so the chip's click does not also run a
            // search.
            return true;
        }
    }
}
