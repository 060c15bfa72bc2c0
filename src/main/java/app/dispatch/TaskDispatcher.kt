package app.dispatch

import http2.Http2Session
import okhttp3.internal.http2.ErrorCode
import android.content.Context
import android.media.AudioManager
import com.dorderia.owplus.activity.SoundActivity
import java.lang.ref.WeakReference
import markup.ElementNode
import java.io.IOException
import javax.net.ssl.SSLPeerUnverifiedException

/**
 * Runs one of several actions chosen by kind; target must be of the type that branch casts it to,
 * or the cast throws.
 */
class TaskDispatcher(val kind: Int, val target: Any?) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        0 -> {
            val session = target as Http2Session
            try {
                session.writer.ping(2, 0, false)
            } catch (e: IOException) {
                // An IOException goes to session.close with PROTOCOL_ERROR for both codes; this branch
                // always returns Unit.
                session.close(ErrorCode.PROTOCOL_ERROR, ErrorCode.PROTOCOL_ERROR, e)
            }
            Unit
        }
        1 -> {
            (target as SoundActivity).getSystemService(Context.AUDIO_SERVICE) as AudioManager
        }
        // Returns the ElementNode children of element.childNodes, cached in user data alongside
        // element.childNodes.modifications at build time.
        2 -> {
            val element = target as ElementNode
            val attrs = element.attributes
            // Reuse the cached child element list while the child node list is unmodified
            if (attrs == null || !attrs.hasKey("/ksoup.userdata")) {
                null
            } else {
                val userData = attrs.userData()
                val holder = userData.get("ksoup.childEls") as? WeakReference<*>
                val cachedChildEls = holder?.get() as List<Any?>?
                if (cachedChildEls != null) {
                    val mod = userData.get("ksoup.childElsMod") as? Int
                    // The cached list is reused only if the stored count equals the current
                    // element.childNodes.modifications; any change forces a rebuild.
                    if (mod != null && mod == element.childNodes.modifications) {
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
                    for (child in element.childNodes) {
                        if (child is ElementNode) {
                            list.add(child)
                        }
                    }
                    val userData = element.attributes().userData()
                    userData.put("ksoup.childEls", WeakReference(list))
                    // Store the count with the list so the next call can detect changes.
                    userData.put("ksoup.childElsMod", element.childNodes.modifications)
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
