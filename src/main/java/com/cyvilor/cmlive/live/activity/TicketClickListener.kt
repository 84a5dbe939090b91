package com.cyvilor.cmlive.live.activity

import android.view.View

internal class TicketClickListener(
    private val activity: CameraAnchorActivity,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // The coupon dialog opens only after the ticket list has loaded; the send result is
        // ignored.
        activity.liveModel.requestTicketList { ticketListBean ->
            LiveDialogs.showCoupons(activity, ticketListBean.list) { id ->
                activity.liveModel.sendCoupon(id) { }
            }
        }
    }
}
