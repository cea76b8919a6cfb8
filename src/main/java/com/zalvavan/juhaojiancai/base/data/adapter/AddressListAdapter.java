/*
 * Binds user address records to list rows, showing the consignee, the phone, the joined region and
 * detail text, and a default marker. Each row's default, edit and delete views report clicks, with
 * the row position, to the hosting context when that context implements AdapterViewClickListener;
 * the context then decides what each view does. The bottom action bar can be hidden for the whole
 * adapter at construction.
 */
package com.zalvavan.juhaojiancai.base.data.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.albetia.hhbaseutils.ViewUtils;
import com.albetia.hhbaseutils.adapter.HHBaseAdapter;
import com.zalvavan.juhaojiancai.R;
import com.zalvavan.juhaojiancai.base.address.model.UserAddressListModel;
import com.zalvavan.juhaojiancai.imp.AdapterViewClickListener;

import java.util.List;

public class AddressListAdapter extends HHBaseAdapter<UserAddressListModel> {
    /**
     * Applied only when a row view is first inflated. It never changes after construction, so
     * recycled rows keep the right visibility.
     */
    private boolean hideBottomBar = false;

    private AdapterViewClickListener listener;
    public AddressListAdapter(Context context, List<UserAddressListModel> list, boolean hideBottomBar) {
        super(context, list);
        // When the context does not implement the listener interface, listener stays null and row
        // clicks are ignored.
        if(context instanceof AdapterViewClickListener){
            listener = (AdapterViewClickListener) context;
        }
        this.hideBottomBar = hideBottomBar;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Child views are looked up once per new row and cached in the tag, and recycled rows
        // reuse that holder.
        if (convertView == null) {
            convertView = View.inflate(getContext(), R.layout.address_list_item, null);
            holder = new ViewHolder();
            holder.addressView = ViewUtils.findViewById(convertView, R.id.tv_user_address_address);
            holder.bottomLayout = ViewUtils.findViewById(convertView, R.id.ll_user_address_bottom_layout);
            holder.consigneeView = ViewUtils.findViewById(convertView, R.id.tv_user_address_consignee);
            holder.telephoneView = ViewUtils.findViewById(convertView, R.id.tv_user_address_telephone);
            holder.defaultView = ViewUtils.findViewById(convertView, R.id.tv_user_address_default);
            holder.editView = ViewUtils.findViewById(convertView, R.id.tv_user_address_edit);
            holder.deleteView = ViewUtils.findViewById(convertView, R.id.tv_user_address_delete);
            if (hideBottomBar) {
                holder.bottomLayout.setVisibility(View.GONE);
            }
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        UserAddressListModel model = getList().get(position);
        // Only the exact text "1" marks the default row, drawn with the checked icon in green. Any
        // other value shows as unchecked.
        if (model.getIs_default().equals("1")) {
            holder.defaultView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.radio_checked, 0, 0, 0);
            holder.defaultView.setTextColor(ContextCompat.getColor(getContext(), R.color.green));
        } else {
            holder.defaultView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.radio_unchecked, 0, 0, 0);
            holder.defaultView.setTextColor(ContextCompat.getColor(getContext(), R.color.text_color_1));
        }
        holder.consigneeView.setText(String.format(getContext().getString(R.string.user_address_consignee), model.getConsignee()));
        holder.telephoneView.setText(model.getTelphone());
        // The parts are joined with no separator: province A, city B, district C and detail D give
        // ABCD. A null part appears as the text null.
        String address = model.getProvince_name() + model.getCity_name() + model.getDistrict_name() + model.getAddress_detail();
        holder.addressView.setText(address);

        // Fresh listeners are set on every bind so that a recycled row reports its current
        // position. The receiver tells the three views apart by the View argument.
        holder.defaultView.setOnClickListener(new ItemClickListener(position));
        holder.editView.setOnClickListener(new ItemClickListener(position));
        holder.deleteView.setOnClickListener(new ItemClickListener(position));
        return convertView;
    }


    private class ViewHolder {
        TextView consigneeView, telephoneView, addressView, defaultView, editView, deleteView;
        LinearLayout bottomLayout;

    }

    private class ItemClickListener implements View.OnClickListener{

        private int position;

        ItemClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            if (listener != null){
                listener.adapterViewClick(position, v);
            }
        }

    }

}
