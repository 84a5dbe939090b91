/*
 * On click, fetches tickets through liveModel, shows them with showCoupons, and relates the chosen
 * ticket id, ignoring the relate result.
 */
package com.cyvilor.cmlive.live.activity

import android.view.View

internal class TicketClickListener(
    private val activity: CameraAnchorActivity,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        activity.liveModel.ticketList { ticketListBean ->
            activity.showCoupons(ticketListBean.list) { id ->
                activity.liveModel.relateTicket(id) { }
            }
        }
    }
}
