/*
 * Three lists drive the selection. The brand list is loaded on start. Picking a brand loads its
 * tonnages and flattens each tonnage, followed by its models, into the middle list. Picking a row
 * there loads the years once. Picking a year builds the result from the remembered brand and
 * model. tonnageOf records which tonnage each model row came from, so the result can carry a
 * tonnage id for either kind of row.
 */
package com.velriria.forklift.module.post.activity

import android.content.Intent
import android.os.Bundle
import android.widget.ListView

import com.velriria.forklift.R
import com.velriria.forklift.api.RetrofitFactory
import com.velriria.forklift.base.BaseActivity
import com.velriria.forklift.module.buy.bean.BaseOption
import com.velriria.forklift.module.post.adapter.OptionListAdapter
import com.velriria.forklift.module.post.bean.TonnageModelListBean
import com.velriria.forklift.utils.ToastUtils

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Brand, then tonnage or model of that brand, then year. Returns name, brandId, modelId, t_id, yearId and
 * type ("tonnageModel" when a tonnage itself was picked).
 */
class BrandModelSelectorActivity : BaseActivity() {
    private val brands = ArrayList<BaseOption>()
    private val models = ArrayList<BaseOption>()
    private val years = ArrayList<BaseOption>()
    /**
     * Keys are the model row objects themselves. The beans shown do not override equals, so a
     * lookup only matches the same instances that were put into models.
     */
    private val tonnageOf = HashMap<BaseOption, String>()
    private lateinit var brandAdapter: OptionListAdapter<BaseOption>
    private lateinit var modelAdapter: OptionListAdapter<BaseOption>
    private lateinit var yearAdapter: OptionListAdapter<BaseOption>
    private var brand: BaseOption? = null
    private var model: BaseOption? = null

    override fun getContentViewId() = R.layout.activity_brand_model_selector

    override fun initView(savedInstanceState: Bundle?) {
        findViewById<android.view.View>(R.id.brandSelector_back).setOnClickListener { finish() }
        brandAdapter = OptionListAdapter(this, brands).apply { setSelectedUnderlineMode(true) }
        modelAdapter = OptionListAdapter(this, models).apply { setSelectedUnderlineMode(true) }
        yearAdapter = OptionListAdapter(this, years)
        list(R.id.brandSelector_brands, brandAdapter) { pickBrand(brands[it]) }
        list(R.id.brandSelector_models, modelAdapter) { pickModel(models[it]) }
        list(R.id.brandSelector_years, yearAdapter) { pickYear(years[it]) }
    }

    override fun initData() {
        fetch(RetrofitFactory.getInstance().API().carBrand()) { show(brands, brandAdapter, it) }
    }

    /**
     * The click hands over only the position, and the caller reads the item from the list backing
     * that adapter.
     */
    private fun list(id: Int, adapter: OptionListAdapter<BaseOption>, click: (Int) -> Unit) {
        val view = findViewById<ListView>(id)
        view.adapter = adapter
        view.setOnItemClickListener { _, _, position, _ -> click(position) }
    }

    private fun show(list: ArrayList<BaseOption>, adapter: OptionListAdapter<BaseOption>, items: List<BaseOption>) {
        list.clear()
        list.addAll(items)
        adapter.notifyDataSetChanged()
    }

    private fun pickBrand(option: BaseOption) {
        brand = option
        // Clearing the model and the years stops a year pick from pairing the new brand with the
        // old model. The empty year list also makes pickModel load the years again.
        model = null
        brandAdapter.setSelected(option)
        show(years, yearAdapter, emptyList())
        fetch(RetrofitFactory.getInstance().API().carTonnage(option.optionId)) { tonnages ->
            tonnageOf.clear()
            val items = ArrayList<BaseOption>()
            for (tonnage in tonnages) {
                items.add(tonnage)
                // A tonnage with a null numberList adds only its own row.
                for (number in tonnage.numberList ?: emptyList()) {
                    items.add(number)
                    tonnageOf[number] = tonnage.optionId
                }
            }
            show(models, modelAdapter, items)
        }
    }

    private fun pickModel(option: BaseOption) {
        model = option
        modelAdapter.setSelected(option)
        // The years are loaded only while the list is empty. After a failed load it stays empty,
        // so the next model pick tries again.
        if (years.isEmpty()) fetch(RetrofitFactory.getInstance().API().carNianFen()) { show(years, yearAdapter, it) }
    }

    private fun pickYear(year: BaseOption) {
        // No result is returned until both a brand and a model row have been picked.
        val brand = brand ?: return
        val model = model ?: return
        // For example, brand A, model row B and year C give the name "A·B·C". For model id 12
        // under tonnage 5, modelId is "12", t_id is "5" and type is numberModel. Picking tonnage 5
        // itself has no tonnageOf entry, so modelId and t_id are both "5" and type is
        // tonnageModel.
        val data = Intent()
            .putExtra("name", brand.optionName + "·" + model.optionName + "·" + year.optionName)
            .putExtra("brandId", brand.optionId)
            .putExtra("modelId", model.optionId)
            .putExtra("t_id", tonnageOf[model] ?: model.optionId)
            .putExtra("yearId", year.optionId)
            .putExtra("type", if (model is TonnageModelListBean) "tonnageModel" else "numberModel")
        setResult(RESULT_OK, data)
        finish()
    }

    /**
     * A reply with no body shows a load-failure toast and a transport failure shows a
     * network-error toast. In both cases done is not called, so the list keeps its old contents.
     */
    private fun <T> fetch(call: Call<T>, done: (T) -> Unit) {
        call.enqueue(object : Callback<T> {
            override fun onResponse(call: Call<T>, response: Response<T>) {
                val body = response.body()
                if (body != null) done(body) else ToastUtils.showShortToast("加载失败")
            }

            override fun onFailure(call: Call<T>, t: Throwable) {
                ToastUtils.showShortToast("网络错误")
            }
        })
    }
}
