package app.dispatch

import F1.b
import F1.t_2
import android.content.Context
import android.media.AudioManager
import com.dorderia.owplus.activity.SoundActivity
import m0.d_2
import n0.n_2
import java.io.IOException
import javax.net.ssl.SSLPeerUnverifiedException

/**
 * Runs one of several actions chosen by kind; target must be of the type that branch casts it to,
 * or the cast throws.
 */
class TaskDispatcher(val kind: Int, val target: Any?) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        0 -> {
            val session = target as t_2
            try {
                session.w.l(2, 0, false)
            } catch (e: IOException) {
                // An IOException goes to session.a with PROTOCOL_ERROR for both codes; this branch
                // always returns Unit.
                session.a(b.PROTOCOL_ERROR, b.PROTOCOL_ERROR, e)
            }
            Unit
        }
        1 -> {
            (target as SoundActivity).getSystemService(Context.AUDIO_SERVICE) as AudioManager
        }
        // Returns the n_2 children of element.g, cached in user data alongside element.g.c at
        // build time.
        2 -> {
            val element = target as n_2
            val attrs = element.h
            // Reuse the cached child element list while the child node list is unmodified
            if (attrs == null || !attrs.g("/ksoup.userdata")) {
                null
            } else {
                val userData = attrs.n()
                val holder = userData.get("ksoup.childEls") as? d_2
                val cachedChildEls = holder?.a?.get() as List<Any?>?
                if (cachedChildEls != null) {
                    val mod = userData.get("ksoup.childElsMod") as? Int
                    // The cached list is reused only if the stored count equals the current
                    // element.g.c; any change forces a rebuild.
                    if (mod != null && mod == element.g.c) {
                        cachedChildEls
                    } else {
                        null
                    }
                } else {
                    null
                }
            }
                ?: run {
                    val list = ArrayList<Any?>()
                    for (child in element.g) {
                        if (child is n_2) {
                            list.add(child)
                        }
                    }
                    val userData = element.c().n()
                    userData.put("ksoup.childEls", d_2(list))
                    // Store the count with the list so the next call can detect changes.
                    userData.put("ksoup.childElsMod", element.g.c)
                    list
            }
        }
        3 -> {
            val source = target as () -> Any?
            try {
                source() as List<*>?
            } catch (e: SSLPeerUnverifiedException) {
                emptyList<String>()
            }
        }
        else -> {
            // Any other kind returns target itself as a list, which may be null.
            target as List<*>?
        }
    }
}
