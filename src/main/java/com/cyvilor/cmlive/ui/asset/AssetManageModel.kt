/*
 * Serves the asset, income, cashout and benefit screens by sending requests through the app's
 * Retrofit API service. Each request goes through the project's scheduler extension and is bound
 * to this model's lifetime with AutoDispose. Paged lists hand their stream to a caller's
 * LoadObserver. Single fetches wrap a ResultObserver that calls the caller's callback only on
 * success. Some requests read state held on the model (orderId, time and the filter fields), so
 * callers must set these before calling. resetFilters puts the filter fields back to their
 * defaults.
 */
package com.cyvilor.cmlive.ui.asset

import androidx.lifecycle.MutableLiveData
import com.cyvilor.cmlive.bus.ResultObserver
import com.cyvilor.cmlive.common.bean.AgreementItemBean
import com.cyvilor.cmlive.common.bean.ApplyedQuotaListBean
import com.cyvilor.cmlive.common.bean.BenefitDayListBean
import com.cyvilor.cmlive.common.bean.BenefitListBean
import com.cyvilor.cmlive.common.bean.CashoutListBean
import com.cyvilor.cmlive.common.bean.DayDetailIncomeBean
import com.cyvilor.cmlive.common.bean.DetailListBean
import com.cyvilor.cmlive.common.bean.IncomeMonthDetailListBean
import com.cyvilor.cmlive.common.bean.IncomeMonthsListBean
import com.cyvilor.cmlive.common.bean.IntegralsInfoBean
import com.cyvilor.cmlive.common.bean.InvitRewardInfoBean
import com.cyvilor.cmlive.common.bean.OrderDetailBean
import com.cyvilor.cmlive.common.bean.PromotionIndexBean
import com.cyvilor.cmlive.common.bean.ShowDataBean
import com.cyvilor.cmlive.common.ext.ioAsyncScheduler2
import com.cyvilor.cmlive.common.ext.ioAsyncSchedulerObservable
import com.cyvilor.cmlive.common.ext.mapDataObservable
import com.cyvilor.cmlive.common.init.AutoDisposeViewModel
import com.cyvilor.cmlive.common.utils.DateUtils
import com.cyvilor.cmlive.net.RetrofitClient
import com.uber.autodispose.AutoDispose
import io.github.evnevan.pomelo.pager.rx.LoadObserver
import app.util.ToastUtil

class AssetManageModel : AutoDisposeViewModel() {

  var queryType = 0
  var queryStatus = 0
  var tipText = ""

  /**
   * Starts at the current month in "yyyy-MM" form. loadBenefits reads it with !!, so it must never
   * be set to null.
   */
  val time = MutableLiveData(DateUtils.format(System.currentTimeMillis(), "yyyy-MM"))

  private val assetService = RetrofitClient.getApiService()

  /**
   * These are lateinit and nothing in this class assigns them, so reading one before some caller
   * sets it throws UninitializedPropertyAccessException.
   */
  lateinit var creditQuota: String
  lateinit var agreement: List<AgreementItemBean>
  lateinit var integralsPopt: String

  /**
   * Passed as beginDay and endDay by loadBenefitDays. An empty string is the cleared state that
   * resetFilters restores.
   */
  var filterStart = ""
  var filterEnd = ""

  /**
   * loadOrderDetail takes the order from this field rather than from a parameter, so set it before
   * calling.
   */
  var orderId = ""

  /**
   * The page number goes straight to the service. The LoadObserver gets both results and errors,
   * and the subscription is dropped when this model's scope ends.
   */
  fun loadCashoutList(page: Int, load: LoadObserver<CashoutListBean>) {
    assetService.cashoutList(page).mapDataObservable()
        .ioAsyncSchedulerObservable()
        .`as`(AutoDispose.autoDisposable(this))
        .subscribe(load)
  }

  fun loadApplyedQuotaList(successCallback: (ApplyedQuotaListBean) -> Unit) {
    assetService.applyedQuotaList()
        .mapDataObservable()
        .ioAsyncSchedulerObservable()
        .`as`(AutoDispose.autoDisposable(this))
        .subscribe(ResultObserver {
          // Passing the callback as a function reference is the same as the lambda form used in
          // showData. Failures never reach the callback.
          onSuccess(successCallback)
        })
  }

  fun loadIncomeMonths(page: Int, load: LoadObserver<IncomeMonthsListBean>) {
    assetService.incomeMonthsList(page).mapDataObservable()
        .ioAsyncSchedulerObservable()
        .`as`(AutoDispose.autoDisposable(this))
        .subscribe(load)
  }

  fun loadInvitRewards(page: Int, load: LoadObserver<InvitRewardInfoBean>) {
    assetService.invitRewardInfo(page).mapDataObservable()
        .ioAsyncSchedulerObservable()
        .`as`(AutoDispose.autoDisposable(this))
        .subscribe(load)
  }

  fun showData(successCallback: (ShowDataBean) -> Unit) {
    assetService.showData().mapDataObservable()
        .ioAsyncSchedulerObservable()
        .`as`(AutoDispose.autoDisposable(this))
        .subscribe(ResultObserver {
          onSuccess {
            successCallback(it)
          }
        })
  }

  /**
   * This call skips mapDataObservable and works on the raw response. On success it shows the
   * response's msg as a toast, then passes its data field to the callback.
   */
  fun updateIntegralsPropt(integralsPopt: Int, successCallback: (String) -> Unit) {
    assetService.setIntegralsPropt(integralsPopt)
        .ioAsyncScheduler2()
        .`as`(AutoDispose.autoDisposable(this))
        .subscribe(ResultObserver {
          onSuccess {
            ToastUtil.show(it.msg)
            successCallback(it.data)
          }
        })
  }

  /**
   * If orderId has not been set, the request is sent with the empty string it starts with.
   */
  fun loadOrderDetail(successCallback: (OrderDetailBean) -> Unit) {
    assetService.orderDetail(orderId).mapDataObservable()
        .ioAsyncSchedulerObservable()
        .`as`(AutoDispose.autoDisposable(this))
        .subscribe(ResultObserver {
          onSuccess {
            successCallback(it)
          }
        })
  }

  fun loadDetailList(month: String, page: Int, load: LoadObserver<DetailListBean>) {
    assetService.detailList(month, page).mapDataObservable()
        .ioAsyncSchedulerObservable()
        .`as`(AutoDispose.autoDisposable(this))
        .subscribe(load)
  }

  fun loadIntegralsInfo(successCallback: (IntegralsInfoBean) -> Unit) {
    assetService.integralsInfo()
        .mapDataObservable()
        .ioAsyncSchedulerObservable()
        .`as`(AutoDispose.autoDisposable(this))
        .subscribe(
            ResultObserver {
              onSuccess(successCallback)
            }
        )
  }

  fun loadPromotionIndex(successCallback: (PromotionIndexBean) -> Unit) {
    assetService.promotionIndex()
        .mapDataObservable()
        .ioAsyncSchedulerObservable()
        .`as`(AutoDispose.autoDisposable(this))
        .subscribe(
            ResultObserver {
              onSuccess {
                successCallback(it)
              }
            }
        )
  }

  fun loadIncomeMonthDetail(
    month: String,
    successCallback: (IncomeMonthDetailListBean) -> Unit
  ) {
    assetService.incomeMonthDetailList(month)
        .mapDataObservable()
        .ioAsyncSchedulerObservable()
        .`as`(AutoDispose.autoDisposable(this))
        .subscribe(
            ResultObserver {
              onSuccess {
                successCallback(it)
              }
            }
        )
  }

  fun loadDayDetailIncome(day: String, successCallback: (DayDetailIncomeBean) -> Unit) {
    assetService.dayDetailIncome(day)
        .mapDataObservable()
        .ioAsyncSchedulerObservable()
        .`as`(AutoDispose.autoDisposable(this))
        .subscribe(
            ResultObserver {
              onSuccess {
                successCallback(it)
              }
            }
        )
  }

  /**
   * Works like updateIntegralsPropt: the toast shows the server's msg, and the callback gets the
   * raw data field.
   */
  fun applyCreditQuota(type: Int, successCallback: (String) -> Unit) {
    assetService.applyCreditQuota(type)
        .ioAsyncScheduler2()
        .`as`(AutoDispose.autoDisposable(this))
        .subscribe(ResultObserver {
          onSuccess {
            ToastUtil.show(it.msg)
            successCallback(it.data)
          }
        })
  }

  /**
   * Unlike applyCreditQuota, this call goes through mapDataObservable. The callback therefore gets
   * the mapped String, and no message is shown.
   */
  fun requestCashout(month: String, successCallback: (String) -> Unit) {
    assetService.cashout(month)
        .mapDataObservable()
        .ioAsyncSchedulerObservable()
        .`as`(AutoDispose.autoDisposable(this))
        .subscribe(ResultObserver {
          onSuccess {
            successCallback(it)
          }
        })
  }

  /**
   * The month comes from the time LiveData. The type comes from queryTypeId, not the queryType
   * field, so resetFilters has no effect on it.
   */
  fun loadBenefits(page: Int, queryTypeId: Int, load: LoadObserver<BenefitListBean>) {
    assetService.benefitList(page, time.value!!, queryTypeId)
        .mapDataObservable()
        .ioAsyncSchedulerObservable()
        .`as`(AutoDispose.autoDisposable(this))
        .subscribe(load)
  }

  /**
   * Only the benefit-day filters are cleared; time keeps its month. After this, loadBenefitDays
   * sends type 0, status 0 and empty day bounds.
   */
  fun resetFilters() {
    queryType = 0
    queryStatus = 0

    filterStart = ""
    filterEnd = ""
  }

  /**
   * The four filter fields are read once, when the request is built. Changing them afterwards
   * affects only later pages, not a request already in flight.
   */
  fun loadBenefitDays(page: Int, load: LoadObserver<List<BenefitDayListBean>>) {
    // the second parameter keeps its default value
    assetService.benefitDayList(
        page,
        type = queryType,
        isJifenFee = queryStatus,
        beginDay = filterStart,
        endDay = filterEnd
    ).mapDataObservable()
        .ioAsyncSchedulerObservable()
        .`as`(AutoDispose.autoDisposable(this))
        .subscribe(load)
  }
}
