/*
 * Shows a paged list of want-buy entries inside a pull-to-refresh layout, requesting mPageSize
 * rows per page from qiugouList. Refresh and the first load reset to page 1, while load-more moves
 * to the next page, and both call loadNextPage. Its callback stops the spinners, replaces or
 * appends rows, and turns load-more off once a page comes back short, empty or null. mPage is
 * shared state: it is set before the request, read again when the response arrives, and stepped
 * back if a later page fails.
 */
package com.velriria.forklift.module.buy.activity

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.ListView

import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.velriria.forklift.R
import com.velriria.forklift.api.RetrofitFactory
import com.velriria.forklift.api.bean.WantBuyListBean
import com.velriria.forklift.base.BaseActivity
import com.velriria.forklift.module.buy.adapter.WantBuyListAdapter
import com.velriria.forklift.utils.ToastUtils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response

class WantBuyActivity : BaseActivity() , OnRefreshListener,OnLoadMoreListener{
    var mWantBuyListAdapter: WantBuyListAdapter? = null

    /**
     * Always holds the page being requested, starting at 1.
     */
    var mPage = 1
    /**
     * Also the end-of-list threshold: on page 3, a reply of 15 rows keeps load-more on, while 7
     * rows turns it off.
     */
    var mPageSize = 15

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Load-more is turned back on because a previous last page may have disabled it.
        mPage = 1
        findViewById<SmartRefreshLayout>(R.id.wantBuy_refreshLayout).setEnableLoadMore(true)
        loadNextPage()
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // The page number goes up before the request, so mPage holds the page being fetched.
        mPage++
        loadNextPage()
    }

    private fun loadNextPage() {
        // enqueue is already asynchronous, so the coroutine only places the call on an IO thread;
        // Retrofit on Android still delivers the callbacks on the main thread, which the view and
        // toast calls in them rely on.
        GlobalScope.launch {
           withContext(Dispatchers.IO){
               RetrofitFactory.getInstance().API().qiugouList(mPage, mPageSize).enqueue(object :Callback <WantBuyListBean> {
                   override fun onFailure(call: Call<WantBuyListBean>, t: Throwable) {
                       Log.i("error","网络请求失败")
                       // A failed load-more gives its page back, so the next one asks for it again.
                       if (mPage > 1) mPage--
                       ToastUtils.showShortToast("请求失败")
                       // Both indicators are stopped whichever gesture started the request, so the
                       // spinner that is showing always ends.
                       findViewById<SmartRefreshLayout>(R.id.wantBuy_refreshLayout).finishRefresh()
                       findViewById<SmartRefreshLayout>(R.id.wantBuy_refreshLayout).finishLoadMore()
                   }

                   override fun onResponse(call: Call<WantBuyListBean>, response: Response<WantBuyListBean>) {
                       findViewById<SmartRefreshLayout>(R.id.wantBuy_refreshLayout).finishRefresh()
                       findViewById<SmartRefreshLayout>(R.id.wantBuy_refreshLayout).finishLoadMore()
                       // A non-2xx status is passed to onFailure as an HttpException, so it gets
                       // the same toast and page rollback as a network error.
                       if (response.isSuccessful){
                           // A successful status with a null body stops the spinners but keeps
                           // mPage and the rows unchanged.
                           response.body()?.let { searchBean->

                               // The list is cleared only after page 1 arrives, so the old rows
                               // stay visible during a refresh and are then replaced instead of
                               // appended to.
                               if (mPage == 1) {
                                   mWantBuyListAdapter?.clear()
                               }

                              // 判断当前页 如果没数据了把刷新加载隐藏掉
                               searchBean.data?.let {
                                   if (it.isNotEmpty()) {
                                       mWantBuyListAdapter?.addAll(it)

                                       //如果当前返回的长度<每页的条数,就可以判定已经是最后一页了
                                       if (it.size < mPageSize) {
                                           findViewById<SmartRefreshLayout>(R.id.wantBuy_refreshLayout).setEnableLoadMore(
                                               false
                                           )
                                       }
                                   } else {
                                       // An empty page also means the previous page was the last
                                       // one.
                                       findViewById<SmartRefreshLayout>(R.id.wantBuy_refreshLayout).setEnableLoadMore(
                                           false
                                       )
                                   }

                               } ?: run {
                                   // A null data list is treated as the end of the list.
                                   findViewById<SmartRefreshLayout>(R.id.wantBuy_refreshLayout).setEnableLoadMore(
                                       false
                                   )
                               }
                           }
                       } else onFailure(call, HttpException(response))
                   }

               })
           }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        findViewById<SmartRefreshLayout>(R.id.wantBuy_refreshLayout).setOnRefreshListener(this)
        findViewById<SmartRefreshLayout>(R.id.wantBuy_refreshLayout).setOnLoadMoreListener(this)
        findViewById<ListView>(R.id.wantBuy_list).addFooterView(View(this))

        findViewById<ImageView>(R.id.wantBuy_back).setOnClickListener { finish() }
    }

    override fun initData() {

        // The adapter must be set before onRefresh runs, because the callback reaches it through a
        // safe call and would silently drop rows while it is null.
        mWantBuyListAdapter = WantBuyListAdapter(this, ArrayList())
        findViewById<ListView>(R.id.wantBuy_list).adapter = mWantBuyListAdapter

        // The first load goes through onRefresh so it starts at page 1 with load-more enabled.
        findViewById<SmartRefreshLayout>(R.id.wantBuy_refreshLayout).let {
            onRefresh(it)
        }
    }

    override fun getContentViewId(): Int =R.layout.activity_want_buy
}
