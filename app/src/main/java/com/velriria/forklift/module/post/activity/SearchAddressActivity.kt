/*
 * Lets the user type a place keyword, sends it with a region to a POI search endpoint, and lists
 * the returned places; tapping one returns it to the caller. Searches start from the Enter key or
 * from text edits throttled by the shared currentTime stamp. The region comes from mLocalCity and
 * results go into mAdapter, both set in initData; results that arrive while mAdapter is null are
 * dropped.
 */
package com.velriria.forklift.module.post.activity

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.KeyEvent
import android.widget.EditText
import android.widget.ImageView
import android.widget.ListView
import com.alibaba.fastjson.JSON
import com.velriria.forklift.R
import com.velriria.forklift.api.RetrofitFactory
import com.velriria.forklift.api.bean.POISearchBean
import com.velriria.forklift.base.BaseActivity
import com.velriria.forklift.module.post.adapter.POISearchAddressListAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SearchAddressActivity : BaseActivity() {
    /**
     * Time of the last throttled search, starting at creation, so an edit within 500 ms of opening
     * does not search.
     */
    private var currentTime: Long = System.currentTimeMillis()
    var mAdapter: POISearchAddressListAdapter? = null
    var mLocalCity: String? = null
    override fun getContentViewId(): Int {
        return R.layout.activity_search_address
    }

    override fun initView(savedInstanceState: Bundle?) {

        findViewById<ImageView>(R.id.searchAddress_back).setOnClickListener { finish() }
        findViewById<EditText>(R.id.searchAddress_keyword)
                .setOnKeyListener { v, keyCode, event ->
                    if (keyCode == KeyEvent.KEYCODE_ENTER && KeyEvent.ACTION_UP == event.action) {
                        // Searches on key release only, and is not subject to the 500 ms throttle.
                        doSearch(findViewById<EditText>(R.id.searchAddress_keyword).text.toString())
                        // Returning true consumes the Enter release so the EditText does not also
                        // handle it.
                        return@setOnKeyListener true
                    }
                    false
                }

        findViewById<EditText>(R.id.searchAddress_keyword)
                .addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                    }

                    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    }

                    // Search while typing, at most once every 500 ms
                    override fun afterTextChanged(s: Editable) {
                        val time = System.currentTimeMillis()
                        // Example: last search at 1000 ms, an edit at 1300 ms is skipped, and an
                        // edit at 1600 ms searches and moves the stamp to 1600.
                        if (time - currentTime > 500) {
                            doSearch(s.toString())
                            currentTime = time
                        }
                    }
                })

    }

    override fun initData() {
        // May be null or empty; doSearch then substitutes a fixed default region.
        mLocalCity = intent.getStringExtra("city")
        mAdapter = POISearchAddressListAdapter(this@SearchAddressActivity, ArrayList<POISearchBean.DataBean>())
        findViewById<ListView>(R.id.searchAddress_list).setAdapter(mAdapter)
        findViewById<ListView>(R.id.searchAddress_list).setOnItemClickListener { parent, view, position, id ->
            val intent = Intent()
            // The chosen result is serialized to a JSON string under "json" for the caller to
            // parse.
            intent.putExtra("json",
                    JSON.toJSONString(mAdapter?.getItem(position)))
            // Result code 1001 tells the caller a place was picked.
            setResult(1001, intent)
            finish()
        }
    }

    private fun doSearch(keyword: String?) {
        GlobalScope.launch {
            withContext(Dispatchers.IO) {
                val params = HashMap<String, Any>()
                // A null keyword is sent as an empty string.
                params.put("keyword", keyword.orEmpty())
                // Fall back to a default region when no city was passed in
                if (mLocalCity == null || mLocalCity == "") {
                    // Written back to the field, so later searches reuse this region.
                    mLocalCity = "北京"
                }
                params.put("region", mLocalCity!!)
                // enqueue returns at once; the callbacks run later, after this block has finished.
                RetrofitFactory.getInstance().API().searchLocs(params).enqueue(object: Callback<POISearchBean> {
                    override fun onFailure(call: Call<POISearchBean>, t: Throwable) {
                        // Failures only log, and the list keeps its previous results.
                        Log.i("error","网络请求失败");
                    }

                    override fun onResponse(call: Call<POISearchBean>, response: Response<POISearchBean>) {
                        if (response.isSuccessful) {
                            val bean = response.body();
                            if (bean != null) {
                                // Each successful non-null response replaces the whole list, so it
                                // shows only the most recently arrived response.
                                mAdapter?.clear()
                                mAdapter?.addAll(bean.data)
                            }
                        }
                    }

                })
            }
        }
    }
}
