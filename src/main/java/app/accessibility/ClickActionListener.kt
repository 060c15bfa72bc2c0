/*
 * Handles clicks with behaviour chosen by kind. Kind 0 merges four fixed input method component
 * names into the enabled input methods secure setting and then opens the system input method
 * picker; any other kind starts WxkidsActivity. If writing the setting throws a SecurityException,
 * NoteActivity is started instead, with the disable_text string as its message.
 */
package app.accessibility

import android.content.Context
import android.content.Intent
import android.provider.Settings
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.dorderia.owplus.R
import com.dorderia.owplus.activity.OtherActivity
import com.dorderia.owplus.activity.branch.NoteActivity
import com.dorderia.owplus.activity.branch.WxkidsActivity

class ClickActionListener : View.OnClickListener {
    val kind: Int
    val activity: OtherActivity

    constructor(activity: OtherActivity, kind: Int) {
        this.kind = kind
        this.activity = activity
    }

    override fun onClick(view: View) {
        val ctx: Context = activity
        when (kind) {
            0 -> {
                val imeList = listOf(
                    "com.iflytek.inputmethod.wear.xiaomi/com.iflytek.inputmethod.wear.FlyIME",
                    "com.sogou.ime.wear/com.sohu.inputmethod.sogou.ime.SogouIMS",
                    "com.google.android.inputmethod.latin/com.android.inputmethod.latin.LatinIME",
                    "com.iflytek.inputmethod.wear.oppo/.FlyIME"
                )
                try {
                    val current = Settings.Secure.getString(
                        ctx.contentResolver,
                        "enabled_input_methods"
                    )
                    // An empty string counts as no entries, because splitting it would yield one
                    // empty component name.
                    val currentSet = if (current != null && current.length != 0)
                        current.split(":").toSet()
                    else emptySet<String>()
                    // Keep the already enabled input methods and append the known ones
                    val linkedHashSet = currentSet + imeList
                    // Set union keeps the setting's order and drops duplicates, so a current value
                    // "x:y" with y in the list joins to x:y followed by the other three names.
                    val joined = linkedHashSet.joinToString(":")
                    Settings.Secure.putString(
                        ctx.contentResolver,
                        "enabled_input_methods",
                        joined
                    )
                    // The picker is reached only after the write succeeds.
                    val obj2 = ctx.getSystemService(Context.INPUT_METHOD_SERVICE)
                    (obj2 as InputMethodManager).showInputMethodPicker()
                } catch (e: SecurityException) {
                    val intent = Intent(ctx, NoteActivity::class.java)
                    intent.putExtra("message", ctx.getText(R.string.disable_text))
                    ctx.startActivity(intent)
                }
            }
            else -> {
                ctx.startActivity(Intent(ctx, WxkidsActivity::class.java))
            }
        }
    }
}
