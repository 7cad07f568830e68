/*
 * Lists place-search results, each row showing a title and an address, using the address list's
 * row layout but with no selection highlight. getView inflates a row only when no recycled view is
 * given. It keeps the lookups in an AddressListItemHolder stored as the row's tag and rebinds the
 * holder on every call.
 */
package com.velriria.forklift.module.post.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velriria.forklift.R;
import com.velriria.forklift.api.bean.POISearchBean;

import java.util.List;

public class POISearchAddressListAdapter extends ArrayAdapter<POISearchBean.DataBean> {


    public POISearchAddressListAdapter(Context context, List<POISearchBean.DataBean> objects) {

        super(context, R.layout.my_item_address, objects);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AddressListItemHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.my_item_address, parent, false);
            holder = new AddressListItemHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (AddressListItemHolder) convertView.getTag();
        }

        // Rebinds on every call, so a recycled row shows the item at the current position.
        holder.setItem(position, getItem(position));

        return convertView;
    }


    public class AddressListItemHolder {

        LinearLayout vContainer;
        TextView vName;
        TextView vDetails;

        public AddressListItemHolder(View convertView) {

            vContainer = convertView.findViewById(R.id.address_container);
            vName = convertView.findViewById(R.id.address_name);
            vDetails = convertView.findViewById(R.id.address_details);

        }

        public void setItem(int position, POISearchBean.DataBean bean) {

            // Only the two texts are set; the container is looked up but left unchanged here.
            vName.setText(bean.getTitle());
            vDetails.setText(bean.getAddress());

        }


    }

}
