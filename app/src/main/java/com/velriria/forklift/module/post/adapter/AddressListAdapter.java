/*
 * Displays a list of point-of-interest results, one row per item showing its title and address,
 * with selected items given a shaded background. getView reuses recycled rows by storing an
 * AddressListItemHolder in each row's tag. View lookups therefore happen only when a row is first
 * inflated, and the holder then rebinds the item for the current position.
 */
package com.velriria.forklift.module.post.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velriria.forklift.R;
import com.velriria.forklift.api.bean.LatLngToAddressBean;

import java.util.List;

public class AddressListAdapter extends ArrayAdapter<LatLngToAddressBean.ResultBean.PoisBean> {


    public AddressListAdapter(Context context, List<LatLngToAddressBean.ResultBean.PoisBean> objects) {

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

        // Every bind rewrites all the shown fields, since a recycled row still holds the previous
        // item's state.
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

        public void setItem(int position, LatLngToAddressBean.ResultBean.PoisBean bean) {

            // Both branches set the background, so a recycled row that was highlighted does not
            // stay highlighted.
            if (bean.isSelected()) {

                vContainer.setBackgroundColor(Color.parseColor("#DDDDDD"));

            } else {

                vContainer.setBackgroundColor(Color.TRANSPARENT);
            }

            vName.setText(bean.getTitle());
            vDetails.setText(bean.getAddress());

        }


    }

}
