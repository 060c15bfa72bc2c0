/*
 * Lists /sdcard through StellarShell on the IO dispatcher and logs each output line with its
 * index. On failure it logs the exit code and error, then shows a tip with a fallback text if the
 * error is blank.
 */
package app.shell

import android.util.Log
import app.shell2.StellarShell
import com.dorderia.owplus.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun MainActivity.shellCommandCoroutine() {
    val cmd = arrayOf("ls","-la","/sdcard")
    val r = withContext(Dispatchers.IO) { StellarShell.execCommand(cmd) }
    if (r.success) {
        r.output.lineSequence().forEachIndexed { i, l -> Log.d("CommandOutput", "[$i] $l") }
    } else {
        Log.e("CommandOutput", "命令执行失败: code=${r.exitCode}, error=${r.error}")
        showStellarTip(0, "命令执行失败：${r.error.ifBlank { "未知错误" }}")
    }
}
