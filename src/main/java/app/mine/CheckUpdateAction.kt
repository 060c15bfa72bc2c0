/*
 * Checks whether a newer app version is available and tells the user the result. It reads the
 * installed version name from the package manager and fetches update info from the fragment on the
 * IO dispatcher. It then compares the two dotted version strings numerically. A newer remote
 * version opens a dialog with its notes and a listener on each button; otherwise a toast is shown.
 * On every path the finally block dismisses the loading dialog and clears the fragment's updating
 * flag.
 */
package app.mine

import android.util.Log
import android.widget.TextView
import app.accessibility.ServiceClickListener
import androidx.appcompat.app.AppCompatActivity
import app.settings.SettingsClickListener
import app.settings.SettingsState
import app.ui.feedback.CustomToast
import app.ui.feedback.HeyDialogBuilder
import com.dorderia.owplus.R
import kotlin.math.max
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import update.LoadingDialogHelper

class CheckUpdateAction(
    private val loader: LoadingDialogHelper,
    private val context: AppCompatActivity,
    private val fragment: MineFragment
) {
    /**
     * Being a suspend call lets the fetch move to Dispatchers.IO while dialog and toast work stays
     * on the caller's context.
     */
    suspend operator fun invoke() {
        try {
            // runCatching turns a lookup failure into null, so a failed lookup and a blank version
            // name reach the same early return below.
            val currentVersion = runCatching {
                context.packageManager
                    .getPackageInfo(context.packageName, 0)
                    .versionName
            }.getOrElse {
                Log.e("MineFragment", "获取版本失败", it)
                null
            }
            if (currentVersion.isNullOrBlank()) {
                loader.dismiss()
                CustomToast.showText(context, "获取版本失败", 0)
                return
            }
            val state: SettingsState? = withContext(Dispatchers.IO) {
                fragment.fetchUpdateInfo()
            }
            if (state == null) {
                loader.dismiss()
                CustomToast.showText(context, "", 0)
                return
            }
            // Non-numeric segments become 0, so "2.1b" parses as [2, 0].
            val latest = state.latestVersion.split('.').map { it.toIntOrNull() ?: 0 }
            val current = currentVersion.split('.').map { it.toIntOrNull() ?: 0 }
            // Compare segment by segment; a missing segment counts as 0
            for (i in 0 until max(latest.size, current.size)) {
                val newer = latest.getOrElse(i) { 0 }
                val older = current.getOrElse(i) { 0 }
                // The first differing segment decides. With latest 1.10 and current 1.9, 10 > 9
                // and the dialog shows. With latest 1.2 and current 1.10, 2 < 10, so the loop
                // breaks and the up-to-date toast follows.
                if (newer != older) {
                    if (newer > older) {
                        // Blank notes are replaced by a placeholder text.
                        val notes = if (state.notes.isBlank()) "暂无更新说明" else state.notes
                        loader.dismiss()
                        HeyDialogBuilder(context).apply {
                            params.contentLayout = R.layout.activity_version_dialog
                            params.styleType = 3
                            params.title = if (state.forced) "" else ""
                            params.positiveListener =
                                SettingsClickListener(
                                    state,
                                    context
                                )
                            params.message = ""
                            params.negativeListener =
                                ServiceClickListener(
                                    this,
                                    fragment,
                                    state,
                                    context
                                )
                        }.create().also { dialog ->
                            dialog.show()
                            // The lookups are null-tolerant, so a layout without these ids leaves
                            // the dialog as built.
                            dialog.findViewById<TextView>(R.id.tvVersion)?.text =
                                "发现新的版本 ${state.latestVersion}"
                            dialog.findViewById<TextView>(R.id.tvContent)?.text = notes
                        }
                        // Returning here skips the up-to-date toast, and the finally block still
                        // runs.
                        return
                    }
                    break
                }
            }
            loader.dismiss()
            CustomToast.showText(context, "已是最新版本", 0)
        } catch (e: Exception) {
            Log.e("MineFragment", "无法获取更新信息", e)
            loader.dismiss()
            CustomToast.showText(context, "无法获取更新信息", 0)
        } finally {
            loader.dismiss()
            // Because this sits in finally, the flag is cleared after early returns, the dialog
            // path and caught exceptions alike.
            fragment.updating = false
        }
    }
}
