/*
 * Loads the service list on the IO dispatcher, then rebuilds the container with one switch row per
 * service. A row starts checked when the enabled accessibility services secure setting contains
 * the service's component name. Clicks go to a ServiceClickListener that holds the activity, the
 * row and the service.
 */
package app.accessibility

import android.provider.Settings
import app.model.ServiceItem
import com.heytap.wearable.support.widget.HeySingleItemWithSwitch
import com.dorderia.owplus.activity.AccessibilityActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun AccessibilityActivity.accessibilityListCoroutine() {
    val serviceList: List<ServiceItem> = withContext(Dispatchers.IO) { ServiceListLoader(this@accessibilityListCoroutine, null).invokeSuspend(Unit) as List<ServiceItem> }
    container.removeAllViews()
    for (service in serviceList) {
        val item = layoutInflater.inflate(2131492892, container, false) as HeySingleItemWithSwitch
        item.setTitle(service.title)
        // A missing setting becomes an empty string, so every row starts unchecked; the setting is
        // read again for each row.
        val enabledServices = Settings.Secure.getString(contentResolver, "enabled_accessibility_services") ?: ""
        item.heySwitch.isChecked = enabledServices.contains(service.componentName)
        // The whole row handles clicks, not the switch itself
        item.heySwitch.isClickable = false
        item.heySwitch.isFocusable = false
        item.setOnClickListener(ServiceClickListener(this, item, service))
        container.addView(item)
    }
}
