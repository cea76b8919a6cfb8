/*
 * Worker search screen built from a pull-to-refresh list that is filled page by page on background
 * threads. A radio bar above the list filters by person or team, and an all button opens a
 * job-type popup. Handler message 0 hands the fetched page in pendingWorkers to showWorkers.
 * Message 1 reports the job-type load, and message 100 switches to the no-data or failed view.
 * page resets to 1 on refresh or a filter change, and more pages are requested only while pageSize
 * is 30.
 */
package com.zalvavan.juhaojiancai.ui.construction;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.albetia.hhbaseutils.TipManager;
import com.albetia.hhbaseutils.model.HHLoadState;
import com.albetia.hhbaseutils.ui.HHBaseDataActivity;
import com.albetia.hhbaseutils.view.refreshlist.HHRefreshListView;
import com.zalvavan.juhaojiancai.R;
import com.zalvavan.juhaojiancai.adapter.construction.WorkerListAdapter;
import com.zalvavan.juhaojiancai.base.setting.view.MyRadioGroup;
import com.zalvavan.juhaojiancai.model.construction.WorkerListModel;
import com.zalvavan.juhaojiancai.model.entering.JobTypeListModel;
import com.zalvavan.juhaojiancai.popup.WorkerTypePopup;

import java.util.ArrayList;
import java.util.List;

public class UserFindWorkerListActivity extends HHBaseDataActivity implements HHRefreshListView.OnRefreshListener,
        View.OnClickListener,
        AdapterView.OnItemClickListener,
        AbsListView.OnScrollListener, MyRadioGroup.RadioCheckedListener {
    private HHRefreshListView listView;
    private WorkerListAdapter adapter;
    /**
     * 工人类型：1:个人，2：团队
     */
    String workerType = "0";
    String category = "0";

    /**
     * Job types shown in the popup. The list is null until loaded, and it gains an extra first
     * entry with id "0" when the popup is first built.
     */
    List<JobTypeListModel> jobTypes;

    /**
     * Rows behind the adapter. The list is created on the first good page 1, cleared and refilled
     * on later page-1 results, and extended for later pages.
     */
    private List<WorkerListModel> workers;
    /**
     * The latest fetched page. showWorkers treats null as a failed load and an empty list as no
     * results.
     */
    List<WorkerListModel> pendingWorkers = new ArrayList<>();

    private View footerView;

    WorkerTypePopup jobTypePopup;

    /**
     * page is 1-based. pageSize is compared with 30 to decide whether another page may exist.
     */
    int page = 1;
    int pageSize = 0;
    private int lastVisibleIndex = 0;
    private MyRadioGroup radioGroup;
    RadioButton allRadio;

    @Override
    public void initValues() {
    }

    private void loadWorkers() {
        new Thread(new FindWorkerListLoadTask(this)).start();
    }

    private void loadJobTypes() {
        new Thread(new JobTypeLoadTask(this)).start();
    }

    @Override
    public void initListeners() {
        listView.setOnRefreshListener(this);
        listView.setOnScrollListener(this);
        listView.setOnItemClickListener(this);
    }

    /**
     * Adds the filter bar above the list and attaches FindWorkerRetryListener to the no-data view
     * before any load.
     */
    @Override
    public boolean initOnCreate() {
        setPageTitle(2131755281);
        addRadioBar();
        getLoadViewManager()
                .setLoadViewClickListener(HHLoadState.NODATA, new FindWorkerRetryListener(this),
                        false);
        return false;
    }

    private void addRadioBar() {
        View view = View.inflate(getPageContext(), 2131492911, null);
        // Vertical orientation makes the inflated bar stack with the container's other children.
        getTopContainer().setOrientation(LinearLayout.VERTICAL);
        getTopContainer().addView(view);
        radioGroup = (MyRadioGroup) getViewByID(view, R.id.rg_worker_list);
        allRadio = (RadioButton) getViewByID(view, R.id.rb_type_all);
        radioGroup.setOnCheckedChangeListener(this);
        allRadio.setOnClickListener(this);
    }

    @Override
    public View initView() {
        View view = View.inflate(getPageContext(), 2131492928, null);
        listView = getViewByID(view, R.id.lv_worker_list);
        return view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rb_type_all:
                // The all button opens the popup at once when job types are cached. Otherwise it
                // loads them, and message 1 with code 100 then opens the popup.
                if (jobTypes != null && jobTypes.size() > 0) {
                    showJobTypePopup();
                } else {
                    loadJobTypes();
                }
                break;
        }

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // List positions count header rows first. With one header and 5 workers, 0 is the header,
        // 1 to 5 map to workers at position - 1, and 6 is the footer.
        if (position < listView.getHeaderViewsCount()) {// HeaderView
            listView.onRefreshComplete();
            return;
        }
        if (position > listView.getHeaderViewsCount() + workers.size() - 1) {// FooterView
            return;
        }
        int clickPosition = position - listView.getHeaderViewsCount();
        Intent intent = new Intent(getPageContext(), UserWorkerPersonInfoActivity.class);
        intent.putExtra("construction_id", workers.get(clickPosition).getConstruction_id());
        startActivity(intent);
    }

    @Override
    public void onPageLoad() {
        loadWorkers();
    }

    @Override
    public void onRefresh() {
        page = 1;
        onPageLoad();
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        listView.setFirstVisibleItem(firstVisibleItem);
        // Counts data rows down to the last visible one. For example, firstVisibleItem 10, 8
        // visible rows, 1 header and 1 footer give 16.
        lastVisibleIndex = firstVisibleItem + visibleItemCount - listView
                .getFooterViewsCount() - listView.getHeaderViewsCount();
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // The next page is requested only when the view has stopped, the last page was full, and
        // the last visible data row is the adapter's last item, e.g. lastVisibleIndex 30 with 30
        // items.
        if (pageSize == 30 && lastVisibleIndex == adapter.getCount() && scrollState == AbsListView
                .OnScrollListener.SCROLL_STATE_IDLE) {
            page += 1;
            onPageLoad();
        }

    }

    @Override
    public void processHandlerMsg(Message msg) {
        switch (msg.what) {
            case 0:
                showWorkers(msg.arg1);
                break;
            case 1:
                // arg1 is the job-type load code: 100 opens the popup, -1 shows a fixed resource
                // message, and any other code shows the text in msg.obj.
                int arg1 = msg.arg1;
                if (100 == arg1) {
                    showJobTypePopup();
                } else if (-1 == arg1) {
                    TipManager.getInstance().showToast(getPageContext(), 2131755398);
                } else {
                    TipManager.getInstance().showToast(getPageContext(), msg.obj.toString());
                }
                break;
            case 100:
                // 101 shows the no-data view; any other code shows the failed view.
                if (101 == msg.arg1) {
                    changeLoadState(HHLoadState.NODATA);
                } else {
                    changeLoadState(HHLoadState.FAILED);
                }
                break;
            default:
                break;
        }
    }

    private void showWorkers(int status) {
        if (listView != null) {
            listView.onRefreshComplete();
        }
        // The loading footer is taken off once a page comes back with a size other than 30, the
        // same test that stops onScrollStateChanged from asking for more.
        if (footerView != null && listView.getFooterViewsCount() > 0 && 30 != pageSize) {
            listView.removeFooterView(footerView);
        }
        // When pendingWorkers is null on page 1, status 101 shows no data and any other status
        // shows failure. On later pages only a toast appears, so the rows already shown stay.
        if (pendingWorkers == null) {
            if (page == 1) {
                switch (status) {
                    case 101:
                        changeLoadState(HHLoadState.NODATA);
                        break;
                    default:
                        changeLoadState(HHLoadState.FAILED);
                        break;
                }
            } else {
                TipManager.getInstance().showToast(getPageContext(), 2131755398);
            }
        } else if (pendingWorkers.size() == 0) {
            if (page == 1) {
                changeLoadState(HHLoadState.NODATA);
            } else {
                TipManager.getInstance().showToast(getPageContext(), 2131755595);
            }
        } else {
            // Page 1 replaces workers, adds the footer when the page is full and builds a new
            // adapter. Later pages append to workers and notify the existing adapter.
            if (page == 1) {
                changeLoadState(HHLoadState.SUCCESS);
                if (workers == null) {
                    workers = new ArrayList<>();
                } else {
                    workers.clear();
                }
                workers.addAll(pendingWorkers);
                if (30 == pageSize && listView.getFooterViewsCount() == 0) {
                    if (footerView == null) {
                        footerView = View.inflate(getPageContext(), 2131493002, null);
                    }
                    listView.addFooterView(footerView);
                }
                adapter = new WorkerListAdapter(getPageContext(), workers);
                listView.setAdapter(adapter);
            } else {
                workers.addAll(pendingWorkers);
                adapter.notifyDataSetChanged();
            }
        }
    }

    private void showJobTypePopup() {
        // The "0" entry, marked as chosen and named from a string resource, is inserted only when
        // the popup is first created, so reopening the popup does not duplicate it.
        if (jobTypePopup == null) {
            jobTypePopup = new WorkerTypePopup(getPageContext());
            JobTypeListModel jl = new JobTypeListModel();
            jl.setIs_choose("1");
            jl.setWork_type_id("0");
            jl.setWork_type_name(getString(2131755080));
            jobTypes.add(0,jl);
        }
        jobTypePopup.showWorkerTypes(getPageContext(), jobTypes, "1", new JobTypeSelectListener(this));
        jobTypePopup.showAsDropDown(getTopContainer(), 0, 0);
    }

    @Override
    public void onRadioChecked(MyRadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.rb_type_person:
                workerType = "1";
                page = 1;
                changeLoadState(HHLoadState.LOADING);
                break;
            case R.id.rb_type_team:
                workerType = "2";
                page = 1;
                changeLoadState(HHLoadState.LOADING);
                break;
        }
    }
}
