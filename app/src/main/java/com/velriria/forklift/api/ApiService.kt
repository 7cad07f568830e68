/*
 * Declares the app's HTTP endpoints as a Retrofit interface, with no state of its own. Retrofit
 * builds the implementation, and each method's annotations fix the HTTP verb, the path and how
 * every argument is sent. A call returns a Call that does nothing until the caller runs execute or
 * enqueue on it. Responses are converted into the imported bean types: some directly, some as
 * lists, and some inside the BaseResponse, BaseListResponse or BaseOutParam wrappers. Many methods
 * take a HashMap<String, Any>, and its keys are sent unchanged as wire names. Under @QueryMap they
 * become query parameters, under @FieldMap form fields, and under @PartMap multipart parts, so
 * callers must use the exact keys the server expects.
 */
package com.velriria.forklift.api

import com.velriria.forklift.api.bean.BaseLocationBean
import com.velriria.forklift.api.bean.BrandListBean
import com.velriria.forklift.api.bean.CarInfoBean
import com.velriria.forklift.api.bean.CheckVersionBean
import com.velriria.forklift.api.bean.CityListBean
import com.velriria.forklift.api.bean.ContactBean
import com.velriria.forklift.api.bean.FollowAndFansBean
import com.velriria.forklift.api.bean.JgInfo
import com.velriria.forklift.api.bean.LatLngToAddressBean
import com.velriria.forklift.api.bean.MyCarListBean
import com.velriria.forklift.api.bean.MyWantBuyBean
import com.velriria.forklift.api.bean.NeedBindBean
import com.velriria.forklift.api.bean.NewCarInfoNumBean
import com.velriria.forklift.api.bean.POISearchBean
import com.velriria.forklift.api.bean.ProvinceListBean
import com.velriria.forklift.api.bean.RSSStatusBean
import com.velriria.forklift.api.bean.RealNameCard
import com.velriria.forklift.api.bean.RealNameInfo
import com.velriria.forklift.api.bean.RealNamePay
import com.velriria.forklift.api.bean.SalesCarListBean
import com.velriria.forklift.api.bean.SystemNotification
import com.velriria.forklift.api.bean.UserEntity
import com.velriria.forklift.api.bean.UserInfoBannerBean
import com.velriria.forklift.api.bean.UserInfoBean
import com.velriria.forklift.api.bean.UserInfoRollpagerBean
import com.velriria.forklift.api.bean.WantBuyListBean
import com.velriria.forklift.api.bean.WxPayBean
import com.velriria.forklift.api.bean.YearScopeBean
import com.velriria.forklift.base.BaseListResponse
import com.velriria.forklift.base.BaseOutParam
import com.velriria.forklift.base.BaseResponse
import com.velriria.forklift.module.buy.fragment.buy.bean.CircleBean
import com.velriria.forklift.module.buy.fragment.buy.bean.ReplyBean
import com.velriria.forklift.module.buy.fragment.buy.bean.ReplyUser
import com.velriria.forklift.module.buy.fragment.buy.bean.TypeBean
import com.velriria.forklift.module.my.bean.FansNumBean
import com.velriria.forklift.module.post.bean.TonnageModelListBean
import com.velriria.forklift.module.post.bean.YearListBean

import java.util.HashMap

import okhttp3.MultipartBody

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.PartMap
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface ApiService {
    /**
     * Holds constants that can be read as ApiService.BaseUrl without an instance of the interface.
     * Because the value is a const val, it is inlined wherever it is used.
     */
    companion object {
        const val BaseUrl = "https://api.example"
    }

    /**
     * 检查更新
     */
    @POST("/version/update")
    fun checkUpdate(@Query("version") code: Int): Call<CheckVersionBean>

    /**
     * 手机号获取验证码
     */
    @POST("/mobile/code")
    fun mobileCode(@Query("phone") phone: String): Call<Void>

    /**
     * 手机号登录
     */
    @GET("/users/login/mobile")
    fun loginByMobile(@Query("phone") phone: String, @Query("code") code: String): Call<BaseResponse<UserEntity>>

    /**
     * 校验手机号
     */
    @POST("/mobile/check")
    fun mobileCheck(@QueryMap params: HashMap<String, Any>): Call<Void>

    /**
     * 获取Users数据
     */
    @POST("/user/info")
    fun userInfo(@Query("userid") userId: Int?): Call<UserInfoBean>

    /**
     * 获取Users相册数据
     */
    @POST("/user/imglist/getlist")
    fun userImgList(@Query("userid") userId: String): Call<UserInfoRollpagerBean>

    /**
     * 获取用户轮播图
     */
    @POST("/user/banner")
    fun userBanner(@Query("userid") userId: String): Call<UserInfoBannerBean>

    /**
     * 修改用户轮播图
     */
    @Multipart
    @POST("/user/modifybanner")
    fun editMyBanner(@Part userId: MultipartBody.Part, @Part file: MultipartBody.Part): Call<BaseOutParam>

    /**
     * 获取用户在售车源列表
     */
    @GET("car/list")
    fun carList(@QueryMap params: HashMap<String, Any>): Call<SalesCarListBean>

    /**
     * 获取车源年份
     */
    @POST("/car/nianfen")
    fun carNianFen(): Call<List<YearListBean>>

    /**
     * 获取车源品牌
     */
    @POST("/car/brand")
    fun carBrand(@Query("action") action: String = "nosort"): Call<List<BrandListBean>>

    /**
     * 获取省市列表
     */
    @POST("/addr/province")
    fun getProvinces(@Query("searchshow") search: Int=1): Call<List<ProvinceListBean>>

    /**
     * 获取市区列表
     */
    @POST("/addr/city")
    fun getCitiesByPId(@QueryMap params: HashMap<String, Any>): Call<List<CityListBean>>

    /**
     * 获取吨位列表
     */
    @POST("/car/tonnage")
    fun carTonnage(@Query("brandid") brandid: String): Call<List<TonnageModelListBean>>

    /**
     * 获取车源年限
     */
    @POST("/car/year")
    fun carYear(): Call<List<YearScopeBean>>

    /**
     * 录入新的车源
     */
    @FormUrlEncoded
    @POST("/car/addcar")
    fun addCarInfo(@FieldMap params: HashMap<String, Any>): Call<BaseOutParam>

    /**
     * 编辑车源信息保存
     */
    @FormUrlEncoded
    @POST("/car/edit")
    fun editCarInfo(@FieldMap params: HashMap<String, Any>): Call<BaseOutParam>

    /**
     * 检查微信是否已经存在
     */
    @POST("/user/isbind")
    fun isBind(@Query("unionid") id: String): Call<UserEntity>

    /**
     * 微信登录绑定手机
     */
    @POST("/user/bind")
    fun bindPhone(@QueryMap params: HashMap<String, Any>): Call<NeedBindBean>

    /**
     * 上传动态图片
     */
    @Multipart
    @POST("upload")
    fun uploadDynamicImage(
            @Part file: MultipartBody.Part
    ): Call<BaseOutParam>

    /**
     * 修改用户信息
     */
    @POST("/user/info/setcontent")
    fun setPContent(@Query("userid") userid: Int, @Query("content") content: String): Call<BaseOutParam>

    /**
     * 保存微信二维码
     */
    @POST("/user/info/saveerweima")
    fun uploadWXQRCode(@Query("userid") userid: Int, @Query("erweima") url: String): Call<BaseOutParam>

    /**
     * 添加用户图片
     */
    @POST("/user/imglist/add")
    fun addUserImgList(@Query("userid") userid: Int, @Query("resid") resid: Int?): Call<BaseOutParam>

    /**
     * 删除用户图片
     */
    @POST("/user/imglist/remove")
    fun removeUserImgList(@Query("userid") userid: Int, @Query("id") resid: Int?): Call<BaseOutParam>

    /**
     * 上移用户图片
     */
    @POST("/user/imglist/upper")
    fun upperUserImgList(@Query("userid") userid: Int, @Query("id") resid: Int?): Call<BaseOutParam>

    /**
     * 下移用户图片
     */
    @POST("/user/imglist/lower")
    fun lowerUserImgList(@Query("userid") userid: Int, @Query("id") resid: Int?): Call<BaseOutParam>

    /**
     * 更新用户图片
     */
    @POST("/user/imglist/update")
    fun updateUserImgList(@Query("userid") userid: Int, @Query("id") id: Int?, @Query("resid") resid: Int?): Call<BaseOutParam>

    /**
     * 上传图片
     */
    @Multipart
    @POST("/uploadimage")
    fun uploadImage(@Part file: MultipartBody.Part): Call<BaseOutParam>

    /**
     * 上传图片,附带参数
     */
    @Multipart
    @POST("/uploadimage")
    fun uploadImage(@PartMap params: HashMap<String,Any>,@Part file: MultipartBody.Part): Call<RealNameCard>

    /**
     * 上传文件
     */
    @Multipart
    @POST("upload/file")
    fun uploadFile(@Part file: MultipartBody.Part): Call<BaseOutParam>

    /**
     * 上传车源视频
     */
    @POST("/uploadvideo")
    fun uploadCarVideo(@Body file: MultipartBody): Call<BaseOutParam>

    /**
     * 删除视频
     */
    @POST("/car/video/remove")
    fun removeVideo(@QueryMap params: HashMap<String, Any>): Call<BaseOutParam>

    /**
     * 设置用户地址
     */
    @POST("/user/info/setaddress")
    fun updateAddress(@QueryMap params: HashMap<String, Any>): Call<BaseOutParam>

    /**
     * 发送通知
     */
    @POST("/user/sendcheck")
    fun sendCheck(@Query("userid") userid: Int): Call<BaseOutParam>

    /**
     * 通过坐标位置检索地址详细信息
     */
    @POST("/lbs/location")
    fun lbsLocation(@QueryMap params: HashMap<String, Any>): Call<LatLngToAddressBean>

    /**
     * 检索地点
     */
    @POST("/lbs/search")
    fun searchLocs(@QueryMap params: HashMap<String, Any>): Call<POISearchBean>

    /**
     * 获取VIP价格
     */
    @POST("/vip/money")
    fun vipPrice(@Query("month") month:Int): Call<BaseOutParam>

    /**
     * 微信支付
     */
    @POST("/weixin/pay")
    fun weixinPay(@QueryMap params: HashMap<String, Any>): Call<WxPayBean>

    /**
     * 车源刷新
     */
    @POST("/car/ref")
    fun carRef(@Query("userid") userid: Int, @Query("carid") carid: String): Call<BaseOutParam>

    /**
     * 车源修改状态
     */
    @POST("/car/status")
    fun carStatus(@Query("userid") userid: Int, @Query("carid") carid: String): Call<BaseOutParam>

    /**
     * 车源删除
     */
    @POST("/car/remove")
    fun carRemove(@Query("userid") userid: Int, @Query("carid") carid: String): Call<BaseOutParam>

    /**
     * 车源举报信息
     */
    @POST("/car/report")
    fun report(@QueryMap params: HashMap<String, Any>): Call<BaseOutParam>

    /**
     * 举报消息
     */
    @POST("/message/report")
    fun commitReportMessage(@QueryMap params: HashMap<String, Any>): Call<BaseOutParam>

    /**
     * 获取车源详情
     */
    @POST("/car/info")
    fun carInfo(@Query("userid") userid: Int, @Query("carid") carid: String): Call<CarInfoBean>

    /**
     * 获取车源数量和新增数量
     */
    @POST("/car/upcount")
    fun updateCount(@QueryMap params: HashMap<String, Any>): Call<NewCarInfoNumBean>

    /**
     * 修改车源状态
     */
    @POST("/car/status")
    fun carStatus(@Query("userId") id: Int): Call<BaseOutParam>

    /**
     * 检查是否关注
     */
    @POST("/user/subscribe/check")
    fun subscribeCheck(@QueryMap params: HashMap<String, Any>): Call<BaseOutParam>

    /**
     * 查询订阅状态
     */
    @POST("/user/subcheck")
    fun subCheck(@QueryMap params: HashMap<String, Any>): Call<RSSStatusBean>

    /**
     * 关注用户
     */
    @POST("/user/subscribe/add")
    fun followUser(@QueryMap params: HashMap<String, Any>): Call<BaseOutParam>

    /**
     * 取消关注用户
     */
    @POST("/user/subscribe/remove")
    fun cancelFollow(@QueryMap params: HashMap<String, Any>): Call<BaseOutParam>

    /**
     * 获取关注车源列表
     */
    @POST("/car/subscribe/list")
    fun subscribeList(@QueryMap params: HashMap<String, Any>): Call<SalesCarListBean>

    /**
     * 获取粉丝列表
     */
    @POST("/user/subscribe/fans")
    fun fansList(@QueryMap params: HashMap<String, Any>): Call<FollowAndFansBean>

    /**
     * 获取关注列表
     */
    @POST("/user/subscribe/list")
    fun followList(@QueryMap params: HashMap<String, Any>): Call<FollowAndFansBean>

    /**
     * 获取JG信息
     */
    @POST("/user/jginfo")
    fun jgInfo(@Query("uname") uname: String): Call<JgInfo>

    /**
     * 获取粉丝数量
     */
    @POST("/user/subscribe/count")
    fun subscribeCount(@Query("userid") userId: String): Call<FansNumBean>

    /**
     * 设置关注提醒
     */
    @POST("/user/subscribe/remind")
    fun userSubscribeRemind(@QueryMap params: HashMap<String, Any>): Call<BaseOutParam>

    /**
     * 置顶关注用户
     */
    @POST("/user/subscribe/setop")
    fun subscribeTop(@QueryMap params: HashMap<String, Any>): Call<BaseOutParam>

    /**
     * 设置会话免打扰
     */
    @POST("/chat/disturb")
    fun chatDisturb(@QueryMap params: HashMap<String, Any>): Call<BaseOutParam>

    /**
     * 获取实名认证信息
     */
    @POST("/seller/info")
    fun sellerInfo(@Query("userid") userid: String): Call<RealNameInfo>

    /**
     * 保存实名认证信息
     */
    @POST("/seller/save")
    fun sellerSave(@QueryMap params: HashMap<String, Any>): Call<BaseOutParam>

    /**
     * 获取实名认证价格
     */
    @POST("/seller/getprice")
    fun sellerGetPrice(@Query("userid") userid: Int): Call<RealNamePay>

    /**
     * 实名认证下单
     */
    @POST("/seller/addorder")
    fun sellerAddOrder(@QueryMap params: HashMap<String, Any>): Call<WxPayBean>

    /**
     * 上传通讯录
     */
    @POST("/user/addresslist/set")
    fun uploadContact(@Query("userid") userid: Int, @Query("phoneNumber") phoneNumbers: String): Call<BaseOutParam>

    /**
     * 获取通讯录列表
     */
    @POST("/user/addresslist/get")
    fun contactsList(@Query("userid") userid: Int, @Query("page") page: Int = 1, @Query("size") size: Int = 11): Call<ContactBean>

    /**
     * search通讯录列表
     */
    @POST("/user/addresslist/get")
    fun searchContacts(@QueryMap params: HashMap<String, Any>): Call<ContactBean>

    /**
     * 通讯录搜索
     */
    @POST("/user/search")
    fun searchUser(@QueryMap params: HashMap<String, Any>): Call<ContactBean>

    /**
     * 获取我的车源列表
     */
    @POST("/user/carlist")
    fun userCarList(@QueryMap params: HashMap<String, Any>): Call<List<MyCarListBean>>

    /**
     * 获取系统通知列表
     */
    @POST("/user/tongzhi/list")
    fun getSystemNotify(@Query("userid") userid: Int): Call<SystemNotification>

    /**
     * 设置通知已读状态
     */
    @POST("/user/tongzhi/read")
    fun setNotifyRead(@Query("userid") userid: Int): Call<BaseOutParam>

    /**
     * 获取系统通知数量
     */
    @POST("/user/tongzhicountnew")
    fun getNotifyNum(@Query("userid") userid: Int, @Query("time") time: Long): Call<BaseOutParam>

    /**
     * 获取车源位置
     */
    @GET("car/addr")
    fun getCarLocation(@Query("carid") carid: String): Call<BaseLocationBean>

    /**
     * 获取车源需求
     */
    @POST("/qiugou/list")
    fun qiugouList(@Query("page") page: Int, @Query("size") size: Int): Call<WantBuyListBean>

    /**
     * 获取车源需求
     */
    @POST("/qiugou/list")
    fun qiugouList(@Query("page") page: Int, @Query("size") size: Int, @Query("userid") userid: Int?): Call<WantBuyListBean>

    /**
     * 发布车源需求
     */
    @POST("/user/qiugou/add")
    fun addQiugou(@Query("userid") userid: Int, @Query("content") content: String): Call<BaseOutParam>

    /**
     * 获取需求信息
     */
    @POST("/user/qiugou/info")
    fun qiugouInfo(@Query("id") id: String): Call<MyWantBuyBean>

    /**
     * 保存编辑后的车源需求
     */
    @POST("/user/qiugou/editsave")
    fun editQiugouInfo(@QueryMap params: HashMap<String, Any>): Call<BaseOutParam>

    /**
     * 刷新车源需求
     */
    @GET("user/qiugou/ref")
    fun refreshWantBuyInfo(@Query("userid") userid: Int?, @Query("id") id: Int?): Call<BaseOutParam>

    /**
     * This removes a want-buy entry by id with a GET, whereas adding and editing those entries use
     * POST. id is non-null, so it is always sent. The path has no leading "/", so it resolves
     * relative to BaseUrl's path rather than the host root.
     */
    @GET("user/qiugou/remove")
    fun deleteWantBuyInfo(@Query("id") id: Int): Call<BaseOutParam>

    /**
     * This takes no arguments. Retrofit still issues a POST, with an empty body.
     */
    @POST("/config/value")
    fun configValue(): Call<BaseOutParam>

    //获取圈子分类
    @POST("quanzi/cate/list")
    fun cateList(): Call<BaseResponse<List<TypeBean>>>


    //获取圈子列表
    @GET("quanzi/list")
    fun circleList(
            @QueryMap params: HashMap<String, Any>

    ): Call<BaseListResponse<CircleBean>>

    //圈子评论列表
    @GET("quanzi/info/reply")
    fun circleReply(
            @QueryMap params: HashMap<String, Any>
    ): Call<BaseListResponse<ReplyBean>>

    //删除评论
    @GET("quanzi/reply/delete")
    fun deleteComments(
            @Query("id") id: Int,
            @Query("userid") userid: Int
    ): Call<BaseOutParam>

    //删除圈子列表
    @GET("quanzi/delete")
    fun deleteCircle(
            @Query("id") id: Int,
            @Query("userid") userid: Int
    ): Call<BaseResponse<Void>>


    //评论
    @POST("quanzi/reply")
    fun replyComment(
            @QueryMap params: HashMap<String, Any>
    ): Call<BaseResponse<ReplyBean>>

    /**
     * A null id is omitted from the query string. isshow and replyid are non-null Ints, so they
     * are always sent. The result is a list of ReplyUser wrapped in BaseResponse.
     */
    @GET("quanzi/info/replymore")
    fun replyMore(
            @Query("id") id: Int?,
            @Query("isshow") isshow: Int,
            @Query("replyid") replyid: Int

    ): Call<BaseResponse<List<ReplyUser>>>


    /**
     * Publishes a new circle post. Every entry of params goes into the query string, and the POST
     * body stays empty, so large text content ends up in the URL. The reply is a BaseResponse
     * whose data is a single Int. Callers that read it must first check the wrapper, because that
     * Int is the only data this endpoint returns. The path has no leading "/", so it resolves
     * relative to the base URL's path.
     */
    @POST("quanzi/add")
    fun releaseDynamic(
            @QueryMap params: HashMap<String, Any>
    ): Call<BaseResponse<Int>>

    @POST("/uploadvideo")
    fun uploadCircleVideo(@Body body: MultipartBody): Call<BaseOutParam>

    //圈子详情
    @GET("quanzi/info")
    fun circleDetail(
            @Query("id") id: Int

    ): Call<BaseResponse<CircleBean>>


    //获取用户签名
    @GET("users/tim/usersig")
    fun getUserSig(
            @Query("userid") id: String

    ): Call<BaseResponse<String>>



}
