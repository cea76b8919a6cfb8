/*
 * Paged list of the user's shares on top of HHBaseRefreshListViewActivity. Each page of 30 is
 * fetched and parsed from the share-list URL for the page number and the session's user id, and
 * ShareListAdapter shows the rows. requestData sets the title and the no-data click listener, and
 * item clicks do nothing.
 */
package com.zalvavan.juhaojiancai.ui.main;

import android.widget.BaseAdapter;

import com.albetia.hhbaseutils.model.HHLoadState;
import com.albetia.hhbaseutils.ui.HHBaseRefreshListViewActivity;
import com.zalvavan.juhaojiancai.R;
import com.zalvavan.juhaojiancai.adapter.main.ShareListAdapter;
import com.zalvavan.juhaojiancai.api.ApiRequestBuilder;
import com.zalvavan.juhaojiancai.common.UserSession;
import com.zalvavan.juhaojiancai.model.main.ShareListModel;

import java.util.List;

public class ShareListActivity extends HHBaseRefreshListViewActivity<ShareListModel> {

    @Override
    protected BaseAdapter createAdapter(List<ShareListModel> list) {
        return new ShareListAdapter(getPageContext(), list);
    }

    @Override
    protected int getPageSize() {
        // Fixed at 30 rows per page.
        return 30;
    }

    @Override
    protected List<ShareListModel> loadPage(int page) {
        // Builds the share-list URL from the page number and the current session's user id, then
        // parses the reply into ShareListModel items.
        return com.albetia.hhbaseutils.JsonParseUtils.parseList(ShareListModel.class, ApiRequestBuilder.getShareListUrl(page, UserSession.getUserId(getPageContext())));
    }

    @Override
    protected void requestData() {
        setPageTitle(R.string.share_list);
        // Clicks on the no-data view go to ShareRetryClickListener.
        getLoadViewManager().setLoadViewClickListener(HHLoadState.NODATA, new ShareRetryClickListener(this), false);
    }

    /**
     * Row clicks are ignored.
     */
    @Override
    protected void onItemSelected(int position) {
        //无需实现
    }
}
