/*
 * Sets up the app's main screen. During initVariables it makes the status bar transparent, starts
 * an MQTT session unless c.f().d() is already true, asks the shared model for version info, and
 * builds a four-tab bottom bar. The tab layout view is stored on the activity-scoped MineModel.
 * onResume reads an "index" preference, switches to that tab when it is above zero, and writes 0
 * back so the jump happens only once.
 */
package ui

import android.os.Bundle
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.activityViewModels
import com.cyvilor.cmlive.R
import com.cyvilor.cmlive.common.app.CmApplication
import com.cyvilor.cmlive.common.app.UrlConfig
import com.cyvilor.cmlive.common.ext.getVersionName
import com.cyvilor.cmlive.common.ext.showUpdate
import com.cyvilor.cmlive.common.local.UserRepository
import com.cyvilor.cmlive.common.utils.DeviceUtils
import com.cyvilor.cmlive.common.utils.LogUtils
import com.cyvilor.cmlive.common.utils.SpUtils
import com.cyvilor.cmlive.ui.MineFragment
import com.cyvilor.cmlive.ui.live.LiveCreateFragment
import com.cyvilor.cmlive.ui.mine.MineModel
import com.cyvilor.cmlive.ui.webview.WebviewFragment
import com.mqtt.sdk.c
import io.github.evnevan.base.util.FastStatusBarHelper
import io.github.evnevan.bottomnavlayout.FastBottomTabLayout
import io.github.evnevan.bottomnavlayout.FastBottomTabAdapter
import io.github.evnevan.fast4android.arch.AbstractFragment
import kotlinx.android.synthetic.main.fragment_main.*

class MainFragment : AbstractFragment<ViewDataBinding>() {

    // Scoped to the host activity, so every fragment of that activity using activityViewModels
    // gets this same MineModel instance.
    private val model by activityViewModels<MineModel>()

    override fun getLayoutId(): Int = R.layout.fragment_main

    override fun initVariables(savedInstanceState: Bundle?) {
        //沉浸式状态栏(去黑底)
        FastStatusBarHelper.setStatusBarTransparent(requireActivity())

        connectMqtt()

        // Any edition that differs from the installed version name triggers the update prompt,
        // whether it is higher or lower; only an exact string match shows nothing.
        model.checkVersion {
            if (it.edition!= getVersionName(CmApplication.getInstance())){
                requireActivity().showUpdate(it)
            }
        }

        initBottomTabLayout(savedInstanceState)
    }

    private fun connectMqtt() {
        var log = "MQTT的连接状态--" + c.f().d()
        LogUtils.logError(log)
        // When this is true, the uuid, token and topic setup below is skipped entirely.
        if (c.f().d()) {
            return
        }
        val uuid: String = DeviceUtils.getUuid(CmApplication.getInstance())
        val token: String = UserRepository.getInstanceLazy().token2
        // With no logged-in user, uid falls back to an empty string, so the device-status topic
        // ends at its trailing slash.
        val uid = UserRepository.getInstanceLazy().getLoginBean()?.uid ?: ""
        val topics = com.mqtt.sdk.topic.a()
        //设备状态
        topics.b("/cmshibo/devie_status/" + uid)
        //命令
        topics.a("/{productKey}/{deviceName}/user/iot/cmd")
        //升级
        topics.d("/{productKey}/{deviceName}/user/iot/update")
        //上传
        topics.e("/{productKey}/{deviceName}/user/iot/publish/uploadInfo")
        //反馈
        topics.c("/{productKey}/{deviceName}/user/iot/publish/playFeedback")
        c.f().a(false)
        // Captured immediately before the connect call and passed into MqttCallback together with
        // it.
        val startTime = System.currentTimeMillis()
        // The connect call receives the application context, the device uuid, the stored token and
        // the topic set built above.
        c.f().a(CmApplication.getInstance(), "1007", "ssl://live-mqtt.broker.example:8883", uuid, token, topics, MqttCallback(startTime))
    }

    private fun initBottomTabLayout(savedInstanceState: Bundle?) {
        val list = listOf(
            FastBottomTabAdapter.item(requireActivity().applicationContext) {
                this.title("首页")
                this.normalIcon(R.mipmap.ic_tabbar_list_n)
                this.selectedIcon(R.mipmap.ic_tabbar_list_p)
                this.selectedColor(R.color.colorPrimary)
                this.normalColor(R.color.color_AEACAC)
                    fragment(LiveCreateFragment())
            }
            ,FastBottomTabAdapter.item(requireActivity().applicationContext) {
                this.title("学院")
                this.normalIcon(R.mipmap.ic_tabbar_book_n)
                this.selectedIcon(R.mipmap.ic_tabbar_book_p)
                this.selectedColor(R.color.colorPrimary)
                this.normalColor(R.color.color_AEACAC)
                this.fragment(WebviewFragment.newInstance(UrlConfig.instance.getCollegeUrl(),"视播学院"))

            },
            FastBottomTabAdapter.item(requireActivity().applicationContext) {
                this.title("消息")
                this.normalIcon(R.mipmap.ic_tabbar_msg_n)
                this.selectedIcon(R.mipmap.ic_tabbar_msg_p)
                this.selectedColor(R.color.colorPrimary)
                this.normalColor(R.color.color_AEACAC)
                this.fragment(WebviewFragment.newInstance(UrlConfig.instance.getChatUserListUrl()))

            },
            FastBottomTabAdapter.item(requireActivity().applicationContext) {
                this.title("店铺")
                this.normalIcon(R.mipmap.ic_tabbar_mine_n)
                this.selectedIcon(R.mipmap.ic_tabbar_mine_p)
                this.selectedColor(R.color.colorPrimary)
                this.normalColor(R.color.color_AEACAC)
                this.fragment(MineFragment())
            })
        // Assigned before setup, so the shared model holds the same view instance the adapter is
        // attached to.
        model.tabLayout = bottomNavLayout
        // Uses parentFragmentManager, so the tab fragments are managed by the manager that owns
        // this fragment rather than by its child manager.
        val adapter = FastBottomTabAdapter(this.parentFragmentManager, list)
        bottomNavLayout.setup(adapter, container)
    }

    override fun onResume() {
        super.onResume()
        // The default 0 means no pending jump. Because 0 is also the first tab, only positive
        // values switch tabs.
        val index = SpUtils.getDefault().getInt("index",0)
        if (index>0){
            bottomNavLayout.currentPosition=index
            // Resetting after use limits the switch to one resume. For example, a stored 2 opens
            // the third tab and then 0 is saved.
            SpUtils.getDefault().putInt2("index",0)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
