/*
 * Fetches the data for this home screen with a GET request through RxHttp, run in viewModelScope
 * so it is cancelled when the ViewModel is cleared. The caller passes a lambda with ErKaiHomeBean
 * as receiver, and that lambda runs only when the response succeeds.
 */
package com.tellerel.core.fragments.erkai

import androidx.lifecycle.viewModelScope
import com.tellerel.core.base.config.AppConfig
import com.tellerel.core.base.viewmodel.BaseViewModel
import com.tellerel.core.beans.ErKaiHomeBean
import com.tellerel.core.prefs.UserPrefs
import com.tellerel.core.utils.CommonUtils
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import rxhttp.toParser
import rxhttp.wrapper.param.RxHttp
import rxhttp.wrapper.parse.SimpleParser

class ErKaiViewModel : BaseViewModel() {

    fun loadHome(listener: ErKaiHomeBean.() -> Unit) {
        // The exception handler turns failures in the request or in parsing into a toast of their
        // message, so the listener is skipped. The anonymous SimpleParser subclass keeps
        // ErKaiHomeBean as its generic type at runtime, which the parser needs in order to build
        // the bean.
        viewModelScope.launch(CoroutineExceptionHandler { _, e -> CommonUtils.toast(e.message) }) {
            // The request sends the uid, a timestamp, the member id and a signature computed from
            // the uid.
            RxHttp.get(AppConfig.baseUrl + "/?ct=app_new")
                .C0("uid", UserPrefs.uid)
                .C0("t", CommonUtils.timestamp())
                .C0("member_id", UserPrefs.memberId)
                .C0("sign", CommonUtils.httpSign(UserPrefs.uid))
                .toParser(object : SimpleParser<ErKaiHomeBean>() {})
                .await()
                .also {
                    // Only code 1 counts as success. Any other code shows the server message, and
                    // the caller gets no callback.
                    if (it.code == 1) {
                        listener(it)
                    } else {
                        CommonUtils.toast(it.message)
                    }
                }
        }

    }

}
