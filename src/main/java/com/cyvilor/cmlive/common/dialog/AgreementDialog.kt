/*
 * Configures a shared two-button dialog in its initializer. Declining finishes the hosting
 * activity and accepting only dismisses the dialog. Back and outside taps cannot cancel it.
 */
package com.cyvilor.cmlive.common.dialog

/**
 * Shown on the first start: the seller agrees to the user agreement and the privacy policy, or
 * leaves the app.
 */
class AgreementDialog : CommonFragmentDialog() {

    init {
        setTitle("用户协议和隐私政策")
        setMessage("欢迎使用！在使用前，请您仔细阅读《用户协议》和《隐私政策》，了解我们如何收集、使用和保护您的信息。您同意后即可开始使用。")
        setNegativeText("不同意")
        setPositiveText("同意")
        setNegativeListener { activity?.finish() }
        setPositiveListener { it.dismissAllowingStateLoss() }
        isCancelable = false
    }
}
