/*
 * Message center list that loads messages from SystemApi.getMessageList, 30 per page. Tapping a
 * row marks it read, a long press deletes one message, and the top bar clears all of them. Each
 * action shows a progress dialog and runs a task on a new thread. The task reports back through
 * processHandlerMsg, where what 1 removes the deleted row, 2 switches to the no-data state, 3
 * marks a row read and 100 shows an error.
 */
package com.zalvavan.juhaojiancai.base.setting.ui;

import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.albetia.hhbaseutils.TipManager;
import com.albetia.hhbaseutils.model.HHLoadState;
import com.albetia.hhbaseutils.ui.HHBaseRefreshListViewActivity;
import com.albetia.hhbaseutils.JsonParseUtils;
import com.zalvavan.juhaojiancai.R;
import com.zalvavan.juhaojiancai.base.system.SystemApi;
import com.zalvavan.juhaojiancai.base.message.SystemMessageAdapter;
import com.zalvavan.juhaojiancai.base.setting.model.UserSystemMessageModel;
import com.zalvavan.juhaojiancai.common.DialogHelper;
import com.zalvavan.juhaojiancai.common.UserSession;

import java.util.List;

/**
 * 消息中心
 */
public class UserSystemMessageListActivity extends HHBaseRefreshListViewActivity<UserSystemMessageModel> implements View.OnClickListener, AdapterView.OnItemLongClickListener{

    /**
     * The title bar's more text, used as the clear-all button. processHandlerMsg shows it only
     * while the list has items.
     */
    private TextView emptyView;

    /**
     * 消息列表适配器
     */

    private SystemMessageAdapter messageAdapter;

    @Override
    public void initListeners() {
        super.initListeners();
        // A long press opens the delete confirm through onItemLongClick.
        getListView().setOnItemLongClickListener(this);
    }

    @Override
    protected int getPageSize() {
        // The base refresh list uses this as its page size.
        return 30;
    }

    @Override
    protected void requestData() {
        // Here requestData only sets up the title bar. The clear-all text starts hidden and is
        // shown once data exists. Clicks go to the more layout, which onClick matches as
        // hh_ll_top_more.
        setPageTitle(R.string.all_message_title);
        com.albetia.hhbaseutils.topview.DefaultTopView titleHolder = (com.albetia.hhbaseutils.topview.DefaultTopView) getTopManager().getTopView();
        emptyView = titleHolder.getMoreTextView();
        emptyView.setText(R.string.clear_all_text);
        emptyView.setTextColor(getResources().getColor(R.color.white));
        emptyView.setVisibility(View.GONE);
        titleHolder.getMoreLayout().setOnClickListener(UserSystemMessageListActivity.this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.hh_ll_top_more:
                // Nothing happens on an empty list. -1 is passed instead of a row index, since no
                // single row is chosen.
                if (getData() != null && getData().size() > 0) {
                    showDeleteConfirm(-1, getString(R.string.all_message_clear_confirm));
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected List<UserSystemMessageModel> loadPage(int pageNum) {
        String token = UserSession.getUserId(getPageContext());
        // pageNum comes from the base class. The reply is parsed straight into the model list for
        // this page.
        String resultStr = SystemApi.getMessageList(token, pageNum);
        List<UserSystemMessageModel> list = JsonParseUtils.parseList(UserSystemMessageModel.class, resultStr);
        return list;
    }

    @Override
    public void processHandlerMsg(Message msg) {
        // The base class handles its own messages first. Then the dialog is closed and the
        // clear-all button's visibility is matched to the data, before the what switch runs.
        super.processHandlerMsg(msg);
        TipManager.getInstance().dismissDialog();
        if (getData() != null && getData().size() > 0) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
        switch (msg.what) {
            case 1:// 删除成功
                TipManager.getInstance().showToast(getPageContext(), (String) msg.obj);
                // remove(int) drops the item at the index taken from arg2. For example, deleting
                // row 2 of 3 leaves 2 rows. Removing the last row switches to the no-data state
                // and hides clear-all.
                getData().remove(msg.arg2);
                messageAdapter.notifyDataSetChanged();
                if (getData().size() == 0) {
                    changeLoadState(HHLoadState.NODATA);
                    emptyView.setVisibility(View.GONE);
                }
                break;

            case 3:
                // Sets is_read to "1" on the row whose index is in arg1, then redraws the list.
                getData().get(msg.arg1).setIs_read("1");
                messageAdapter.notifyDataSetChanged();
                getData().get(msg.arg1).getType();
                break;
            case 2:// 全部清空成功
                TipManager.getInstance().showToast(getPageContext(), (String) msg.obj);
                emptyView.setVisibility(View.GONE);
                changeLoadState(HHLoadState.NODATA);
                break;

            case 100:
                // An arg1 of -1 gets the generic service-error string instead of obj.
                if (msg.arg1 != -1) {
                    TipManager.getInstance().showToast(getPageContext(), (String) msg.obj);
                } else {
                    TipManager.getInstance().showToast(getPageContext(), R.string.service_exception);
                }
                break;

            default:
                break;
        }
    }

    /**
     * 全部清空
     */
    final void clearAllMessages() {
        // Sends the user id to SystemMessageDetailTask on a new thread. The dialog stays up until
        // processHandlerMsg closes it.
        String userId = UserSession.getUserId(getPageContext());
        TipManager.getInstance().showDialog(getPageContext(), R.string.message_submiting, false);
        new Thread(new SystemMessageDetailTask(this,userId)).start();
    }

    /**
     * 删除
     */
    final void deleteMessage(int pos) {
        // pos is an index into getData that onItemLongClick has already corrected for header rows.
        // The info id and pos both go to the task, so the reply can remove that row.
        String infoId = getData().get(pos).getInfo_id();
        String userId = UserSession.getUserId(getPageContext());
        TipManager.getInstance().showDialog(getPageContext(), R.string.message_submiting, false);
        new Thread(new SystemMessageListTask(this, infoId,userId,pos)).start();
    }

    @Override
    protected void onItemSelected(int position) {
        // Tapping a row passes its info id and index to markMessageRead.
        String info_id = getData().get(position).getInfo_id();
        markMessageRead(info_id, position);
    }

    @Override
    protected BaseAdapter createAdapter(List<UserSystemMessageModel> list) {
        // The adapter is kept so the handler cases can call notifyDataSetChanged after they change
        // the list.
        messageAdapter = new SystemMessageAdapter(getPageContext(), list);
        return messageAdapter;
    }

    private void markMessageRead(String msgId,int position) {
        TipManager.getInstance().showDialog(getPageContext(),R.string.requesting_network);
        // DeleteMessageTask sends editMessageState and answers with what 3, which marks the row
        // read.
        new Thread(new DeleteMessageTask(this,msgId,position)).start();
    }


    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        int realPos = position; // 列表中的真实位置
        // Long-click positions count header rows. With 1 header and 5 items, positions 1 to 5 map
        // to data indexes 0 to 4. Position 0 or 6 falls outside: it calls onRefreshComplete and
        // returns false, so the click is not consumed.
        if (realPos >= getListView().getHeaderViewsCount()
                && realPos <= getData().size() - 1 + getListView().getHeaderViewsCount()) {
            realPos = realPos - getListView().getHeaderViewsCount();
            showDeleteConfirm(realPos, getString(R.string.message_delete_confirm));
            return true;
        } else {
            getListView().onRefreshComplete();
            return false;
        }
    }

    private void showDeleteConfirm(int position, String msg) {
        // The delete listener gets the position, which is -1 when opened from the clear-all
        // button. The cancel listener gets this activity.
        DialogHelper.showConfirmDialog(getPageContext(),msg, new MessageDeleteListener(this,position),new MessageDialogCancelListener(this),true);
    }
}
