/*
 * Lets a logged-in user pick a product and pay for it through Alipay or WeChat, then polls the
 * server until the order settles. After login, init loads products into the grid adapter, with the
 * first product preselected. A pay button calls submitOrder, which places the order through the
 * view model. The matching observer then launches the payment SDK and stores the order in
 * confirmOrderVO. The Alipay result arrives through alipayResult and the WeChat result through an
 * EventBus event; both lead to getOrderStatus, whose final outcome is posted to apiResult and
 * closes the screen on success.
 */
package com.ly.tool.activity

import android.text.TextUtils
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.alipay.sdk.app.PayTask
import com.google.gson.Gson
import com.ly.tool.adapter.ProductAdapter
import com.ly.tool.base.BaseActivity
import com.ly.tool.constants.Constant
import com.ly.tool.constants.FeatureEnum
import com.ly.tool.constants.PayStatusEnum
import com.ly.tool.constants.PayTypeEnum
import com.ly.tool.databinding.ActivityPayBinding
import com.ly.tool.dialog.NotLoginTip
import com.ly.tool.event.LoginEvent
import com.ly.tool.ext.ensureLogin
import com.ly.tool.net.ApiResponse
import com.ly.tool.net.BaseDto
import com.ly.tool.net.HttpUtils
import com.ly.tool.net.common.ServiceApiKotlin
import com.ly.tool.net.common.bean.PayResult
import com.ly.tool.net.common.bean.WxPayAppOrderResult
import com.ly.tool.net.common.bean.WxPayExtraData
import com.ly.tool.net.common.dto.ConfirmOrderDto
import com.ly.tool.net.common.dto.OrderStatusDto
import com.ly.tool.net.common.vo.ConfirmOrderVO
import com.ly.tool.net.common.vo.LoginVO
import com.ly.tool.net.common.vo.OrderVO
import com.ly.tool.net.common.vo.ProductVO
import com.ly.tool.net.eventbus.PayResultEventBus
import com.ly.tool.util.CacheUtils
import com.ly.tool.util.MessageUtils
import com.ly.tool.util.NetworkUtils
import com.ly.tool.util.PublicUtil
import com.ly.tool.util.ScreenUtils
import com.ly.tool.util.ToastUtils
import com.ly.tool.view.RecyclerSpaceItemDecoration
import com.ly.tool.viewmodel.PayViewModel
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Is the adapter's selection listener, so the adapter can call back into this screen when the
 * chosen product changes.
 */
class PayActivity : BaseActivity<ActivityPayBinding>(), ProductAdapter.SelectionListener {
    /**
     * Scoped to this activity, so its LiveData fields outlive configuration changes and are
     * observed in createObserver.
     */
    private val viewModel: PayViewModel by lazy {
        ViewModelProvider(this).get(PayViewModel::class.java)
    }

    /**
     * Set by whichever pay button was tapped last, just before submitOrder reads it to choose the
     * pay type.
     */
    private var alipaySelected = false
    /**
     * Both payment-result paths read orderNo from here, so an order observer must have assigned it
     * before a result is handled.
     */
    private lateinit var confirmOrderVO: ConfirmOrderVO// 最近已下单的订单
    /**
     * Its selected product is what submitOrder orders and what the WeChat observer puts in
     * extData.
     */
    private val productAdapter = ProductAdapter(this, this)
    /**
     * Assigned only when a non-empty product list arrives.
     */
    private lateinit var productList: List<ProductVO>
    /**
     * Only the PAID, REFUNDED and CLOSED branches of getOrderStatus clear this flag, which ends
     * the polling loop; each getOrderStatus call sets it again for the new order.
     */
    private val polling = AtomicBoolean(true)// 是否继续轮询订单状态

    override fun createObserver() {
        useRequest(viewModel)

        // An empty list only shows a toast and leaves the adapter untouched; otherwise the first
        // product is marked checked and selected before the list is set, so it renders as
        // selected.
        viewModel.productListResult.observe(this) {
            if (it.isEmpty()) {
                ToastUtils.toastShort("无商品列表")
                return@observe
            }

            productList = it
            productList[0].checked = true
            productAdapter.setSelected(productList[0])
            productAdapter.setProducts(productList)
        }

        viewModel.wxConfirmOrderResult.observe(this) {
            confirmOrderVO = it
            // Decodes paymentData as JSON into the WeChat order fields, copies them into a PayReq,
            // and attaches the order number, product name and price as JSON extData.
            lifecycleScope.launch(Dispatchers.IO) {
                val appId = CacheUtils.getLoginData().getConfig(Constant.WXAPPID_KEY, "")
                val api: IWXAPI = WXAPIFactory.createWXAPI(this@PayActivity, appId)
                val gson = Gson()
                val result = gson.fromJson(it.paymentData, WxPayAppOrderResult::class.java)
                // submitOrder only places an order when a product is selected.
                val product: ProductVO = productAdapter.selected!!
                val req = PayReq()
                req.appId = result.appId
                req.partnerId = result.partnerId
                req.prepayId = result.prepayId
                req.packageValue = result.packageValue
                req.nonceStr = result.nonceStr
                req.timeStamp = result.timeStamp
                req.sign = result.sign
                val extraGson = Gson()
                req.extData = extraGson.toJson(WxPayExtraData(it.orderNo, product.name, product.price))
                // The app is registered with the same cached app id that created the API, before
                // the request is sent.
                api.registerApp(appId)
                // A true result only means the request was handed to WeChat; the payment outcome
                // is checked later in onWxPayResult through getOrderStatus.
                val invokeSuccess = api.sendReq(req)
                if (invokeSuccess) {
                    MessageUtils.showMsg("支付调起")
                } else {
                    MessageUtils.showMsg("支付没调起")
                }
            }
        }

        viewModel.confirmOrderResult.observe(this) {
            confirmOrderVO = it
            // payV2 blocks until the Alipay flow returns, so it runs on the IO dispatcher, and its
            // result is handed back with postValue.
            lifecycleScope.launch(Dispatchers.IO) {
                val task = PayTask(this@PayActivity)
                val result = task.payV2(it.paymentData, true)
                viewModel.alipayResult.postValue(result)
            }
        }

        // 支付宝支付结果
        viewModel.alipayResult.observe(this) {
            // The raw result map is parsed, and its status is compared as a string against the
            // failure codes below.
            val payResult = PayResult(it)
            val status = payResult.resultStatus

            // 失败状态直接提示，其余状态向服务端查询订单
            if (TextUtils.equals(status, "4000")) {
                ToastUtils.toastShort("订单支付失败")
            } else if (TextUtils.equals(status, "5000")) {
                ToastUtils.toastShort("重复请求")
            } else if (TextUtils.equals(status, "6001")) {
                ToastUtils.toastShort("用户取消")
            } else if (TextUtils.equals(status, "6002")) {
                ToastUtils.toastShort("网络错误")
            } else if (TextUtils.equals(status, "其它")) {
                ToastUtils.toastShort("其它支付错误")
            } else {
                // Reached for any status not listed above; the order queried is the most recently
                // confirmed one.
                getOrderStatus(confirmOrderVO.orderNo)
            }
        }

        // getOrderStatus posts its final outcome here; this hides the progress dialog it opened,
        // and success reports RESULT_OK to the caller before closing.
        viewModel.apiResult.observe(this) {
            hideProgress()
            if (it.success()) {
                ToastUtils.toastShort("支付成功")
                setResult(RESULT_OK)
                finish()
            } else {
                ToastUtils.toastShort(it.message)
            }
        }
    }

    override fun init() {
        // Setup runs in ensureLogin's first block; its second block closes the screen.
        ensureLogin({
            bindClicks()
            // Button visibility is recomputed from the cached config each time init runs, so a
            // later login can change it.
            refreshPayButtonVisibility()
            initRecycler()
            // 加载商品
            viewModel.loadProducts(FeatureEnum.LOCATION_SPIRIT)
        }) { finish() }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to the screen; if the user is no longer logged in, the tip's second
        // callback closes the activity.
        if (!CacheUtils.isLogin()) {
            NotLoginTip.getInstance().show(context, {}) { finish() }
        }
    }

    override fun useEventBus(): Boolean {
        return true
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun loginSucceed(loginSucceedEvent: LoginEvent) {
        // A login event runs the whole setup again, rebinding clicks and reloading products.
        init()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWxPayResult(event: PayResultEventBus) {
        // The event's contents are not read; the status is looked up by the latest confirmed order
        // number.
        getOrderStatus(confirmOrderVO.orderNo)
    }

    /**
     * 绑定点击事件
     */
    private fun bindClicks() {
        setTitle("订阅会员")
        binding.back.setOnClickListener { finish() }
        binding.tvAliPay.setOnClickListener {
            alipaySelected = true
            submitOrder()
        }
        binding.tvWxPay.setOnClickListener {
            alipaySelected = false
            submitOrder()
        }
    }

    /**
     * 提交订单
     */
    private fun submitOrder() {
        if (!NetworkUtils.isConnected(this)) {
            ToastUtils.toastShort("请连接网络")
            return
        }
        val payType: PayTypeEnum = if (alipaySelected) PayTypeEnum.ALIPAY_APP else PayTypeEnum.WXPAY_APP

        // 当前选中商品
        val product: ProductVO? = productAdapter.selected
        if (null != product) {
            // The order carries the selected sku, the pay type, the price and a text describing
            // which payment apps are installed.
            val dto = ConfirmOrderDto(product.sku, payType, "", buildInstalledAppsText(), product.price, "")
            // WeChat orders go through wxConfirmOrder and its observer; every other type goes
            // through confirmOrder and the Alipay observer.
            if (payType === PayTypeEnum.WXPAY_APP) {
                viewModel.wxConfirmOrder(dto)
            } else {
                viewModel.confirmOrder(dto)
            }
        } else {
            ToastUtils.toastShort("请选择商品")
        }
    }

    /**
     * 查询订单
     */
    private fun getOrderStatus(orderNo: String) {
        // The dialog stays up until the apiResult observer hides it.
        showProgress("温馨提示", "正在同步支付数据,请稍后...", true)
        // Reset here, so a flag cleared by an earlier order's poll does not stop the new one.
        polling.set(true)
        val apiService = HttpUtils.getService(ServiceApiKotlin::class.java)

        // Runs in lifecycleScope, so the loop is cancelled along with the activity; each pass
        // makes one blocking status request.
        lifecycleScope.launch(Dispatchers.IO) {
            while (polling.get()) {
                val response = apiService.orderStatus(OrderStatusDto(orderNo))
                if (response.success()) {
                    val orderVO: OrderVO = response.data
                    when (orderVO.payStatus) {
                        // A pending order waits 3000 ms before the next query; statuses that are
                        // not listed fall to the empty branch, and the loop queries again.
                        PayStatusEnum.PENDING ->
                            // 未支付完成，稍后再查
                            try {
                                Thread.sleep(3000)
                            } catch (e: InterruptedException) {
                                e.printStackTrace()
                            }
                        // Paid orders stop the loop, then refresh the user's features into the
                        // cached login data. A failed refresh posts an error message, so the
                        // screen stays open.
                        PayStatusEnum.PAID -> {
                            polling.set(false)
                            val featureListResult = apiService.userFeatures(BaseDto())
                            if (featureListResult.success()) {
                                val loginVO: LoginVO = CacheUtils.getLoginData()
                                loginVO.userFeatures = featureListResult.data
                                CacheUtils.saveLoginData(loginVO)
                                viewModel.apiResult.postValue(ApiResponse.ok())
                            } else {
                                viewModel.apiResult.postValue(ApiResponse.fail("支付成功,获取信息出错,请重试"))
                            }
                            // Leaves the coroutine directly, without waiting for the loop
                            // condition to be checked again.
                            return@launch
                        }
                        // Refunded and closed orders both end polling and post a failure, whose
                        // message the observer shows as a toast.
                        PayStatusEnum.REFUNDED -> {
                            polling.set(false)
                            viewModel.apiResult.postValue(ApiResponse.fail("已退款"))
                            return@launch
                        }
                        PayStatusEnum.CLOSED -> {
                            polling.set(false)
                            viewModel.apiResult.postValue(ApiResponse.fail("交易已关闭"))
                            return@launch
                        }
                        else -> {
                        }
                    }
                }
            }
        }

    }

    /**
     * 取已安装app列表
     *
     * @return 已安装app列表
     */
    private fun buildInstalledAppsText(): String {
        // Each of the two packages adds one fixed phrase; for example, Alipay installed and WeChat
        // missing gives "有 支付宝；无 微信。".
        val stringBuffer = StringBuffer()
        if (PublicUtil.checkApkExist("com.eg.android.AlipayGphone")) {
            stringBuffer.append("有 支付宝；")
        } else {
            stringBuffer.append("无 支付宝；")
        }
        if (PublicUtil.checkApkExist("com.tencent.mm")) {
            stringBuffer.append("有 微信。")
        } else {
            stringBuffer.append("无 微信。")
        }
        return stringBuffer.toString()
    }

    /**
     * 初始化商品recycler
     */
    private fun initRecycler() {
        binding.recycler.adapter = productAdapter
        // Three columns, matching the span count passed to the spacing decoration.
        binding.recycler.layoutManager = GridLayoutManager(this, 3)
        // 4 dp is converted to pixels and used for both spacing arguments.
        val dividWidth = ScreenUtils.dp2px(this, 4f)
        // A later login event runs init again; the spacing is added only once.
        if (binding.recycler.itemDecorationCount == 0)
            binding.recycler.addItemDecoration(RecyclerSpaceItemDecoration(3, dividWidth, dividWidth))
    }

    /**
     * 刷新支付按钮的可视化状态
     */
    private fun refreshPayButtonVisibility() {
        // WeChat is hidden when no WeChat app id is cached, since the WeChat observer needs that
        // id. Alipay is hidden when the disableAlipay config is true.
        binding.tvWxPay.visibility =
                if (TextUtils.isEmpty(CacheUtils.getLoginData().getConfig(Constant.WXAPPID_KEY, ""))) View.GONE else View.VISIBLE
        binding.tvAliPay.visibility =
                if (CacheUtils.getLoginData().getConfigBoolean(Constant.disableAlipay_KEY, false)) View.GONE else View.VISIBLE
    }
}
