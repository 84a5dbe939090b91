/*
 * Builds the About screen. The back arrow pops the navigation stack, and two rows open the privacy
 * policy and the user agreement in WebviewActivity. Another row opens this app's market listing,
 * and the version row asks MineModel for the latest version, then either prompts an update or
 * shows a toast. MineModel is scoped to the host activity, so this fragment shares one instance
 * with that activity.
 */
package com.cyvilor.cmlive.ui.mine

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.cyvilor.cmlive.R
import com.cyvilor.cmlive.common.app.CmApplication
import com.cyvilor.cmlive.common.app.UrlConfig
import com.cyvilor.cmlive.common.ext.getVersionName
import com.cyvilor.cmlive.common.ext.showUpdate
import com.cyvilor.cmlive.databinding.BaseAboutBinding
import com.cyvilor.cmlive.ui.webview.WebviewActivity
import app.util.ToastUtil
import io.github.evnevan.fast4android.arch.AbstractFragment

class MineAboutFragment : AbstractFragment<BaseAboutBinding>() {

    private val model by activityViewModels<MineModel>()

    override fun getLayoutId(): Int = R.layout.fragment_mine_about

    override fun initVariables(savedInstanceState: Bundle?) {
        // Header views are found by id, not through the binding; requireView throws if the view is
        // not yet created.
        requireView().findViewById<ImageView>(R.id.ivBack).setOnClickListener {
            findNavController().navigateUp()
        }

        requireView().findViewById<TextView>(R.id.tvTitle).text = "关于我们"

        dataBinding.privacyView.setOnClickListener {
            WebviewActivity.start(requireContext(), UrlConfig.instance.privacyPolicyUrl, "隐私政策")
        }
        dataBinding.goView.setOnClickListener {
            WebviewActivity.start(requireContext(), UrlConfig.instance.agreementUrl, "用户协议")
        }

        // Opens this app's page in the installed app market
        dataBinding.userView.setOnClickListener {
            // If no app handles the market scheme, startActivity throws, and the catch shows a
            // toast instead of crashing.
            try {
                val uri = Uri.parse("market://details?id=" + requireContext().packageName)
                val it = Intent(Intent.ACTION_VIEW, uri)
                it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(it)
            } catch (e: Exception) {
                Toast.makeText(requireContext(), "您的手机没有安装Android应用市场", Toast.LENGTH_SHORT)
                    .show()
                e.printStackTrace()
            }
        }

        dataBinding.checkVersionText.setOnClickListener {
            model.checkVersion {
                // This is a plain string inequality, not a version ordering: a server edition
                // "1.0.9" against a local "1.1.0" still triggers showUpdate.
                if (it.edition != getVersionName(CmApplication.instance)) {
                    requireActivity().showUpdate(it)
                } else {
                    ToastUtil.show("已是最新版本")
                }
            }
        }
        // For version name "1.2.0" this shows "当前版本 V1.2.0".
        dataBinding.tvCurrentVersion.text = "当前版本 V${getVersionName(CmApplication.instance)}"
    }
}
