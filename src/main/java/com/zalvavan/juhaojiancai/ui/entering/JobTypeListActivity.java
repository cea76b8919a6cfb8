/*
 * Shows the construction-team job types to choose from. The page load starts LoadJobTypeThread,
 * and processHandlerMsg turns its what-0 result code into a load state. On code 100 it binds
 * jobTypes to the list through JobTypeListAdapter. Item taps go to a JobTypeItemClickListener
 * built with this activity.
 */
package com.zalvavan.juhaojiancai.ui.entering;

import android.os.Message;
import android.view.View;
import android.widget.ListView;

import com.albetia.hhbaseutils.model.HHLoadState;
import com.albetia.hhbaseutils.ui.HHBaseDataActivity;
import com.zalvavan.juhaojiancai.R;
import com.zalvavan.juhaojiancai.adapter.entering.JobTypeListAdapter;
import com.zalvavan.juhaojiancai.model.entering.JobTypeListModel;

import java.util.List;

/**
 * 选择施工队工种
 */
public class JobTypeListActivity extends HHBaseDataActivity{

	private ListView jobTypeList;
	/**
	 * showJobTypes binds whatever this list holds when the code-100 message is handled.
	 */
	List<JobTypeListModel> jobTypes;

	//加载数据
	private void loadJobTypes(){
		new LoadJobTypeThread(this).start();
	}

	//显示工种列表
	private void showJobTypes(){
		JobTypeListAdapter adapter = new JobTypeListAdapter(getPageContext(), jobTypes);
		jobTypeList.setAdapter(adapter);
	}
	
	@Override
	public void initListeners() {
		jobTypeList.setOnItemClickListener(new JobTypeItemClickListener(this));
	}

	@Override
	public boolean initOnCreate() {
		setPageTitle(R.string.choose_job_type);
		return false;
	}

	@Override
	public void initValues() {
	}

	@Override
	public View initView() {
		View view = View.inflate(getPageContext(), R.layout.page_job_type_list, null);
		jobTypeList = (ListView) getViewByID(view,R.id.lv_job_type_list);
		return view;
	}

	@Override
	public void onPageLoad() {
		loadJobTypes();
	}

	@Override
	public void processHandlerMsg(Message msg) {
		switch (msg.what) {
		case 0:
			switch (msg.arg1) {
			case -1:
			case 100001:
				changeLoadState(HHLoadState.FAILED);
				break;
			case 100:
				changeLoadState(HHLoadState.SUCCESS);
				showJobTypes();
				break;
			default:
				changeLoadState(HHLoadState.NODATA);
				break;
			}
			break;

		}
	}

}
