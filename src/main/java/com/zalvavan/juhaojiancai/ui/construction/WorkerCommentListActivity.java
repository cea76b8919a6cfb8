/*
 * Paged list of comments about one construction team, built on the refresh list base activity.
 * loadPage fetches and parses one page, and createAdapter wraps the collected list in
 * WorkerCommentListAdapter. initValues styles the list, and requestData sets the empty-state text
 * and its retry click.
 */
package com.zalvavan.juhaojiancai.ui.construction;

import android.support.v4.content.ContextCompat;
import android.widget.BaseAdapter;

import com.albetia.hhbaseutils.DensityUtils;
import com.albetia.hhbaseutils.JsonParseUtils;
import com.albetia.hhbaseutils.model.HHLoadState;
import com.albetia.hhbaseutils.ui.HHBaseRefreshListViewActivity;
import com.zalvavan.juhaojiancai.R;
import com.zalvavan.juhaojiancai.adapter.construction.WorkerCommentListAdapter;
import com.zalvavan.juhaojiancai.api.UserApi2;
import com.zalvavan.juhaojiancai.model.construction.CommentListModel;

import java.util.List;

/**
 * 施工班组评论列表
 */
public class WorkerCommentListActivity extends HHBaseRefreshListViewActivity<CommentListModel> {

    @Override
    protected BaseAdapter createAdapter(List<CommentListModel> list) {
        return new WorkerCommentListAdapter(getPageContext(), list, false);
    }

    @Override
    protected void onItemSelected(int currentPage) {

    }

    @Override
    protected List<CommentListModel> loadPage(int page) {
        // The construction_id extra is read again on every page request, and the page number is
        // sent as text, so page 2 is sent as "2".
        String json = UserApi2.getConstructionComments(page + "", getIntent().getStringExtra("construction_id"));
        return JsonParseUtils.parseList(CommentListModel.class, json);
    }

    @Override
    protected int getPageSize() {
        // Each page is taken to hold 30 comments, the count the base class compares a loaded page
        // against.
        return 30;
    }

    @Override
    public void initValues() {
        super.initValues();
        // Sets a gray list background and an 8dp divider, which is converted to pixels for the
        // screen density.
        getListView().setBackgroundColor(ContextCompat.getColor(getPageContext(), R.color.cgray3));
        getListView().setDividerHeight(DensityUtils.dip2px(getPageContext(), 8.0F));
    }

    @Override
    protected void requestData() {
        // When the list is empty, the no_work_comment text is shown.
        setNoDataText(R.string.no_work_comment);
        // Ties the no-data view to CommentRetryListener, so a tap returns the page to the LOADING
        // state.
        getLoadViewManager().setLoadViewClickListener(HHLoadState.NODATA, new CommentRetryListener(this), false);
    }
}
