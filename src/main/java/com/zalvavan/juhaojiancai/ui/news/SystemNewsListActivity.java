/*
 * Pages the signed-in user's system messages in a pull-to-refresh list and lets the user mark,
 * delete or clear them. A tap starts MarkNewsReadThread. A long press or the top-bar text opens a
 * confirm dialog whose listener calls deleteNews or clearAllNews, and these start DeleteNewsTask
 * or ClearAllNewsTask. Each worker posts a Message back, and processHandlerMsg updates the shared
 * getData() list and the adapter by its what code: 0 read, 1 deleted, 2 cleared, 100 error. The
 * indexes in these messages are data indexes, so they must still match the list when the reply
 * arrives.
 */
package com.zalvavan.juhaojiancai.ui.news;

import com.zalvavan.juhaojiancai.base.system.SystemApi;
import android.content.Intent;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.albetia.hhbaseutils.TipManager;
import com.albetia.hhbaseutils.topview.DefaultTopView;
import com.albetia.hhbaseutils.model.HHLoadState;
import com.albetia.hhbaseutils.ui.HHBaseRefreshListViewActivity;
import com.albetia.hhbaseutils.JsonParseUtils;
import com.zalvavan.juhaojiancai.adapter.news.SystemNewsListAdapter;
import com.zalvavan.juhaojiancai.base.account.ui.AccountWithDrawRecordListActivity;
import com.zalvavan.juhaojiancai.common.DialogHelper;
import com.zalvavan.juhaojiancai.common.UserSession;
import com.zalvavan.juhaojiancai.model.news.SystemNewsModel;
import com.zalvavan.juhaojiancai.ui.WebViewHelperActivity;
import com.zalvavan.juhaojiancai.ui.construction.UserWorkerOrderActivity;

import java.util.List;

public class SystemNewsListActivity extends HHBaseRefreshListViewActivity<SystemNewsModel> implements View.OnClickListener, AdapterView.OnItemLongClickListener {
    /**
     * Top-bar text that opens the clear-all dialog. requestData hides it, and each handler reply
     * shows or hides it by whether the list has rows.
     */
    private TextView clearAllText;
    /**
     * Kept so handler cases can refresh the rows after editing getData(); it is set only in
     * createAdapter.
     */
    private SystemNewsListAdapter newsAdapter;

    /**
     * A new thread is started for each tap. If the server call fails, the row stays unread and no
     * screen opens.
     */
    private void markNewsRead(int position) {
        new MarkNewsReadThread(this, position).start();
    }

    /**
     * Shows a non-cancelable progress dialog and then clears on a worker thread. Every handler
     * reply dismisses that dialog.
     */
    final void clearAllNews() {
        String userId = UserSession.getUserId(this.getPageContext());
        TipManager.getInstance().showDialog(this.getPageContext(), 2131756308, false);
        new Thread(new ClearAllNewsTask(this, userId)).start();
    }

    @Override
    public void initListeners() {
        super.initListeners();
        // Adds the long-press handler after the base class has wired its own listeners.
        this.getListView().setOnItemLongClickListener(this);
    }

    @Override
    protected void requestData() {
        // Sets up the title and the clear-all text, which stays hidden until a reply shows the
        // list has rows. The rows themselves come from loadPage.
        this.setPageTitle(2131756244);
        DefaultTopView topManager = (DefaultTopView)this.getTopManager().getTopView();
        this.clearAllText = topManager.getMoreTextView();
        this.clearAllText.setText(2131755155);
        this.clearAllText.setVisibility(View.GONE);
        this.clearAllText.setTextColor(ContextCompat.getColor(this.getPageContext(), 2131099682));
        topManager.getMoreLayout().setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // The dialog opens only when the list has rows. A position of -1 makes its confirm clear
        // everything.
        if(view.getId() == 2131296566 && this.getData() != null && this.getData().size() > 0) {
            this.showConfirmDialog(-1, this.getString(2131756309));
        }
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // Accepts only positions that map to data rows. With h header views, position p maps to
        // index p-h and is valid when h <= p <= size-1+h. For example, h=1 and size=3 accept
        // positions 1 to 3, which are indexes 0 to 2.
        if(position >= this.getListView().getHeaderViewsCount() && position <= this.getData().size() - 1 + this.getListView().getHeaderViewsCount()) {
            // The dialog receives the index in the data list, not the ListView position, because
            // deleteNews indexes getData() directly.
            this.showConfirmDialog(position - this.getListView().getHeaderViewsCount(), this.getString(2131756310));
            return true;
        } else {
            // A press outside the data rows ends the refresh state, and returning false leaves the
            // event unconsumed.
            this.getListView().onRefreshComplete();
            return false;
        }
    }

    @Override
    public void processHandlerMsg(Message msg) {
        super.processHandlerMsg(msg);
        // Every reply, success or error, closes the progress dialog opened by deleteNews or
        // clearAllNews.
        TipManager.getInstance().dismissDialog();
        // Visibility follows the list as it was before this message is applied. Cases 1 and 2 hide
        // the text again when they leave no rows.
        if(this.getData() != null && this.getData().size() > 0) {
            this.clearAllText.setVisibility(View.VISIBLE);
        } else {
            this.clearAllText.setVisibility(View.GONE);
        }

        switch(msg.what) {
            // Read reply: arg2 is the data index, which is flagged read locally and then opened.
            case 0:
                ((SystemNewsModel)this.getData().get(msg.arg2)).setIs_read("1");
                this.newsAdapter.notifyDataSetChanged();
                this.openNewsTarget(msg.arg2);
                break;
            // Delete reply: the row at data index arg2 is removed, and an emptied list switches to
            // the no-data state.
            case 1:
                TipManager.getInstance().showToast(this.getPageContext(), (String)msg.obj);
                this.getData().remove(msg.arg2);
                this.newsAdapter.notifyDataSetChanged();
                if(this.getData().size() == 0) {
                    this.changeLoadState(HHLoadState.NODATA);
                    this.clearAllText.setVisibility(View.GONE);
                }
                break;
            // Clear-all reply: the page switches to the no-data state and the clear-all text is
            // hidden.
            case 2:
                TipManager.getInstance().showToast(this.getPageContext(), (String)msg.obj);
                this.clearAllText.setVisibility(View.GONE);
                this.changeLoadState(HHLoadState.NODATA);
                break;
            // When arg1 is -1, a fixed string resource is shown. Otherwise obj is cast to String
            // and shown.
            case 100:
                if(msg.arg1 != -1) {
                    TipManager.getInstance().showToast(this.getPageContext(), (String)msg.obj);
                } else {
                    TipManager.getInstance().showToast(this.getPageContext(), 2131755398);
                }
        }

    }

    /**
     * Reads the message id at the data index before leaving the UI thread, shows a progress dialog
     * and deletes in DeleteNewsTask. The index comes back in the reply so case 1 removes the same
     * row.
     */
    final void deleteNews(int position) {
        String infoId = ((SystemNewsModel)this.getData().get(position)).getInfo_id();
        String userId = UserSession.getUserId(this.getPageContext());
        TipManager.getInstance().showDialog(this.getPageContext(), 2131756308, false);
        (new Thread(new DeleteNewsTask(this, infoId, userId, position))).start();
    }

    private void openNewsTarget(int position) {
        // -1 means no known type, and in that case nothing is opened.
        byte targetType = -1;
        String newsType = ((SystemNewsModel)this.getData().get(position)).getType();
        if(!TextUtils.isEmpty(newsType)) {
            Intent intent;

            // Maps each type string from "0" to "10" onto a target code, matching the hash first
            // and then equals. Any other string keeps -1. For example, "10" hashes to 49*31+48 =
            // 1567 and gives code 10.
            switch(newsType.hashCode()) {
                case 48:
                    if(newsType.equals("0")) {
                        targetType = 0;
                    }
                    break;
                case 49:
                    if(newsType.equals("1")) {
                        targetType = 5;
                    }
                    break;
                case 50:
                    if(newsType.equals("2")) {
                        targetType = 7;
                    }
                    break;
                case 51:
                    if(newsType.equals("3")) {
                        targetType = 8;
                    }
                    break;
                case 52:
                     if(newsType.equals("4")) {
                         targetType = 9;
                     }
                     break;
                case 53:
                    if(newsType.equals("5")) {
                        targetType = 6;
                    }
                    break;
                case 54:
                    if(newsType.equals("6")) {
                        targetType = 1;
                    }
                    break;
                case 55:
                    if(newsType.equals("7")) {
                        targetType = 2;
                    }
                    break;
                case 56:
                    if(newsType.equals("8")) {
                        targetType = 3;
                    }
                    break;
                case 57:
                    if(newsType.equals("9")) {
                        targetType = 4;
                    }
                    break;
                case 1567:
                    if(newsType.equals("10")) {
                        targetType = 10;
                    }
            }

            // Codes 0 to 4 (types "0","6","7","8","9") open the message url in a web view with its
            // title. Codes 5 and 6 (types "1","5") open UserWorkerOrderActivity with type "2".
            // Codes 7 to 9 (types "2","3","4") open it with type "1". Code 10 opens
            // AccountWithDrawRecordListActivity.
            switch(targetType) {
                case 0:
                case 1:
                case 2:
                case 3:
                case 4:
                    intent = new Intent(this.getPageContext(), WebViewHelperActivity.class);
                    intent.putExtra("url", ((SystemNewsModel)this.getData().get(position)).getInfo_url());
                    intent.putExtra("title", ((SystemNewsModel)this.getData().get(position)).getTitle());
                    this.startActivity(intent);
                    break;
                case 5:
                case 6:
                    intent = new Intent(this.getPageContext(), UserWorkerOrderActivity.class);
                    intent.putExtra("type", "2");
                    this.startActivity(intent);
                    break;
                case 7:
                case 8:
                case 9:
                    intent = new Intent(this.getPageContext(), UserWorkerOrderActivity.class);
                    intent.putExtra("type", "1");
                    this.startActivity(intent);
                    break;
                case 10:
                    intent = new Intent(this.getPageContext(), AccountWithDrawRecordListActivity.class);
                    startActivity(intent);
                    break;
            }
        }

    }

    @Override
    protected List<SystemNewsModel> loadPage(int pageIndex) {
        String userId = UserSession.getUserId(this.getPageContext());
        String result = SystemApi.getMessageList(userId, pageIndex);
        return JsonParseUtils.parseList(SystemNewsModel.class, result);
    }

    @Override
    protected void onItemSelected(int position) {
        // A tap only starts the read call. The row is updated and its target opened when the reply
        // arrives as case 0.
        this.markNewsRead(position);
    }

    @Override
    protected BaseAdapter createAdapter(List<SystemNewsModel> list) {
        this.newsAdapter = new SystemNewsListAdapter(this.getPageContext(), list);
        return this.newsAdapter;
    }

    @Override
    protected int getPageSize() {
        // Rows per page, reported to the base list class.
        return 30;
    }

    private void showConfirmDialog(int position, String tip) {
        // Each dialog gets fresh listeners. The confirm listener carries the position, either -1
        // for clear all or a data index.
        DialogHelper.showConfirmDialog(this.getPageContext(), tip, new ConfirmDeleteDialogListener(this, position), new CancelDialogListener(this), true);
    }
}
