/*
 * Inflates the subclass's view binding by reflection, finds optional title-bar views by id and
 * manages one shared progress dialog. onCreate fixes the order: binding and content view, optional
 * EventBus registration, createObserver, title lookup, then init, so subclass init can already use
 * the title setters. useRequest ties a view model's load state to the dialog and to failure tips.
 * onDestroy releases the dialog and unregisters from EventBus.
 */
package com.ly.tool.base

import android.app.ProgressDialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.viewbinding.ViewBinding
import com.ly.tool.R
import com.ly.tool.net.RequestFailTip
import com.ly.tool.net.common.LoadState
import com.ly.tool.util.PublicUtil
import org.greenrobot.eventbus.EventBus
import java.lang.reflect.ParameterizedType

abstract class BaseActivity<VB : ViewBinding> : AppCompatActivity() {

    lateinit var binding: VB

    lateinit var context: Context

    private var loadingDialog: ProgressDialog? = null

    //自定义标题栏
    private var llReturn: View? = null
    private var ivReturn: ImageView? = null
    private var llRight: View? = null
    private var tvTitle: TextView? = null
    private var tvTitleCenter: TextView? = null
    private var tvRight: TextView? = null
    private var ivRight: ImageView? = null

    /**
     * 初始化ViewBinding
     */
    private fun initViewBinding() {
        // Works only when the subclass directly extends BaseActivity with a concrete binding
        // class; otherwise the type is not parameterized or the cast fails, binding stays unset,
        // and binding.root in onCreate throws.
        val type = javaClass.genericSuperclass
        if (type is ParameterizedType) {
            try {
                val vbClass = type.actualTypeArguments[0]
                val method = (vbClass as Class<*>).getMethod("inflate", LayoutInflater::class.java)
                // Calls the binding class's static inflate(LayoutInflater), so the layout is
                // inflated without a parent.
                binding = method.invoke(null, layoutInflater) as VB
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * 初始化标题栏
     */
    private fun initTitle() {
        // Each lookup gives null when the layout lacks that id, so every title setter below
        // becomes a no-op for layouts without the title bar.
        llReturn = findViewById(R.id.llReturn)
        ivReturn = findViewById(R.id.ivReturn)
        llRight = findViewById(R.id.llRight)
        tvTitle = findViewById(R.id.tvTitle)
        tvTitleCenter = findViewById(R.id.tvTitleCenter)
        tvRight = findViewById(R.id.tvRight)
        ivRight = findViewById(R.id.ivRight)
        setReturn()
    }

    private fun setReturn() {
        llReturn?.setOnClickListener {
            setTitleReturnClick()
        }
    }

    /**
     * Subclasses override this to change what the return area does; the listener from setReturn
     * calls it on every click.
     */
    protected open fun setTitleReturnClick() {
        onBackPressed()
    }

    /**
     * 设置右边是否可见
     */
    fun setRightShow(visible: Boolean) {
        llRight?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * 设置右边图标是否可见，true:图标，false:文字
     */
    fun setRightShowImageView(imageShow: Boolean) {
        // Showing either variant also shows the whole right area; the text/icon swap only happens
        // when both views exist.
        setRightShow(true)
        if (tvRight != null && ivRight != null) {
            tvRight!!.visibility = if (imageShow) View.GONE else View.VISIBLE
            ivRight!!.visibility = if (imageShow) View.VISIBLE else View.GONE
        }
    }

    /**
     * Does not call super, so only the custom title view changes, not the window or action bar
     * title.
     */
    override fun setTitle(title: CharSequence) {
        tvTitle?.text = title
    }

    fun setTitle(title: CharSequence, returnShow: Boolean) {
        tvTitle?.text = title
        llReturn?.visibility = if (returnShow) View.VISIBLE else View.GONE
    }

    fun setTitleCenter(title: String) {
        tvTitleCenter?.text = title
    }

    fun setTitleCenter(title: CharSequence, visible: Boolean) {
        tvTitleCenter?.text = title
        // The visible flag toggles the return area, as in setTitle(title, returnShow), not the
        // center text view.
        llReturn?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * 设置右边文字
     */
    fun setTitleRight(title: CharSequence) {
        setRightShowImageView(false)
        tvRight?.text = title
    }

    /**
     * 设置右边图标
     */
    fun setTitleRightImageView(resourceID: Int) {
        setRightShowImageView(true)
        ivRight?.setImageResource(resourceID)
    }

    /**
     * 设置标题字体粗体
     */
    fun setTitleBold() {
        tvTitle?.let {
            PublicUtil.setTextViewBold(it)
        }
        tvTitleCenter?.let {
            PublicUtil.setTextViewBold(it)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initViewBinding()
        // setContentView must come before initTitle, since the title views are looked up in this
        // content.
        setContentView(binding.root)
        context = this
        if (useEventBus()) {
            EventBus.getDefault().register(this)
        }
        createObserver()
        initTitle()
        init()
    }

    protected open fun showProgress() = showProgress("", "加载中...", true)

    protected open fun showProgress(title: String, msg: String, canCancel: Boolean) {
        // Creates the dialog once and reuses it; later calls only update its title, message and
        // cancelable flag.
        loadingDialog ?: ProgressDialog(this).also {
            loadingDialog = it
        }
        loadingDialog?.apply {
            setTitle(title)
            setMessage(msg)
            setCancelable(canCancel)
            // Skips show when already visible, so a run of Loading states keeps a single dialog on
            // screen.
            if (!isShowing)
                show()
        }
    }

    protected open fun hideProgress() {
        loadingDialog?.dismiss()
    }

    protected open fun destroyProgress() {
        hideProgress()
        // Dropping the reference after dismiss lets a later showProgress build a fresh dialog.
        loadingDialog = null
    }

    /**
     * 创建观察者
     */
    abstract fun createObserver()

    /**
     * 支持使用EventBus
     */
    protected open fun useEventBus(): Boolean = false

    abstract fun init()

    override fun onDestroy() {
        destroyProgress()
        // useEventBus should return the same value here as in onCreate, since registration and
        // unregistration each check it separately.
        if (useEventBus()) {
            EventBus.getDefault().unregister(this)
        }
        super.onDestroy()
    }

    protected open fun <E : BaseViewModel> useRequest(viewModel: E) {
        // loadState is a SingleLiveEvent, so when several owners observe the same view model only
        // one of them reacts to each state.
        viewModel.loadState.observe(this, Observer {
            when (it) {
                is LoadState.Loading -> {
                    showProgress()
                }
                is LoadState.Succeed -> {
                    hideProgress()
                }
                is LoadState.Fail -> {
                    hideProgress()
                    RequestFailTip.execute(context, it)
                }
            }
        })
    }

}
