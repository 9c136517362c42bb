/*
 * Gives fragments the same binding, title and progress helpers as the activity base, but ties them
 * to the view lifecycle: onCreateView inflates the binding reflectively, registers with EventBus
 * if asked, then runs createObserver, title lookup and init before returning the root.
 * onDestroyView clears the binding, drops the progress dialog and unregisters. The title's return
 * area falls back to the callback stored by setBackPressCallback, which also hooks the activity's
 * back dispatcher. useRequest and its two aliases link a view model's load state to the dialog and
 * to failure tips.
 */
package com.ly.tool.base

import android.app.ProgressDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.viewbinding.ViewBinding
import com.ly.tool.R
import com.ly.tool.net.RequestFailTip
import com.ly.tool.net.common.LoadState
import org.greenrobot.eventbus.EventBus
import java.lang.reflect.ParameterizedType

abstract class BaseFragment<VB : ViewBinding> : Fragment() {

    /**
     * Only non-null between onCreateView and onDestroyView. binding throws outside that window.
     */
    private var _binding: VB? = null

    protected val binding: VB get() = _binding!!

    private var loadingDialog: ProgressDialog? = null

    /**
     * Read at click time by the return listener, so setting it after the title views are bound
     * still takes effect.
     */
    private var backCallback: (() -> Unit)? = null

    //自定义标题栏
    private var llReturn: View? = null
    private var llRight: View? = null
    private var tvTitleCenter: TextView? = null
    private var tvRight: TextView? = null
    private var ivRight: ImageView? = null

    /**
     * 绑定标题
     */
    private fun bindTitleViews(root: View) {
        // Lookups run on the binding root because getView() is still null inside onCreateView;
        // missing ids give null and turn the title setters into no-ops.
        llReturn = root.findViewById(R.id.llReturn)
        llRight = root.findViewById(R.id.llRight)
        tvTitleCenter = root.findViewById(R.id.tvTitleCenter)
        tvRight = root.findViewById(R.id.tvRight)
        ivRight = root.findViewById(R.id.ivRight)
        // Installs the default listener, which has no onReturn and so defers to backCallback.
        setTitleReturn()
    }

    /**
     * 初始化ViewBinding
     */
    private fun initViewBinding() {
        val type = javaClass.genericSuperclass
        if (type is ParameterizedType) {
            try {
                val vbClass = type.actualTypeArguments[0]
                // Uses the fragment's own layoutInflater rather than the inflater passed to
                // onCreateView and inflates without a parent; the subclass must directly extend
                // BaseFragment with a concrete binding class.
                val method = (vbClass as Class<*>).getMethod("inflate", LayoutInflater::class.java)
                _binding = method.invoke(null, layoutInflater) as VB
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    protected open fun showProgress() = showProgress("", "加载中...", true)

    protected open fun showProgress(title: String, msg: String, canCancel: Boolean) {
        // One dialog is created lazily and reused; repeated calls only update its title, message
        // and cancelable flag.
        loadingDialog ?: ProgressDialog(context).also {
            loadingDialog = it
        }
        loadingDialog?.apply {
            setTitle(title)
            setMessage(msg)
            setCancelable(canCancel)
            if (!isShowing)
                show()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        initViewBinding()
        // onCreateView can run several times for one fragment instance, for example when it
        // returns from the back stack, so the check prevents a second registration, which EventBus
        // rejects.
        if (useEventBus() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        createObserver()
        // Titles are bound before init so subclass init can call the title setters.
        bindTitleViews(binding.root)
        init()
        return binding.root
    }

    override fun onDestroyView() {
        // Cleared first, so nothing later in teardown can reach the destroyed views through
        // binding.
        _binding = null
        destroyProgress()
        // Pairs with the registration in onCreateView, so a fragment on the back stack stops
        // receiving events until its view is recreated.
        if (useEventBus() && EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onDestroyView()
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

    /**
     * 提供 Fragment 友好的返回键回调（委托到 Activity）
     */
    fun setBackPressCallback(onBack: () -> Unit) {
        backCallback = onBack
        // viewLifecycleOwner ties the callback to the current view, so it is removed when the view
        // is destroyed and must be added again for a new view; the dispatcher runs only the most
        // recently added enabled callback, so a repeat call shadows earlier ones.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    onBack.invoke()
                }
            })
    }

    protected open fun hideProgress() {
        loadingDialog?.dismiss()
    }

    protected open fun destroyProgress() {
        hideProgress()
        loadingDialog = null
    }

    protected open fun <E : BaseViewModel> useRequest(viewModel: E) {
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
                    RequestFailTip.execute(requireContext(), it)
                }
            }
        })
    }

    /**
     * Both aliases behave exactly like useRequest.
     */
    protected fun <E : BaseViewModel> registerReceive(viewModel: E) = useRequest(viewModel)

    protected fun <E : BaseViewModel> observeViewModel(viewModel: E) = useRequest(viewModel)

    /** No-op hooks kept for subclasses that override them. */
    open fun clearFindViewCache() {}

    open fun clearViewCache() {}

    /**
     * Replaces the listener set in bindTitleViews; passing a lambda gives this screen its own
     * return action instead of backCallback.
     */
    fun setTitleReturn(onReturn: (() -> Unit)? = null) {
        llReturn?.setOnClickListener {
            // A non-null onReturn always wins, because its Unit result is non-null. With neither
            // onReturn nor backCallback set, the click does nothing.
            onReturn?.invoke() ?: backCallback?.invoke()
        }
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
        // Showing either variant also shows the right area; the text/icon swap needs both views.
        setRightShow(true)
        if (tvRight != null && ivRight != null) {
            tvRight!!.visibility = if (imageShow) View.GONE else View.VISIBLE
            ivRight!!.visibility = if (imageShow) View.VISIBLE else View.GONE
        }
    }

    fun setTitleCenter(title: String) {
        tvTitleCenter?.text = title
    }

    /**
     * 设置右边文字
     */
    fun setTitleRight(title: CharSequence) {
        setRightShowImageView(false)
        tvRight?.text = title
    }
}
