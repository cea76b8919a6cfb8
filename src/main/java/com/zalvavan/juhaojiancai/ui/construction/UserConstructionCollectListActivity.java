/*
 * Paged list of the signed-in user's collected construction entries, loaded 30 per page through
 * the base refresh list activity. A tap opens the entry's details for a result, and a RESULT_OK
 * return refreshes the list. A long press asks for confirmation in a dialog. deleteCollect shows a
 * progress dialog and runs CollectItemRequestTask on a new thread. Replies reach
 * processHandlerMsg, where message 0 drops the deleted row and message 100 reports an error as a
 * toast.
 */
package com.zalvavan.juhaojiancai.ui.construction;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.albetia.hhbaseutils.TipManager;
import com.albetia.hhbaseutils.model.HHLoadState;
import com.albetia.hhbaseutils.ui.HHBaseRefreshListViewActivity;
import com.albetia.hhbaseutils.JsonParseUtils;
import com.zalvavan.juhaojiancai.adapter.construction.ConstructionCollectAdapter;
import com.zalvavan.juhaojiancai.api.UserApi2;
import com.zalvavan.juhaojiancai.common.DialogHelper;
import com.zalvavan.juhaojiancai.common.UserSession;
import com.zalvavan.juhaojiancai.model.construction.ConstrutionCollectListModel;

import java.util.List;

public class UserConstructionCollectListActivity
        extends HHBaseRefreshListViewActivity<ConstrutionCollectListModel>
        implements AdapterView.OnItemLongClickListener {

    /**
     * Kept from createAdapter so the list can be redrawn after a local row removal.
     */
    private ConstructionCollectAdapter adapter;

    @Override
    public void initListeners() {
        super.initListeners();
        getListView().setOnItemLongClickListener(this);
    }

    /**
     * Sets the page title and attaches CollectRetryClickListener to the no-data view.
     */
    @Override
    protected void requestData() {
        setPageTitle(2131755177);
        getLoadViewManager().setLoadViewClickListener(HHLoadState.NODATA, new CollectRetryClickListener(this), false);
    }

    @Override
    protected int getPageSize() {
        return 30;
    }

    /**
     * pageIndex is sent as a decimal string together with the session's user id, and the JSON
     * reply is parsed into a list of models.
     */
    @Override
    protected List loadPage(int pageIndex) {
        String userId = UserSession.getUserId(getPageContext());
        return JsonParseUtils.parseList(ConstrutionCollectListModel.class,
                UserApi2.getUserConstructionCollectionList(userId, pageIndex + ""));
    }

    @Override
    protected void onItemSelected(int position) {
        Intent intent = new Intent(getPageContext(), UserWorkerPersonInfoActivity.class);
        intent.putExtra("construction_id", getData().get(position).getConstruction_id());
        startActivityForResult(intent, 1);
    }

    /**
     * The confirm listener keeps the position, so the later delete knows which row it concerns.
     */
    public void confirmDelete(int position) {
        DialogHelper.showConfirmDialog(getPageContext(), getString(2131755120), new CollectDeleteConfirmListener(this, position), new CollectDialogDismissListener(this), true);
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        confirmDelete(position);
        // Returning true consumes the long press, so no ordinary item click follows it.
        return true;
    }

    @Override
    public void processHandlerMsg(Message msg) {
        super.processHandlerMsg(msg);
        // The progress dialog from deleteCollect is closed for every message before the cases are
        // checked.
        TipManager.getInstance().dismissDialog();
        switch (msg.what) {
            case 0:
                TipManager.getInstance().showToast(getPageContext(), msg.obj.toString());
                // msg.arg1 is the index of the deleted row. With at least two rows it is removed
                // in place, e.g. rows [a, b, c] with arg1 1 leave [a, c].
                if (getData().size() > 1) {
                    getData().remove(msg.arg1);
                    adapter.notifyDataSetChanged();
                } else {
                    // 删除后数据为0，重新加载数据
                    onRefresh();
                }
                break;
            case 100:
                // -1 shows a fixed resource message; any other code shows the text carried in
                // msg.obj.
                if (-1 == msg.arg1) {
                    TipManager.getInstance().showToast(getPageContext(), 2131755398);
                } else {
                    TipManager.getInstance().showToast(getPageContext(), msg.obj.toString());
                }
                break;
        }
    }

    @Override
    protected BaseAdapter createAdapter(List data) {
        adapter = new ConstructionCollectAdapter(getPageContext(), data);
        return adapter;
    }

    final void deleteCollect(int clickPosition) {
        TipManager.getInstance().showDialog(getPageContext(), 2131756323);
        new Thread(new CollectItemRequestTask(this, clickPosition)).start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 and any other request code both refresh the list, but only when the
        // result is RESULT_OK.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    onRefresh();
                    break;
                default:
                    onRefresh();
                    break;
            }
        }
    }
}
