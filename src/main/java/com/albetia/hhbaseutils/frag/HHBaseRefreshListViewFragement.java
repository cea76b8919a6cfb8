/*
 * Same paging as the plain list fragment over an HHRefreshListView. loadData flags a request and
 * runs a RefreshLoadTask on a new thread; the task stores pageData and loadedCount for pageIndex
 * and sends message 1000, which processHandlerMsg turns into footer, load-state and adapter
 * updates. Pull-to-refresh restarts at page 1, and an idle scroll to the end of a full page loads
 * the next. getData and getListView expose the merged list and view to subclasses.
 */
package com.albetia.hhbaseutils.frag;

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
 * <p>Fragment的基类，包含一个ListView，需要实现的方法有：
 * <p>protected List<T> loadPage(int pageIndex) 数据请求
 * <p>protected BaseAdapter createAdapter(List<T> data) 返回这个list对应的适配器
 * <p>protected void onItemSelected(int position) 条目的点击事件
 */
public abstract class HHBaseRefreshListViewFragement<T> extends HHBaseDataFragment implements HHRefreshListView.OnRefreshListener, OnScrollListener, OnItemClickListener {

	/** 下拉加载视图 */
	private HHRefreshListView listView;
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
	/** 是否有请求正在进行 */
	private boolean loading = false;
	/** 请求进行中时到来的刷新，在请求返回后执行 */
	private boolean refreshPending = false;

	@Override
	public View initView() {
		View view = View.inflate(getPageContext(), R.layout.hh_activity_refresh_listview, null);
		listView = ViewUtils.findViewById(view, R.id.hh_lv_base);
		return view;
	}

	@Override
	public void initListeners() {
		listView.setOnItemClickListener(this);
		if (refreshEnabled) {
			listView.setOnRefreshListener(this);
		}
		listView.setOnScrollListener(this);
	}

	@Override
	public boolean initOnCreate() {
		requestData();
		// Returning false lets HHBaseDataFragment show LOADING once requestData has been called.
		return false;
	}

	@Override
	public void initValues() {
		// initListeners only registers the refresh listener when refreshEnabled holds, so this
		// must run before it.
		if (getArguments() != null) {
			loadMore = getArguments().getBoolean("load_more", true);
			refreshEnabled = getArguments().getBoolean("refresh", true);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Example with one header and five items: position 0 ends any refresh, 1 to 5 map to items
		// 0 to 4, and 6 is the footer.
		if (position < listView.getHeaderViewsCount()) {
			listView.onRefreshComplete();
			return;
		} else if (position > listView.getHeaderViewsCount() + data.size() - 1) {// 点击的是footerview
			return;
		}
		onItemSelected(position - listView.getHeaderViewsCount());
	}

	@Override
	public void onPageLoad() {
		loadData();
	}

	@Override
	public void onRefresh() {
		// Only one load thread at a time; the refresh is remembered and replayed when the current
		// result arrives.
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
		// Equals the adapter count exactly when the last data row is visible: first 3, visible 8,
		// one header, one footer gives 3+8-1-1 = 9 for nine items.
		scrollOffset = firstVisibleItem + visibleItemCount - listView.getFooterViewsCount() - listView.getHeaderViewsCount();
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// A page smaller than getPageSize ends paging, since loadedCount then never equals it
		// again until a refresh.
		if (!loading && loadMore && loadedCount == getPageSize() && scrollOffset == adapter.getCount() && scrollState == OnScrollListener.SCROLL_STATE_IDLE) {
			pageIndex++;
			loadData();
		}
	}

	@Override
	public void processHandlerMsg(Message msg) {
		if (msg.what == 1000) {
			// Cleared before anything else so a deferred refresh or the next scroll can start a
			// load.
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
				// Also removes the footer after a failure, because loadedCount is 0 then.
				if (listView.getFooterViewsCount() > 0 && getPageSize() != loadedCount) {
					listView.removeFooterView(footerView);
				}
			}
			if (pageData == null) {
				changeLoadState(HHLoadState.FAILED);
				return;
			}
			if (pageData.size() == 0) {
				// Only an empty first page switches to no-data; past page 1 the loaded rows stay
				// visible.
				if (pageIndex == 1) {
					changeLoadState(HHLoadState.NODATA);
				} else {
					TipManager.getInstance().showToast(getPageContext(), R.string.hh_no_data);
				}
				return;
			}
			changeLoadState(HHLoadState.SUCCESS);
			if (pageIndex == 1) {
				// Page 1 reuses the same list object, clearing old rows, and builds a new adapter
				// over it.
				if (data == null) {
					data = new ArrayList<T>();
				} else {
					data.clear();
				}
				data.addAll(pageData);
				adapter = createAdapter(data);
				// Footer goes in before setAdapter, which older Android versions require, and only
				// after a full page.
				if (loadMore && loadedCount == getPageSize() && listView.getFooterViewsCount() == 0) {
					if (footerView == null) footerView = View.inflate(getPageContext(), R.layout.hh_include_footer, null);
					listView.addFooterView(footerView);
				}
				listView.setAdapter(adapter);
			} else {
				// Appending to the list the adapter wraps, then notifying, keeps the scroll
				// position.
				data.addAll(pageData);
				adapter.notifyDataSetChanged();
			}
		}
	}

	/**
	 * 获取数据集合
	 * @return
	 */
	public List<T> getData() {
		// The list the adapter wraps, null until the first non-empty page arrives; edits show only
		// after the adapter is notified.
		return data;
	}
	
	/**
	 * 获得HHRefreshListView对象
	 * @return
	 */
	protected HHRefreshListView getListView() {
		// Null until initView has run.
		return listView;
	}

	/**
	 * 加载数据
	 */
	private void loadData() {
		loading = true;
		new Thread(new RefreshLoadTask(this)).start();
	}

	/**
	 * 请求首页数据，由子类自己去请求
	 */
	protected abstract void requestData();

	/**
	 * 请求指定页数数据
	 * @param pageIndex 当前显示第几页的数据，需要加载下一页时此值就变了
	 * @return 返回加载到的数据
	 */
	protected abstract List<T> loadPage(int pageIndex);

	/**
	 * 返回数据适配器
	 * @param data 所有数据
	 * @return 适配器
	 */
	protected abstract BaseAdapter createAdapter(List<T> data);

	/**
	 * 当前选中了条目，在里面自己进行页面跳转
	 * @param position 选中条目数
	 */
	protected abstract void onItemSelected(int position);
	
	/**
	 * @return 一页有几条数据
	 */
	protected abstract int getPageSize();
}
