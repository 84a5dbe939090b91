/*
 * Gates seller actions on UserRepository.userType. Status 1 returns true at once; any other status
 * shows a ThemeDialog and returns false. Statuses 2, 3 and 4 each set their own message and button
 * texts, and a null text leaves that button out. The positive button dismisses the dialog and
 * opens the registration web page.
 */
package com.cyvilor.cmlive.common.utils

import android.content.Context
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import com.cyvilor.cmlive.R
import com.cyvilor.cmlive.common.app.UrlConfig
import com.cyvilor.cmlive.common.dialog.AbstractDialogFragment
import com.cyvilor.cmlive.common.dialog.CommonFragmentDialog
import com.cyvilor.cmlive.common.dialog.ThemeDialog
import com.cyvilor.cmlive.common.local.UserRepository
import com.cyvilor.cmlive.ui.webview.WebviewActivity

class AuthDialogUtil {
  companion object {

    fun checkNeedShowAuthDialog(ctx: Context,
                                fragmentManager: FragmentManager): Boolean {
      val progressStatus = UserRepository.instance.userType
      if (progressStatus == 1) {
        return true
      }
      ThemeDialog {
        this.setTitle("提示")
        setPositiveColor(ContextCompat.getColor(ctx, R.color.colorPrimary))

        // For a status outside 2, 3 and 4, the dialog still shows, but without a message or button
        // texts set here.
        when (progressStatus) {
          2 -> {
            setMessage("您还未开通店铺 请前往开通")
            setNegativeText("暂不开通")
            setPositiveText("马上开通")
          }
          3 -> {
            setMessage("资料正在审核中 请在收到短信后进行操作")
            setNegativeText("我知道了")
            setPositiveText(null)
          }
          4 -> {
            setMessage("资料审核失败，请重新上传")
            setNegativeText(null)
            setPositiveText("重新上传")
          }
        }
        setPositiveListener(object : AbstractDialogFragment.OnPositiveClickListener<CommonFragmentDialog> {
          override fun onClick(dialog: CommonFragmentDialog) {
            // Dismissing while allowing state loss avoids an exception if the activity has already
            // saved its state.
            dialog.dismissAllowingStateLoss()
            WebviewActivity.start(ctx, UrlConfig.instance.registerAppUrl, "注册")
          }
        })
      }.show(fragmentManager, ThemeDialog::class.java.simpleName)
      return false
    }
  }
}
