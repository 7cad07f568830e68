/*
 * Lets the user choose a province and then a city. When the screen opens, initData loads all
 * provinces and puts a blank "all" row first. It marks either that row or the province passed in
 * as selected. Choosing a named province stores it and loads its cities. A "全部" row is put at the
 * head of the city list. Clicking any city row returns the stored province and, unless "全部" was
 * clicked, the city too. The shared selectProvince field links these two steps, so the city click
 * always reports the province most recently chosen.
 */
package com.velriria.forklift.module.buy.fragment.buy.activity

import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.velriria.forklift.R
import com.velriria.forklift.api.RetrofitFactory
import com.velriria.forklift.api.bean.CityListBean
import com.velriria.forklift.api.bean.ProvinceListBean
import com.velriria.forklift.base.BaseActivity
import com.velriria.forklift.module.buy.fragment.buy.adapter.CityAdapter
import com.velriria.forklift.module.buy.fragment.buy.adapter.ProvinceAdapter
import com.velriria.forklift.module.buy.fragment.buy.inter.OnItemClickListener
import com.velriria.forklift.utils.ToastUtils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Picks a province and a city for the circle feed. The result carries selectProvince and
 * selectCity, or all=true for "全国".
 */
class AreaActivity : BaseActivity() {
    private val provinceAdapter by lazy { ProvinceAdapter(this) }
    private val cityAdapter by lazy { CityAdapter(this) }
    /**
     * Starts as the province passed in by the caller. It is replaced whenever a named province is
     * tapped, and the city click handler reads it when building the result.
     */
    private var selectProvince: ProvinceListBean.CityBean? = null

    override fun getContentViewId(): Int = R.layout.popupwindow_area

    override fun initView(savedInstanceState: Bundle?) {
        selectProvince = intent.getSerializableExtra("selectProvince") as ProvinceListBean.CityBean?
        findViewById<RecyclerView>(R.id.rv_province).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.rv_province).adapter = provinceAdapter
        findViewById<RecyclerView>(R.id.rv_city).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.rv_city).adapter = cityAdapter
        provinceAdapter.onChooseListener = object : ProvinceAdapter.OnChooseListener {
            override fun choose(cityBean: ProvinceListBean.CityBean, position: Int) {
                // Only the blank row added first in initData has a null name. Choosing it returns
                // at once without loading cities.
                if (cityBean.name == null) {
                    setResult(RESULT_OK, Intent().putExtra("all", true))
                    finish()
                } else {
                    selectProvince = cityBean
                    getCities(cityBean)
                }
            }
        }
        cityAdapter.onItemClickListener = object : OnItemClickListener<CityListBean> {
            override fun click(t: CityListBean, position: Int) {
                // "全部" (empty id) keeps the whole province.
                val intent = Intent().putExtra("selectProvince", selectProvince)
                if (t.id != "") intent.putExtra("selectCity", t)
                setResult(RESULT_OK, intent)
                finish()
            }
        }
    }

    override fun initData() {
        RetrofitFactory.getInstance().API().getProvinces().enqueue(object : Callback<List<ProvinceListBean>> {
            override fun onResponse(call: Call<List<ProvinceListBean>>, response: Response<List<ProvinceListBean>>) {
                // The blank first row stands for "all provinces". It is selected only when the
                // caller passed no province.
                val provinces = mutableListOf(ProvinceListBean.CityBean().apply { isSelected = selectProvince == null })
                // A null body leaves only the blank "all" row in the list.
                response.body()?.forEach { provinces.addAll(it.list) }
                // The null-name row is skipped, so the selection given to it on the line above is
                // kept.
                provinces.forEach { if (it.name != null) it.isSelected = it.code == selectProvince?.code }
                provinceAdapter.setList(provinces)
                // On reopening with a province already chosen, its cities load straight away,
                // without another tap.
                selectProvince?.let { getCities(it) }
            }

            override fun onFailure(call: Call<List<ProvinceListBean>>, t: Throwable) {
                ToastUtils.showShortToast(t.message)
            }
        })
    }

    private fun getCities(province: ProvinceListBean.CityBean) {
        // The "!!" makes this throw if the province has no code.
        RetrofitFactory.getInstance().API().getCitiesByPId(hashMapOf<String, Any>("pid" to province.code!!)).enqueue(object : Callback<List<CityListBean>> {
            override fun onResponse(call: Call<List<CityListBean>>, response: Response<List<CityListBean>>) {
                // The empty id marks this row as "whole province" for the click handler in
                // initView.
                val cities = mutableListOf(CityListBean().apply { name = "全部"; id = "" })
                // A null body still leaves the "全部" row, so the city list always has at least one
                // entry.
                cities.addAll(response.body().orEmpty())
                cityAdapter.setList(cities)
            }

            override fun onFailure(call: Call<List<CityListBean>>, t: Throwable) {
                ToastUtils.showShortToast(t.message)
            }
        })
    }
}
