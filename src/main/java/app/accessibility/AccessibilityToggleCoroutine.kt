/*
 * Runs a ServiceToggler for one service on the IO dispatcher and sets the row's switch from the
 * result. On success the switch takes the requested state and a toast names the service; otherwise
 * it takes the opposite state and a permission-failure toast is shown. Whatever the outcome, an
 * ActionRunnable(5, this) is posted on the row 400 ms later.
 */
package app.accessibility

import android.widget.Toast
import app.model.ServiceItem
import app.ui.feedback.CustomToast
import app.wearable.ActionRunnable
import com.heytap.wearable.support.widget.HeySingleItemWithSwitch
import com.dorderia.owplus.activity.AccessibilityActivity
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun AccessibilityActivity.accessibilityToggleCoroutine(
    switch: HeySingleItemWithSwitch, enable: Boolean, serviceInfo: ServiceItem) {
    try {
        val success = withContext(Dispatchers.IO) {
            ServiceToggler(this@accessibilityToggleCoroutine, serviceInfo, enable, null).invokeSuspend(Unit)
        } as Boolean

        if (success) {
            switch.heySwitch.isChecked = enable
            CustomToast.showText(
                this,
                "${serviceInfo.title} ${if (enable) "已开启" else "已关闭"}",
                Toast.LENGTH_SHORT
            )
        } else {
            switch.heySwitch.isChecked = !enable
            CustomToast.showText(this, "修改失败：权限不足", Toast.LENGTH_SHORT)
        }
    } catch (e: CancellationException) {
        // Rethrown so coroutine cancellation is not swallowed by the general Exception handler
        // below.
        throw e
    } catch (e: Exception) {
        // Any other exception only resets the switch, with no message.
        switch.heySwitch.isChecked = !enable
    } finally {
        switch.postDelayed(ActionRunnable(5, this), 400L)
    }
}
