/*
 * Lists job types as single text rows and reuses recycled rows through a holder stored in each
 * row's tag. Every row except the last gets a divider.
 */
package com.zalvavan.juhaojiancai.adapter.entering;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.albetia.hhbaseutils.ViewUtils;
import com.albetia.hhbaseutils.adapter.HHBaseAdapter;
import com.zalvavan.juhaojiancai.R;
import com.zalvavan.juhaojiancai.model.entering.JobTypeListModel;

import java.util.List;

public class JobTypeListAdapter extends HHBaseAdapter<JobTypeListModel> {

    public JobTypeListAdapter(Context context, List<JobTypeListModel> jobTypeList) {
        super(context, jobTypeList);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A row is inflated and its views looked up only when no recycled row is given; otherwise
        // the holder kept in the tag is reused.
        if (convertView == null) {
            convertView = View.inflate(getContext(), 2131493046, null);
            holder = new ViewHolder();
            holder.textView = ViewUtils.findViewById(convertView, R.id.tv_holder_job_type);
            holder.lineView = ViewUtils.findViewById(convertView,R.id.view_line);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        JobTypeListModel model = getList().get(position);
        holder.textView.setText(model.getWork_type_name());
        // Both branches are needed because a recycled row last shown at the end has its divider
        // hidden and must get it back.
        if (position==getList().size()-1){
            holder.lineView.setVisibility(View.GONE);
        }else {
            holder.lineView.setVisibility(View.VISIBLE);
        }

        return convertView;
    }

    private class ViewHolder {
        private TextView textView;
        private View lineView;
    }
}
