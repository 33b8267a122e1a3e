/*
 * Loads the essence post list one page at a time and publishes each outcome as a StatusResult
 * through postData. page holds the number of the next page to request. A refresh resets it to 1,
 * and each successful response moves it up by one, so the next non-refresh call gets the following
 * page. An error leaves page as it was, so the next load asks for the same page again.
 */
package com.evnotra.ivfassist.ui.bbs

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.evnotra.ivfassist.entity.EssencePostListBean
import com.evnotra.ivfassist.http.ResponseObserver
import com.evnotra.ivfassist.http.TServerImpl
import com.evnotra.ivfassist.util.StatusResult
import com.evnotra.lib.bznettools.BaseFiled
import com.evnotra.lib.bznettools.CustomerExection

class EssencePostVModel(application: Application) : AndroidViewModel(application) {
  private val statusLiveData: MutableLiveData<StatusResult<EssencePostListBean>> = MutableLiveData()
  /**
   * Exposed read-only, so only this model can post results.
   */
  val postData: LiveData<StatusResult<EssencePostListBean>> = statusLiveData

  var page = 1

  fun loadPosts(isRefresh: Boolean) {
    if (isRefresh) {
      page = 1
    }

    TServerImpl.getEssencePostList2(getApplication(), page)
      .subscribe(object : ResponseObserver<EssencePostListBean>() {
        override fun onNext(essencePostListBean: EssencePostListBean) {
          // The result is published before page is incremented, so observers see the bean with its
          // own page number. For example, the first page has page == 1, which the activity uses to
          // clear its list.
          statusLiveData.value = StatusResult.success(essencePostListBean)
          page++
          super.onNext(essencePostListBean)
        }

        override fun onError(error_code: Int, error_msg: String?) {
          super.onError(error_code, error_msg)
          // The server's error code and message are wrapped in an exception, so observers get an
          // ERROR result and can still reach the details.
          statusLiveData.value = StatusResult.error(
            CustomerExection(BaseFiled(error_code, error_msg))
          )
        }
      })
  }
}
