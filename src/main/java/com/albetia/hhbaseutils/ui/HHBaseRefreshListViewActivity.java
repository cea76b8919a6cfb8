package com.albetia.hhbaseutils.ui;

import android.os.Message;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;

import com.albetia.hhbaseutils.R;
import com.albetia.hhbaseutils.TipManager;
import com.albetia.hhbaseutils.ViewUtils;
import com.albetia.hhbaseutils.model.HHLoadState;
import com.albetia.hhbaseutils.view.refreshlist.HHRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity showing a paged list with pull to refresh: page 1 first, the next page when the list
 * is scrolled to its end after a full page. Subclasses give the page loader, the adapter, the
 * page size, the item click and the page setup.
 */
public abstract class HHBaseRefreshListViewActivity<T> extends HHBaseDataActivity implements HHRefreshListView.OnRefreshListener, OnScrollListener, OnItemClickListener {

	/** 下拉加载视图 */
	HHRefreshListView listView;
	/** 适配器 */
	private BaseAdapter adapter;
	/** 底部加载视图 */
	private View footerView;
	/** 当前请求第几页 */
	int pageIndex = 1;
	/** 存放所有item数据 */
	private List<T> data;
	/** 存放当前页数据 */
	List<T> pageData;
	/** 可见的最后一个数据条目之后的位置 */
	private int scrollOffset = 0;
	/** 本页请求到的数据条数 */
	int loadedCount = 0;
	/** 是否需要加载更多 */
	private boolean loadMore = true;
	/** 是否支持刷新操作 */
	private boolean refreshEnabled = true;
	/** 是否有一页正在加载 */
	private boolean loading = false;
	/** 请求进行中时到来的刷新，在请求返回后执行 */
	private boolean refreshPending = false;

	@Override
	public View initView() {
		// Inflated with no parent; the returned view becomes the page content.
		View view = View.inflate(getPageContext(), R.layout.hh_activity_refresh_listview, null);
		listView = ViewUtils.findViewById(view, R.id.hh_lv_base);
		return view;
	}

	@Override
	public void initListeners() {
		listView.setOnItemClickListener(this);
		// refreshEnabled is read here, after initValues has applied the "refresh" extra.
		if (refreshEnabled) {
			listView.setOnRefreshListener(this);
		}
		listView.setOnScrollListener(this);
	}

	@Override
	public boolean initOnCreate() {
		requestData();
		return false;
	}

	@Override
	public void initValues() {
		loadMore = getIntent().getBooleanExtra("load_more", true);
		refreshEnabled = getIntent().getBooleanExtra("refresh", true);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Positions below the header count are header rows, not data.
		if (position < listView.getHeaderViewsCount()) {
			listView.onRefreshComplete();
			return;
		} else if (position > listView.getHeaderViewsCount() + data.size() - 1) {// 点击的是footerview
			return;
		}
		// Converts a list position to an index in data; with one header, position 1 is data index
		// 0.
		onItemSelected(position - listView.getHeaderViewsCount());
	}

	@Override
	public void onPageLoad() {
		loadData();
	}

	@Override
	public void onRefresh() {
		// A refresh restarts paging so the handler replaces data instead of appending.
		if (loading) {
			refreshPending = true;
			return;
		}
		pageIndex = 1;
		loadData();
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		listView.setFirstVisibleItem(firstVisibleItem);
		// Counts data rows up to the end of the visible range. With 1 header, 1 footer, first
		// visible 5 and 10 visible, it is 13, which equals adapter.getCount() when the last data
		// row shows.
		scrollOffset = firstVisibleItem + visibleItemCount - listView.getFooterViewsCount() - listView.getHeaderViewsCount();
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Loads the next page only when the last page was full, the end is visible and scrolling
		// has stopped.
		if (!loading && loadMore && loadedCount == getPageSize() && scrollOffset == adapter.getCount() && scrollState == OnScrollListener.SCROLL_STATE_IDLE) {
			// Raised before the load, so the handler appends this page instead of replacing the
			// list.
			pageIndex++;
			loadData();
		}
	}

	@Override
	public void processHandlerMsg(Message msg) {
		// 1000 is the message sent by ListPageLoadTask once loadPage returns.
		if (msg.what == 1000) {
			// Cleared first; every path below either ends this load or starts a new one through
			// loadData.
			loading = false;
			// A refresh asked for during the load replaces this result with a new first page.
			if (refreshPending) {
				refreshPending = false;
				pageIndex = 1;
				loadData();
				return;
			}
			if (listView != null) listView.onRefreshComplete();
			if (footerView != null) {
				// A short page means there are no more pages, so the footer is removed.
				if (listView.getFooterViewsCount() > 0 && getPageSize() != loadedCount) {
					listView.removeFooterView(footerView);
				}
			}
			if (pageData == null) {
				changeLoadState(HHLoadState.FAILED);
				return;
			}
			if (pageData.size() == 0) {
				// An empty first page shows the no-data state; an empty later page only shows a
				// toast and keeps the rows.
				if (pageIndex == 1) {
					changeLoadState(HHLoadState.NODATA);
				} else {
					TipManager.getInstance().showToast(getPageContext(), R.string.hh_no_data);
				}
				return;
			}
			changeLoadState(HHLoadState.SUCCESS);
			// Page 1 replaces all rows and binds a new adapter over the same data list.
			if (pageIndex == 1) {
				if (data == null) {
					data = new ArrayList<T>();
				} else {
					data.clear();
				}
				data.addAll(pageData);
				adapter = createAdapter(data);
				// The footer is added only when more pages may follow, and never twice.
				if (loadMore && loadedCount == getPageSize() && listView.getFooterViewsCount() == 0) {
					if (footerView == null) footerView = View.inflate(getPageContext(), R.layout.hh_include_footer, null);
					listView.addFooterView(footerView);
				}
				// Footers are added before setAdapter; before Android 4.4 a ListView accepts them
				// only in that order.
				listView.setAdapter(adapter);
			} else {
				data.addAll(pageData);
				adapter.notifyDataSetChanged();
			}
		}
	}

	/**
	 * @return all loaded items, the list bound to the adapter; null before the first page
	 */
	public List<T> getData() {
		return data;
	}

	public HHRefreshListView getListView() {
		return listView;
	}

	/** Sets the text of the no-data view. */
	public void setNoDataText(int textRes) {
		getLoadViewManager().setLoadViewInfo(HHLoadState.NODATA, 0, getString(textRes));
	}

	private void loadData() {
		// loadPage runs off the main thread; results come back through the handler.
		loading = true;
		// A new thread each time; the loading flag and the checks in onRefresh and
		// onScrollStateChanged keep at most one running.
		new Thread(new ListPageLoadTask(this)).start();
	}

	/**
	 * Page setup, from initOnCreate, before any view of the list exists: title, top bar, load-view
	 * listeners.
	 */
	protected abstract void requestData();

	/**
	 * Loads one page, on a worker thread.
	 *
	 * @return the page's items; null when the request failed, empty when there are none
	 */
	protected abstract List<T> loadPage(int pageIndex);

	protected abstract BaseAdapter createAdapter(List<T> data);

	/**
	 * @param position index in {@link #getData()}
	 */
	protected abstract void onItemSelected(int position);

	/**
	 * @return 一页有几条数据
	 */
	protected abstract int getPageSize();
}
