/*
 * WeChat's SDK opens this activity with a payment result in the intent. onCreate and onNewIntent
 * pass each intent to IWXAPI, which calls back onResp with the result. The error code is then
 * posted on the default EventBus and the activity closes. An intent the SDK cannot handle closes
 * it without posting anything.
 */
package com.dravetix.exifmodification.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.ly.tool.constants.Constant
import com.ly.tool.net.eventbus.PayResultEventBus
import com.ly.tool.util.CacheUtils
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import org.greenrobot.eventbus.EventBus

/** Receives WeChat's pay result and passes it to the pay screen as a PayResultEventBus. */
class WXPayEntryActivity : Activity(), IWXAPIEventHandler {
    private lateinit var api: IWXAPI

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The app id comes from the cached login config under WXAPPID_KEY.
        api = WXAPIFactory.createWXAPI(this, CacheUtils.getLoginData().getConfig(Constant.WXAPPID_KEY, ""))
        if (!api.handleIntent(intent, this)) finish()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replaces the stored intent so that later getIntent calls see the newest result.
        setIntent(intent)
        if (!api.handleIntent(intent, this)) finish()
    }

    override fun onReq(req: BaseReq?) {
    }

    override fun onResp(resp: BaseResp?) {
        // A null response is reported as ERR_COMM, so subscribers always receive some code.
        EventBus.getDefault().post(PayResultEventBus(resp?.errCode ?: BaseResp.ErrCode.ERR_COMM))
        finish()
    }
}
