/*
 * Hosts a web page in a fragment through AgentWeb and exposes a JavaScript bridge so the page can
 * read and change app state. initVariables reads url, title and textZoom from the arguments set by
 * newInstance, builds the AgentWeb instance, loads the url, and then applies settings and a
 * keyboard listener. WebViewClientImpl drives the page-state layout from load callbacks and
 * records each page's URL in currentUrl. JsBridge compares that URL's origin with the origin of
 * the first URL before it returns or replaces user data. The file chooser callback is stored in
 * filePathCallback and answered later in onActivityResult.
 */
package com.cyvilor.cmlive.ui.webview

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Rect
import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewTreeObserver
import android.webkit.JavascriptInterface
import android.webkit.SslErrorHandler
import android.webkit.ValueCallback
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.activityViewModels

import com.cyvilor.cmlive.R
import com.cyvilor.cmlive.common.bean.LoginBean
import com.cyvilor.cmlive.common.ext.selectPicture
import com.cyvilor.cmlive.common.local.UserRepository
import com.cyvilor.cmlive.common.utils.JsonUtils
import com.cyvilor.cmlive.common.utils.WechatShareManager
import com.cyvilor.cmlive.ui.mine.MineModel
import com.cyvilor.cmlive.ui.notice.NoticeActivity
import com.google.gson.Gson
import com.just.agentweb.AgentWeb
import com.just.agentweb.WebChromeClient
import com.just.agentweb.WebViewClient
import com.luck.picture.lib.PictureSelector

import app.util.AppContext

import io.github.evnevan.base.util.FastStatusBarHelper
import io.github.evnevan.fast4android.arch.AbstractFragment
import io.github.evnevan.pomelo.state.PageState
import io.github.evnevan.pomelo.state.PageStateObservable
import io.github.evnevan.pomelo.state.PomeloPageStateLayout

import java.io.File

class WebviewFragment : AbstractFragment<ViewDataBinding>(), View.OnClickListener {

    companion object {
        /**
         * Packs the arguments that initVariables later reads with !!, so a fragment built any
         * other way without the url and title keys makes initVariables throw. textZoom is a
         * WebSettings percentage, and 100 leaves text at its normal size.
         */
        fun newInstance(url: String, title: String = "", textZoom: Int = 100): WebviewFragment {
            val fragment = WebviewFragment()
            val bundle = Bundle()
            bundle.putString("url", url)
            bundle.putString("title", title)
            bundle.putInt("textZoom", textZoom)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Created and bound to the page-state layout in initVariables; it starts in LOADING until
     * WebViewClientImpl moves it.
     */
    private lateinit var pageStateObservable: PageStateObservable

    /**
     * Assigned in initVariables; the lifecycle overrides, the keyboard listener and the bridge all
     * use it after that.
     */
    lateinit var agentWeb: AgentWeb
    private var loading: Boolean = false
    /**
     * Holds the pending answer for the page's file input. WebView expects each callback to receive
     * exactly one onReceiveValue, so every path that drops it first passes a result or null.
     */
    private var filePathCallback: ValueCallback<Array<Uri>?>? = null
    /**
     * Reset to true in onPageStarted and set to false by onReceivedError, so onPageFinished knows
     * whether any error happened during the current load.
     */
    private var loadSuccess = true
    /**
     * Origin of the url argument, fixed in initVariables; the bridge compares later pages against
     * it.
     */
    private var trustedOrigin: String? = null
    /**
     * Written from WebViewClientImpl on the main thread and read by JsBridge methods, which
     * WebView calls on its own thread, hence the volatile.
     */
    @Volatile
    private var currentUrl: String? = null

    private fun originOf(u: String?): String? =
        u?.let { Uri.parse(it) }?.let { "${it.scheme}://${it.host}:${it.port}" }

    /**
     * True only when the page now shown has exactly the same scheme, host and port string as the
     * url the fragment was opened with; a null currentUrl gives false.
     */
    private fun isTrustedPage(): Boolean {
        val origin = originOf(currentUrl) ?: return false
        return origin == trustedOrigin
    }

    /**
     * Shared with the host activity, so other screens reach this fragment and the tab layout
     * through it.
     */
    private val model by activityViewModels<MineModel>()

    override fun getLayoutId(): Int = R.layout.activity_web_view

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any other outcome, including a cancelled picker, must still answer the pending callback,
        // which the else branch does with null.
        if (resultCode == Activity.RESULT_OK && requestCode == 258 && data != null) {
            val selectList = PictureSelector.obtainMultipleResult(data)//拿到图片
            // Uses cutPath when the picker returned one and compressPath otherwise, and always
            // takes the first selected item only.
            val path = if (selectList[0].cutPath == null) {
                selectList[0].compressPath
            } else {
                selectList[0].cutPath
            }
            Log.e("Fq", path)
            if (filePathCallback != null) {
                val uri = Uri.fromFile(File(path))
                filePathCallback!!.onReceiveValue(arrayOf(uri))
            }
            filePathCallback = null
        } else {
            filePathCallback?.onReceiveValue(null)
            filePathCallback = null
        }
    }

    override fun onDestroy() {
        agentWeb.webLifeCycle.onDestroy()
        super.onDestroy()
    }

    /**
     * Keeps model.webviewFragment pointing at this fragment only while it is visible, so code that
     * reads the model finds null while the page is hidden.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        if (hidden) {
            model.webviewFragment = null
        } else {
            model.webviewFragment = this
        }

        super.onHiddenChanged(hidden)
    }

    override fun onPause() {
        agentWeb.webLifeCycle.onPause()
        super.onPause()
    }

    override fun onResume() {
        agentWeb.webLifeCycle.onResume()
        super.onResume()
    }

    /**
     * Order matters here: the origin and currentUrl are set before go(url) starts loading, and
     * setupWebSettings and setupKeyboardListener need agentWeb, so they run after createAgentWeb.
     */
    override fun initVariables(savedInstanceState: Bundle?) {
        model.webviewFragment = this

        val llRoot = requireView().findViewById<FrameLayout>(R.id.llRoot)
        // Pushes the content down by the status bar's height.
        llRoot.setPadding(0, FastStatusBarHelper.getStatusBarHeight(requireActivity()), 0, 0)

        // 初始化页面状态切换
        pageStateObservable = PageStateObservable(PageState.LOADING)
        val loadLayout = requireView().findViewById<PomeloPageStateLayout>(R.id.pageStateLayout)
        pageStateObservable.bind(loadLayout)

        val title = arguments?.getString("title")!!
        val url = arguments?.getString("url")!!
        trustedOrigin = originOf(url)
        currentUrl = url
        val textZoom = arguments?.getInt("textZoom", 100)!!

        // With a title, the top bar is shown and its back button steps back in the web history.
        // Without one, the bar is hidden and the status bar is made transparent with light styling
        // so the page draws under it.
        if (!TextUtils.isEmpty(title)) {
            requireView().findViewById<View>(R.id.topbar).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tvTitle).text = title
            requireView().findViewById<ImageView>(R.id.ivBack).setOnClickListener {
                agentWeb.back()
            }
        } else {
            requireView().findViewById<View>(R.id.topbar).visibility = View.GONE

            FastStatusBarHelper.setStatusBarTransparent(requireActivity())
            FastStatusBarHelper.applyLightStatusBar(requireActivity())
        }

        agentWeb = AgentWeb.with(this)
            .setAgentWebParent(requireView().findViewById(R.id.container), LinearLayout.LayoutParams(-1, -1))
            .closeIndicator()
            .setWebViewClient(WebViewClientImpl())
            .setWebChromeClient(object : WebChromeClient() {
                // Answers any chooser still pending with null before storing the new callback,
                // then opens the picture selector. Returning true tells WebView the chooser is
                // handled here, so the callback must later be answered in onActivityResult or in
                // the block given to selectPicture.
                override fun onShowFileChooser(
                    webView: WebView,
                    filePathCallback: ValueCallback<Array<Uri>?>,
                    fileChooserParams: android.webkit.WebChromeClient.FileChooserParams
                ): Boolean {
                    this@WebviewFragment.filePathCallback?.onReceiveValue(null)
                    this@WebviewFragment.filePathCallback = filePathCallback

                    selectPicture {
                        this@WebviewFragment.filePathCallback?.onReceiveValue(null)
                        this@WebviewFragment.filePathCallback = null
                    }
                    return true
                }
            }).createAgentWeb()
            .ready()
            .go(url)

        setupWebSettings(agentWeb, textZoom)
        setupKeyboardListener(requireActivity())
    }

    @SuppressLint("SetJavaScriptEnabled", "JavascriptInterface")
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private fun setupWebSettings(web: AgentWeb, textZoom: Int) {
        // Registers JsBridge under the name beeJsObj, which page script uses to call the methods
        // marked @JavascriptInterface.
        web.jsInterfaceHolder.addJavaObject("beeJsObj", JsBridge(requireActivity()))
        val webSettings = web.agentWebSettings.webSettings
        webSettings.javaScriptEnabled = true
        webSettings.useWideViewPort = true
        webSettings.loadWithOverviewMode = true
        // Applies the percentage from the arguments; for example, 120 makes text 20 percent
        // larger.
        webSettings.textZoom = textZoom
        webSettings.setSupportZoom(true)           // 支持缩放
        webSettings.builtInZoomControls = false     // 设置内置的缩放控件，若为false，则该WebView不可缩放
        webSettings.displayZoomControls = false  // 隐藏原生的缩放控件

        webSettings.domStorageEnabled = true
        webSettings.loadsImagesAutomatically = true        //支持自动加载图片
        webSettings.defaultTextEncodingName = "utf-8"       //设置编码格式
    }

    /**
     * 监听软键盘
     * 当软键盘隐藏时候 手动模糊当前WebView的输入框
     */
    fun setupKeyboardListener(activity: Activity) {
        val decorView = activity.window.decorView
        // The listener is added to the activity's decor view, so it reacts to layout changes
        // anywhere in the window, not just in this fragment.
        decorView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                val r = Rect()
                decorView.getWindowVisibleDisplayFrame(r)
                //计算可视区域高度与当前视图高度的比例
                val rate = r.run { (bottom - top).toDouble() / decorView.height.toDouble() }
                //若比例大于0.8，说明键盘被隐藏，小于0.8，说明键盘显示中
                val isOpen = rate < 0.8
                // A visible frame of 1950 pixels in a 2000-pixel decor view gives 0.975, which is
                // not below 0.8, so androidBlur is called. With the keyboard up, 1300 of 2000
                // gives 0.65 and nothing is called. The check runs on every global layout, so the
                // page's androidBlur runs each time the layout changes while the keyboard is down.
                if (!isOpen) {
                    agentWeb.jsAccessEntrace.quickCallJs("androidBlur")
                }

            }

        })
    }

    /**
     * Methods run on a WebView thread rather than the main thread, so every view change is posted
     * with runOnUiThread. The activity parameter is not stored; calls go through requireActivity,
     * which throws once the fragment is detached.
     */
    inner class JsBridge(activity: FragmentActivity) {

        @JavascriptInterface
        fun getStatusBarHeight(): Int {
            return FastStatusBarHelper.getStatusBarHeight(requireActivity())
        }

        @JavascriptInterface
        fun isDetail(isDetail: String) {
            requireActivity().runOnUiThread {
                // toBoolean treats only true, in any letter case, as true; a value such as 1 hides
                // the back button and shows the tab layout.
                model.tabLayout?.visibility = if (isDetail.toBoolean()) View.GONE else View.VISIBLE
                requireView().findViewById<ImageView>(R.id.ivBack).visibility =
                    if (isDetail.toBoolean()) View.VISIBLE else View.GONE
            }
        }

        @JavascriptInterface
        fun setTitle(title: String) {
            // Empty titles are ignored, so the current title is kept.
            if (title.isNotEmpty()) {
                requireActivity().runOnUiThread {
                    requireView().findViewById<TextView>(R.id.tvTitle)?.text = title
                }
            }
        }

        @JavascriptInterface
        fun getUser(): String {
            // Returns an empty string instead of user JSON whenever the shown page's origin
            // differs from the starting one, for example after navigating to another host.
            if (!isTrustedPage()) return ""
            return Gson().toJson(UserRepository.getInstance().getUser())
        }

        @JavascriptInterface
        fun goNotice() {
            // Starts the activity from the application context, which needs FLAG_ACTIVITY_NEW_TASK
            // because that context is not an activity.
            val intent = Intent(AppContext.CONTEXT, NoticeActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            AppContext.CONTEXT.startActivity(intent)
        }

        @JavascriptInterface
        fun closePage() {
            requireActivity().finish()
        }

        @JavascriptInterface
        fun recharge() {
            // Launches the mini program and then closes the host activity.
            WechatShareManager.instance.launchMiniProgram()
            requireActivity().finish()
        }

        @JavascriptInterface
        fun updateUserInfo(json: String) {
            // Ignores updates from pages whose origin differs from the starting one without any
            // notice; otherwise the parsed LoginBean replaces the stored login.
            if (!isTrustedPage()) return
            val bean = JsonUtils.fromJson2(json, LoginBean::class.java)
            UserRepository.getInstance().setLoginBean(bean)
        }

    }

    inner class WebViewClientImpl : WebViewClient() {

        /**
         * Switches to the page content only when no error was reported since the matching
         * onPageStarted; after an error, whatever state was set earlier stays.
         */
        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            loading = false
            if (loadSuccess) {
                pageStateObservable.setPageState(PageState.ORIGIN)
            }
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            // Records the new URL and clears the error flag for this load.
            currentUrl = url
            loadSuccess = true
            loading = true
            super.onPageStarted(view, url, favicon)
        }

        override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
            super.onReceivedError(view, errorCode, description, failingUrl)
            loadSuccess = false
            // Only a failed host lookup shows the network-error view; other errors just keep
            // onPageFinished from revealing the page, so the layout stays in its current state.
            when (errorCode) {
                android.webkit.WebViewClient.ERROR_HOST_LOOKUP -> {
                    pageStateObservable.setPageState(PageState.NETWORK_ERROR)
                }
                else -> {

                }
            }
        }

        override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
            super.onReceivedSslError(view, handler, error)
            // The load is cancelled on any certificate error instead of continuing.
            handler?.cancel()
        }

    }

    override fun onClick(v: View) {

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
