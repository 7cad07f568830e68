/*
 * Checks the area picker against ForkliftServer. Once the province list has loaded, a tap on 江苏
 * loads its cities, and the highlight of the picked province is cleared when its row is rebound.
 * Tapping a city then finishes with both choices as result extras. waitFor polls the main looper
 * until each step has happened.
 */
package com.velriria.forklift.module.buy.fragment.buy;

import static com.velriria.forklift.module.buy.fragment.buy.CircleDetailTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velriria.forklift.R;
import com.velriria.forklift.api.bean.CityListBean;
import com.velriria.forklift.api.bean.ProvinceListBean;
import com.velriria.forklift.module.buy.fragment.buy.activity.AreaActivity;
import com.velriria.forklift.module.buy.fragment.buy.adapter.CityAdapter;
import com.velriria.forklift.module.buy.fragment.buy.adapter.ProvinceAdapter;
import com.velriria.forklift.utils.base.BaseAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import forklift.server.ForkliftServer;

/** The area pick of job C1: a province tap loads its cities once, a city tap returns both. */
@RunWith(RobolectricTestRunner.class)
public class AreaActivityTest {

    @Test
    public void provinceThenCityIsReturned() throws Exception {
        ForkliftServer.start();
        AreaActivity a = Robolectric.buildActivity(AreaActivity.class, new Intent()).setup().get();
        RecyclerView provinces = a.findViewById(R.id.rv_province), cities = a.findViewById(R.id.rv_city);
        ProvinceAdapter pa = (ProvinceAdapter) provinces.getAdapter();
        CityAdapter ca = (CityAdapter) cities.getAdapter();
        // Waits for more than one province. If 江苏 is missing, the search loop then runs past the
        // end and throws IndexOutOfBoundsException.
        waitFor(() -> pa.getItemCount() > 1);
        int jiangsu = 0;
        while (!"江苏".equals(pa.getDatas().get(jiangsu).name)) jiangsu++;
        final int p = jiangsu;
        // The row is scrolled into place first, because findViewHolderForAdapterPosition returns
        // null for rows that are not laid out.
        provinces.scrollToPosition(p);
        waitFor(() -> provinces.findViewHolderForAdapterPosition(p) != null);
        provinces.findViewHolderForAdapterPosition(p).itemView.performClick();
        // The server is expected to give this province four city entries, checked below to start
        // with 全部.
        waitFor(() -> ca.getItemCount() == 4);
        // A row that showed the picked province, rebound to one not picked, is no longer red.
        BaseAdapter.BaseViewHolder row = pa.createViewHolder(provinces, 0);
        pa.bindViewHolder(row, p);
        pa.bindViewHolder(row, 0);
        assertEquals(a.getResources().getColor(R.color.black), ((TextView) row.itemView.findViewById(R.id.tv_province_name)).getCurrentTextColor());
        assertEquals("全部", ca.getDatas().get(0).name);
        waitFor(() -> cities.findViewHolderForAdapterPosition(2) != null);
        String city = ca.getDatas().get(2).name;
        cities.findViewHolderForAdapterPosition(2).itemView.performClick();
        // A city tap finishes with RESULT_OK. The province comes back as a serializable
        // ProvinceListBean.CityBean and the city as a CityListBean.
        assertTrue(a.isFinishing());
        Intent result = shadowOf(a).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals("江苏", ((ProvinceListBean.CityBean) result.getSerializableExtra("selectProvince")).name);
        assertEquals(city, ((CityListBean) result.getSerializableExtra("selectCity")).name);
    }
}
