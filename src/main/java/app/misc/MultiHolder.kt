/*
 * Bundles many unrelated helpers into one class that keeps two untyped slots, userImportModule and
 * status, plus an int tag. Each constructor picks the tag and fills the slots. Each method then
 * casts the slots to the types its matching constructor stored. The password-encryptor constructor
 * pairs with the FTP user calls, the ValueFactory constructors with acquire and recycle, an empty
 * tag 21 holder with the text-building calls, and the ViewPager constructor with
 * onApplyWindowInsets. A method called on a holder built by an unrelated constructor fails at its
 * cast. Only saveUser is synchronized; every other method reads and writes the slots without
 * locking.
 */
package app.misc

import actions.SupportActionMode
import android.animation.Animator
import android.content.Context
import android.content.Intent
import android.content.res.XmlResourceParser
import android.graphics.Rect
import android.text.Editable
import android.text.Selection
import android.util.Log
import android.util.SparseArray
import android.util.Xml
import android.view.ActionMode
import android.view.KeyEvent
import android.view.Menu
import android.view.View
import android.view.animation.Animation
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import emoji.EmojiEntry
import emoji.EmojiReplacementSpan
import emoji.GlyphChecker
import org.apache.ftpserver.usermanager.ClearTextPasswordEncryptor
import fragments.FragmentManager
import loading.ModelStore
import loading.StoredModel
import androidx.viewpager.widget.ViewPager
import app.accessibility.ContextHolder
import app.taskqueue.EmojiInitTask
import app.taskqueue.PostTask
import arraymaps.ArrayMapLite
import org.apache.ftpserver.ftplet.Authentication
import org.apache.ftpserver.ftplet.AuthenticationFailedException
import org.apache.ftpserver.ftplet.FtpException
import org.apache.mina.filter.codec.textline.TextLineDecoder
import callbacks.FontCallback
import app.util.ComparatorUtil
import com.heytap.wearable.oms.common.Status
import com.tencent.bugly.crashreport.biz.UserInfoBean
import com.tencent.bugly.proguard.ah
import com.tencent.bugly.proguard.al
import constraints.ConstraintEntry
import constraints.ConstraintTable
import constraints.CustomAttributeReader
import crash.UserInfoStore
import delegate.ActivityDelegate
import delegate.AnimatorEndListener
import emojiinput.EmojiInputWatcher
import emojiinput.WatcherEditableFactory
import org.apache.ftpserver.listener.nio.FtpResponseEncoder
import org.apache.ftpserver.ftplet.FtpFile
import org.apache.ftpserver.FtpServerConfigurationException
import extras.ExtrasBase
import factory.ValueFactory
import factory.create
import org.apache.ftpserver.command.impl.listing.FileFilter
import fonts.CallbackExecutor
import fonts.FontResult
import fonts.TypefaceDelivery
import glyphs.PaintSupport
import loading.LoaderStore
import org.slf4j.LoggerFactory
import org.apache.ftpserver.usermanager.AnonymousAuthentication
import org.apache.ftpserver.usermanager.UsernamePasswordAuthentication
import menus.MenuAdapter
import menus.MenuModel
import modes.ModeCallbackWrapper
import org.xmlpull.v1.XmlPullParserException
import pooling.ItemDeque
import pooling.count
import pooling.removeAt
import reflection.MemberVisitor
import api.ApiResult
import solver.SolverRow
import solver.SolverSlot
import streams.InputEnd
import streams.OutputEnd
import streams.StreamPair
import strings.StringUtil
import support.InsetsDispatch
import support.InsetsListener
import support.ViewSupport
import support.WindowInsetsData
import textpool.StringBuilderPool
import transport.HostInput
import transport.HostOutput
import transport.StreamHost
import org.apache.ftpserver.usermanager.PasswordEncryptor
import org.apache.ftpserver.util.BaseProperties
import org.apache.ftpserver.ftplet.Authority
import org.apache.ftpserver.ftplet.UserManager
import org.apache.ftpserver.usermanager.impl.BaseUser
import org.apache.ftpserver.usermanager.impl.ConcurrentLoginPermission
import org.apache.ftpserver.usermanager.impl.ConcurrentLoginRequest
import org.apache.ftpserver.usermanager.impl.TransferRatePermission
import org.apache.ftpserver.usermanager.impl.TransferRateRequest
import org.apache.ftpserver.usermanager.impl.WritePermission
import org.apache.ftpserver.usermanager.impl.WriteRequest
import org.apache.mina.filter.codec.textline.LineDelimiter
import java.io.IOException
import java.io.PrintWriter
import java.lang.annotation.Annotation
import java.lang.reflect.AccessibleObject
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.nio.ByteBuffer
import java.nio.charset.StandardCharsets
import java.util.Collections
import java.util.Locale
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.math.min

// Shared holder; what the two slots contain depends on holderType.
class MultiHolder : StreamPair, FileFilter, InsetsListener, MemberVisitor, ah, ApiResult, UserManager {
    /**
     * Set once by the constructor and only read by toString; the other methods never check it and
     * rely on the slots holding the types their casts expect.
     */
    @JvmField
    val holderType: Int

    /**
     * First slot; its type depends on the constructor, for example a PasswordEncryptor, a
     * ValueFactory, a pending String, a callback list or an annotation.
     */
    @JvmField
    var userImportModule: Any? = null

    /**
     * Second slot; often the main state, such as the BaseProperties of users, a ThreadLocal, a
     * pooled StringBuilder or a Status, and several methods replace it as they run.
     */
    @JvmField
    var status: Any? = null

    /**
     * Leaves both slots null; with tag 21 this is the empty starting state that appendChar,
     * appendString and takeString build on.
     */
    constructor(holderType: Int) {
        this.holderType = holderType
    }

    /**
     * Stores nameAndVersion in the first slot and contentType in the second, in argument order.
     */
    constructor(nameAndVersion: Any?, intValue: Int, contentType: Any?) {
        this.holderType = intValue
        userImportModule = nameAndVersion
        status = contentType
    }

    /**
     * Unlike the three-argument form, this puts first into status and second into
     * userImportModule; marker is not read and only tells the two overloads apart.
     */
    constructor(first: Any?, second: Any?, intValue: Int, marker: Boolean) {
        this.holderType = intValue
        status = first
        userImportModule = second
    }

    /**
     * Tag 24 with a result: the intent is the payload and the status is fixed to success, so
     * getStatus reports success.
     */
    constructor(intent: Intent?) {
        this.holderType = 24
        userImportModule = intent
        status = Status.SUCCESS
    }

    /**
     * Tag 24 without a result: a null status fails checkArgument and a successful one fails
     * checkState, so only a failed status is accepted and the payload slot stays null.
     */
    constructor(status: Status?) {
        this.holderType = 24
        ComparatorUtil.checkArgument(status != null)
        // The non-null assertion cannot fail here because checkArgument has already rejected null.
        ComparatorUtil.checkState(!status!!.isSuccess, "status is success but no result")
        this.status = status
        userImportModule = null
    }

    constructor(generator: ValueFactory?, holderType: Int) {
        this.holderType = holderType
        // Tag 22 makes this holder the per-thread store that obtainLocal reads. Any other tag
        // makes it a pool whose status is a nested tag 22 holder, so acquire and recycle reach a
        // separate ItemDeque per thread, while new items still come from generator in the first
        // slot.
        when (holderType) {
            22 -> {
                userImportModule = generator
                status = ThreadLocal<Any?>()
            }

            else -> {
                userImportModule = generator
                status = MultiHolder(ContextHolder(8), 22)
            }
        }
    }

    /**
     * Tag 7 keeps the container in the first slot and the text view in status.
     */
    constructor(layout: ConstraintLayout?, container: LinearLayout?, textView: TextView?) {
        this.holderType = 7
        userImportModule = container
        status = textView
    }

    /**
     * Tag 20 stores the row in status; toString for tag 20 reads the first slot, which this
     * constructor leaves null.
     */
    constructor(row: SolverRow?) {
        this.holderType = 20
        status = row
    }

    constructor(owner: androidx.lifecycle.LifecycleOwner?, store: ModelStore) {
        this.holderType = 8
        userImportModule = owner
        val defaultExtras = ExtrasBase.empty
        val canonicalName = LoaderStore::class.java.canonicalName
            ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
        // The key has the same form as the lifecycle library's default ViewModel key, so a
        // LoaderStore placed in this store is found again by a later holder built for the same
        // store.
        val key = "androidx.lifecycle.ViewModelProvider.DefaultKey:$canonicalName"
        val modelClass = LoaderStore::class.java
        val models = store.models
        var viewModel = models.get(key)
        // A missing entry, or one of another class, is replaced by a new LoaderStore, and the
        // value it displaced has clear() called on it.
        if (!modelClass.isInstance(viewModel)) {
            val extras: MutableMap<Any?, Any?> = LinkedHashMap()
            extras.putAll(defaultExtras.values)
            extras.put(ExtrasBase.VIEW_MODEL_KEY, key)
            viewModel = try {
                LoaderStore()
            } catch (e: AbstractMethodError) {
                LoaderStore()
            }
            val previous = models.put(key, viewModel)
            previous?.clear()
        }
        // status ends up as the store's LoaderStore, whether reused or just created, and dump
        // reads its loaders from there.
        status = viewModel as LoaderStore?
    }

    /**
     * Tag 11 pairs a UTF-8 line decoder that detects the line delimiter automatically with an FTP
     * response encoder.
     */
    constructor() {
        this.holderType = 11
        val marker = LineDelimiter.AUTO
        val charset = StandardCharsets.UTF_8
        userImportModule = TextLineDecoder(charset, marker)
        status = FtpResponseEncoder()
    }

    /**
     * Tag 15 starts with an empty copy-on-write callback list, which each dispatch step iterates;
     * the manager in status supplies the parent chain.
     */
    constructor(fragmentManager: FragmentManager?) {
        this.holderType = 15
        userImportModule = CopyOnWriteArrayList<Any?>()
        status = fragmentManager
    }

    /**
     * Tag 9 stores the pattern's characters on the matcher that accept uses, and keeps the
     * optional extra filter in status.
     */
    constructor(pattern: String, filter: FileFilter?) {
        this.holderType = 9
        val matcher = EmojiInitTask(22)
        matcher.pattern = pattern.toCharArray()
        userImportModule = matcher
        status = filter
    }

    /**
     * Tag 5 keeps the runnable in the first slot and an empty copy-on-write list in status.
     */
    constructor(runnable: Runnable?) {
        this.holderType = 5
        status = CopyOnWriteArrayList<Any?>()
        HashMap<Any?, Any?>()
        userImportModule = runnable
    }

    /**
     * Tag 0 backs the UserManager methods. Users live only in the in-memory BaseProperties put in
     * status, which start empty, and the encryptor encodes passwords on save and on login.
     */
    constructor(encryptor: PasswordEncryptor?) {
        this.holderType = 0
        this.userImportModule = encryptor
        LoggerFactory.getLogger(MultiHolder::class.java)
        try {
            if (false) throw IOException()

            status = BaseProperties()
        } catch (e: IOException) {
            throw FtpServerConfigurationException("Error loading user data file : null", e)
        }
    }

    /**
     * Tag 13 keeps the callback wrapper in the first slot and the glyph checker in status.
     */
    constructor(wrapper: ModeCallbackWrapper?, filter: FileFilter?, checker: GlyphChecker?) {
        this.holderType = 13
        this.userImportModule = wrapper
        this.status = checker
    }

    /**
     * Tag 3 wraps both ends of the host link's channel, which input and output hand out.
     */
    constructor(host: StreamHost) {
        this.holderType = 3
        userImportModule = HostInput(host, host.link.channel().inputEnd())
        status = HostOutput(host, host.link.channel().outputEnd(), -1L, true)
    }

    /**
     * Tag 6 attaches an emoji watcher to the field and installs one shared Editable factory on it.
     */
    constructor(editText: EditText) {
        this.holderType = 6
        userImportModule = editText
        val watcher = EmojiInputWatcher(editText)
        status = watcher
        editText.addTextChangedListener(watcher)
        // Double-checked locking under the factory's lock creates only one factory even when
        // several fields are set up at once, and the unlocked first check skips the lock once the
        // instance exists.
        if (WatcherEditableFactory.instance == null) {
            val lock = WatcherEditableFactory.lock
            synchronized(lock) {
                if (WatcherEditableFactory.instance == null) {
                    val editableFactory = WatcherEditableFactory()
                    try {
                        // Loads the ChangeWatcher class by name without initializing it; if the
                        // lookup throws, watcherClass keeps its old value and the factory is still
                        // installed.
                        WatcherEditableFactory.watcherClass = Class.forName(
                            "android.text.DynamicLayout\$ChangeWatcher", false,
                            WatcherEditableFactory::class.java.classLoader
                        )
                    } catch (ignored: Throwable) {
                    }
                    WatcherEditableFactory.instance = editableFactory
                }
            }
        }
        // Set after the watcher is added, so Editables the field creates from now on come from the
        // shared factory.
        editText.setEditableFactory(WatcherEditableFactory.instance)
    }

    /**
     * Both animation constructors use tag 14: a view Animation goes into the first slot, an
     * Animator into status, and the other slot stays null.
     */
    constructor(animation: Animation?) {
        this.holderType = 14
        userImportModule = animation
        status = null
    }

    constructor(animator: Animator?) {
        this.holderType = 14
        userImportModule = null
        status = animator
    }

    /**
     * Tag 10 keeps the pager and one Rect that every onApplyWindowInsets call reuses instead of
     * allocating per pass.
     */
    constructor(pager: ViewPager?) {
        this.holderType = 10
        status = pager
        userImportModule = Rect()
    }

    /**
     * Tag 16 keeps the annotation for visit; status stays null until visit finds a non-empty name.
     */
    constructor(annotation: Annotation?) {
        this.holderType = 16
        userImportModule = annotation
    }

    // Moves the pending string into a pooled builder.
    fun ensureBuilder() {
        // Overwrites status, so it assumes no builder is held yet; appendChar and appendString
        // only call it when status is null and a string is pending.
        val builder = StringBuilderPool.obtain()
        status = builder
        builder.append(userImportModule as String?)
        userImportModule = null
    }

    /**
     * Lazily fills this thread's value from the factory in the first slot; a factory returning
     * null is asked again on every call, since null counts as unset.
     */
    fun obtainLocal(): Any? {
        val local = status as ThreadLocal<Any?>
        var value = local.get()
        if (value == null) {
            value = (userImportModule as ValueFactory).create()
            local.set(value)
        }
        return value
    }

    /**
     * Builds a fresh BaseUser from the properties under ftpserver.user.<name>., returning null
     * when that user has no homedirectory key. Missing flags default to enabled and home directory
     * /, and write permission is granted only when writepermission reads true.
     */
    fun getUser(userName: String?): BaseUser? {
        if (!userExists(userName)) {
            return null
        }
        val baseKey = "ftpserver.user.$userName."
        val user = BaseUser()
        user.name = userName
        user.enabled = (status as BaseProperties).getBoolean(baseKey + "enableflag", true)
        user.homeDirectory = (status as BaseProperties).getProperty(baseKey + "homedirectory", "/")
        val authorities = ArrayList<Authority>()
        if ((status as BaseProperties).getBoolean(baseKey + "writepermission", false)) {
            authorities.add(WritePermission())
        }
        var maxLogins = 0
        try {
            // If the read fails with FtpException, the limit stays 0.
            maxLogins = (status as BaseProperties).getInteger(baseKey + "maxloginnumber")
        } catch (ignored: FtpException) {
        }
        var maxLoginsPerIp = 0
        try {
            maxLoginsPerIp = (status as BaseProperties).getInteger(baseKey + "maxloginperip")
        } catch (ignored: FtpException) {
        }
        // Zero limits from missing keys still produce a ConcurrentLoginPermission, so every
        // returned user carries one.
        authorities.add(ConcurrentLoginPermission(maxLogins, maxLoginsPerIp))
        var uploadRate = 0
        try {
            uploadRate = (status as BaseProperties).getInteger(baseKey + "uploadrate")
        } catch (ignored: FtpException) {
        }
        var downloadRate = 0
        try {
            downloadRate = (status as BaseProperties).getInteger(baseKey + "downloadrate")
        } catch (ignored: FtpException) {
        }
        // Arguments go download first, then upload, the reverse of the order they were read.
        authorities.add(TransferRatePermission(downloadRate, uploadRate))
        // The list is wrapped read-only, so callers cannot add authorities to the returned user.
        user.authorities = Collections.unmodifiableList(authorities)
        var idleTime = 0
        try {
            idleTime = (status as BaseProperties).getInteger(baseKey + "idletime")
        } catch (ignored: FtpException) {
        }
        user.maxIdleTime = idleTime
        // Negative idle times are clamped: a stored idletime of -5 gives maxIdleTime 0, the same
        // as a missing key.
        if (idleTime < 0) {
            user.maxIdleTime = 0
        }
        return user
    }

    /**
     * True once anything has been appended, whether it still sits as a pending string or has moved
     * into a builder.
     */
    fun hasContent(): Boolean {
        return (status as StringBuilder?) != null || (userImportModule as String?) != null
    }

    fun hasEmoji(charSequence: CharSequence, start: Int, end: Int, metadata: EmojiEntry): Boolean {
        // glyphState caches the check: 0 means not checked yet, 1 no glyph and 2 glyph present, so
        // the paint lookup runs at most once per entry.
        if (metadata.glyphState == 0) {
            val checker = status as GlyphChecker
            val item = metadata.getMetadataItem()
            val offset = item.fieldOffset(8)
            if (offset != 0) {
                (item.buffer as ByteBuffer).getShort(offset + item.position)
            }
            // The builder is per thread and reset to length zero before use, so callers on
            // different threads never share text.
            val builders = GlyphChecker.builders
            if (builders.get() == null) {
                builders.set(StringBuilder())
            }
            val builder = builders.get() as StringBuilder
            builder.setLength(0)
            // Copies characters from start up to but not including end; start 2 and end 4 give the
            // two characters at 2 and 3.
            var index = start
            while (index < end) {
                builder.append(charSequence[index])
                index++
            }
            val paint = checker.paint
            val text = builder.toString()
            val version = PaintSupport.version
            // Later calls with the same entry skip the block above and answer from glyphState
            // alone.
            metadata.glyphState = if (paint.hasGlyph(text)) 2 else 1
        }
        return metadata.glyphState == 2
    }

    fun onDestroyActionMode(mode: SupportActionMode) {
        // The user's callback is told first, with the wrapped mode, before the delegate tears down
        // its own views.
        val wrapper = userImportModule as ModeCallbackWrapper
        val wrappedMode = wrapper.wrap(mode)
        (wrapper.callback as ActionMode.Callback).onDestroyActionMode(wrappedMode)
        val delegate = status as ActivityDelegate
        if (delegate.actionModePopup != null) {
            // Removes a pending popup show so it is not posted after the mode has ended.
            delegate.window.decorView.removeCallbacks(delegate.showActionModePopup)
        }
        if (delegate.actionModeView != null) {
            val running = delegate.fadeAnimator
            // Cancels a fade still running so two animators never drive the same view's alpha at
            // once.
            running?.cancel()
            val animator = ViewSupport.animate(delegate.actionModeView)
            animator.alpha(0.0f)
            delegate.fadeAnimator = animator
            animator.setListener(AnimatorEndListener(2, this))
        }
        // Clearing actionMode before requesting insets and calling onActionModeEnded means both
        // steps see the mode as gone.
        delegate.actionMode = null
        val subDecor = delegate.subDecor
        val viewMap = ViewSupport.viewMap
        InsetsDispatch.requestApplyInsets(subDecor)
        delegate.onActionModeEnded()
    }

    fun onPrepareActionMode(mode: SupportActionMode, menuModel: MenuModel): Boolean {
        val subDecor = (status as ActivityDelegate).subDecor
        val viewMap = ViewSupport.viewMap
        InsetsDispatch.requestApplyInsets(subDecor)
        // Each MenuModel gets one MenuAdapter cached in the wrapper's menuMap, so repeated
        // prepares hand the callback the same Menu object.
        val wrapper = userImportModule as ModeCallbackWrapper
        val wrappedMode = wrapper.wrap(mode)
        val menus = wrapper.menuMap as ArrayMapLite<Any?, Any?>
        var menu = menus.get(menuModel) as Menu?
        if (menu == null) {
            menu = MenuAdapter(wrapper.context as Context, menuModel)
            menus.put(menuModel, menu)
        }
        return (wrapper.callback as ActionMode.Callback).onPrepareActionMode(wrappedMode, menu)
    }

    fun onPowerResult(result: FontResult) {
        // Code 0 delivers the typeface; any other code is handed to the callback through PostTask.
        // Both paths run through the executor in status rather than on the caller's thread.
        val resultCode = result.resultCode
        val executor = status as CallbackExecutor
        val callback = userImportModule as FontCallback
        if (resultCode == 0) {
            executor.execute(TypefaceDelivery(callback, 0, result.typeface))
            return
        }
        executor.execute(PostTask(callback, resultCode))
    }

    // Reads a constraint set from XML and stores it under the tag's id.
    fun loadStateFromXml(context: Context, parser: XmlResourceParser) {
        // Only the first attribute named id is used, because the loop breaks after handling it; an
        // element without one stores nothing.
        val table = ConstraintTable()
        val attributeCount = parser.attributeCount
        var i = 0
        while (i < attributeCount) {
            val attributeName = parser.getAttributeName(i)
            val attributeValue = parser.getAttributeValue(i)
            if (attributeName == null || attributeValue == null || "id" != attributeName) {
                i++
                continue
            }
            var identifier: Int
            // A resource reference such as @id/header is resolved by the part after the slash,
            // here header.
            if (attributeValue.contains("/")) {
                val name = attributeValue.substring(attributeValue.indexOf('/') + 1)
                identifier = context.resources.getIdentifier(name, "id", context.packageName)
            } else {
                identifier = -1
            }
            // Without a slash, the text after the first character is parsed as a number, so #42
            // gives 42. A non-numeric rest throws NumberFormatException, which is not caught here,
            // and a one-character value only logs and keeps -1.
            if (identifier == -1) {
                if (attributeValue.length > 1) {
                    identifier = Integer.parseInt(attributeValue.substring(1))
                } else {
                    Log.e("ConstraintLayoutStates", "error in parsing id")
                }
            }
            try {
                var eventType = parser.eventType
                var entry: ConstraintEntry? = null
                // Event types follow XmlPullParser: 0 start document, 1 end document, 2 start tag,
                // 3 end tag. The loop reads until the document ends or the ConstraintSet closes.
                parsing@ while (eventType != 1) {
                    if (eventType != 0) {
                        if (eventType != 2) {
                            if (eventType == 3) {
                                // End tag names are lower-cased before matching, while start tag
                                // names below must match exactly.
                                val endTag = when (parser.name.lowercase(Locale.ROOT)) {
                                    "guideline" -> 3
                                    "constraint" -> 1
                                    "constraintoverride" -> 2
                                    "constraintset" -> 0
                                    else -> -1
                                }
                                if (endTag == 0) {
                                    break@parsing
                                }
                                // Closing a Constraint, ConstraintOverride or Guideline files the
                                // current entry under its viewId and replaces any earlier entry
                                // with that id. Other end tags, such as those of child elements,
                                // leave the entry open.
                                if (endTag == 1 || endTag == 2 || endTag == 3) {
                                    table.entries.put(entry!!.viewId, entry)
                                    entry = null
                                }
                            }
                        } else {
                            val startTag = when (parser.name) {
                                "Layout" -> 6
                                "Motion" -> 7
                                "ConstraintOverride" -> 1
                                "PropertySet" -> 4
                                "Transform" -> 5
                                "Guideline" -> 2
                                "CustomMethod" -> 9
                                "Barrier" -> 3
                                "CustomAttribute" -> 8
                                "Constraint" -> 0
                                else -> -1
                            }
                            // Tags 0 to 3 start a new entry; tags 4 to 9 add to the open one and
                            // throw if none is open.
                            when (startTag) {
                                0 -> entry = ConstraintTable.createEntry(context, Xml.asAttributeSet(parser), false)
                                // ConstraintOverride is the only start tag that passes true to
                                // createEntry.
                                1 -> entry = ConstraintTable.createEntry(context, Xml.asAttributeSet(parser), true)
                                2 -> {
                                    entry = ConstraintTable.createEntry(context, Xml.asAttributeSet(parser), false)
                                    entry!!.layout.isGuideline = true
                                }

                                3 -> {
                                    entry = ConstraintTable.createEntry(context, Xml.asAttributeSet(parser), false)
                                    entry!!.layout.helperType = 1
                                }

                                4 -> {
                                    if (entry == null) {
                                        throw RuntimeException(
                                            "XML parser error must be within a Constraint " + parser.lineNumber
                                        )
                                    }
                                    entry.propertySet.fillFrom(context, Xml.asAttributeSet(parser))
                                }

                                5 -> {
                                    if (entry == null) {
                                        throw RuntimeException(
                                            "XML parser error must be within a Constraint " + parser.lineNumber
                                        )
                                    }
                                    entry.transform.fillFrom(context, Xml.asAttributeSet(parser))
                                }

                                6 -> {
                                    if (entry == null) {
                                        throw RuntimeException(
                                            "XML parser error must be within a Constraint " + parser.lineNumber
                                        )
                                    }
                                    entry.layout.fillFrom(context, Xml.asAttributeSet(parser))
                                }

                                7 -> {
                                    if (entry == null) {
                                        throw RuntimeException(
                                            "XML parser error must be within a Constraint " + parser.lineNumber
                                        )
                                    }
                                    entry.motion.fillFrom(context, Xml.asAttributeSet(parser))
                                }

                                8, 9 -> {
                                    if (entry == null) {
                                        throw RuntimeException(
                                            "XML parser error must be within a Constraint " + parser.lineNumber
                                        )
                                    }
                                    CustomAttributeReader.read(context, parser, entry.customAttributes)
                                }

                                else -> {
                                }
                            }
                        }
                    } else {
                        parser.name
                    }
                    eventType = parser.next()
                }
            } catch (e: XmlPullParserException) {
                // Parse errors are only logged, and the partly filled table is still stored below.
                Log.e("ConstraintSet", "Error parsing XML resource", e)
            } catch (e: IOException) {
                Log.e("ConstraintSet", "Error parsing XML resource", e)
            }
            (status as SparseArray<Any?>).put(identifier, table)
            break
        }
    }

    // Returns an item to the per-thread pool while it holds fewer than 12.
    fun recycle(item: Any?) {
        val pool = (status as MultiHolder).obtainLocal() as ItemDeque
        if (pool.count < 12) {
            // addFirst pairs with acquire's removeAt(0), so the most recently recycled item is
            // handed out first.
            pool.addFirst(item)
        }
    }

    /**
     * Drops all text: the builder goes back to the pool through discard and the pending string is
     * cleared, so hasContent turns false.
     */
    fun removeBuilder() {
        (status as StringBuilder?)?.let {
            StringBuilderPool.discard(it)
            status = null
        }
        userImportModule = null
    }

    /**
     * Writes the user into the properties under ftpserver.user.<name>., synchronized on this
     * holder unlike the read paths. A null user, or one without a name, fails with
     * NullPointerException before anything is written.
     */
    @Synchronized
    fun saveUser(user: BaseUser?) {
        if (user!!.name == null) {
            throw NullPointerException("User name is null.")
        }
        val baseKey = "ftpserver.user." + user.name + "."
        val userData = status as BaseProperties

        // password
        val password: String? = user.password
        val encryptor = userImportModule as PasswordEncryptor
        // A null password keeps the stored one for an existing user; a new user gets the encoded
        // empty string.
        userData.setProperty(
            baseKey + "userpassword",
            if (password != null) {
                encryptor.encrypt(password)
            } else {
                val blankPassword = encryptor.encrypt("")
                if (userExists(user.name)) {
                    val prevPassword = (status as BaseProperties).getProperty(
                        StringUtil.concat("ftpserver.user.", user.name, ".userpassword"), blankPassword
                    )
                    prevPassword
                } else {
                    blankPassword
                }
            }
        )

        // home directory
        val homeDir: String? = user.homeDirectory
        (status as BaseProperties).setProperty(
            baseKey + "homedirectory",
            homeDir ?: "/"
        )

        // enable
        (status as BaseProperties).setProperty(
            baseKey + "enableflag", user.enabled.toString()
        )

        // write permission
        (status as BaseProperties).setProperty(
            baseKey + "writepermission",
            (user.authorize(WriteRequest()) != null).toString()
        )

        // idle time
        (status as BaseProperties).setProperty(
            baseKey + "idletime", user.maxIdleTime.toString()
        )

        // transfer rates
        val transferRate = user.authorize(TransferRateRequest()) as TransferRateRequest?
        if (transferRate != null) {
            (status as BaseProperties).setProperty(
                baseKey + "uploadrate", transferRate.maxUploadRate.toString()
            )
            (status as BaseProperties).setProperty(
                baseKey + "downloadrate",
                transferRate.maxDownloadRate.toString()
            )
        } else {
            (status as BaseProperties).remove(baseKey + "uploadrate")
            (status as BaseProperties).remove(baseKey + "downloadrate")
        }

        // login limits
        val loginLimit = user.authorize(
            ConcurrentLoginRequest(0, 0)
        ) as ConcurrentLoginRequest?
        if (loginLimit != null) {
            (status as BaseProperties).setProperty(
                baseKey + "maxloginnumber",
                loginLimit.maxConcurrentLogins.toString()
            )
            (status as BaseProperties).setProperty(
                baseKey + "maxloginperip",
                loginLimit.maxConcurrentLoginsPerIP.toString()
            )
        } else {
            (status as BaseProperties).remove(baseKey + "maxloginnumber")
            (status as BaseProperties).remove(baseKey + "maxloginperip")
        }
    }

    /**
     * Returns the text and keeps it as the pending string: the builder is converted, released to
     * the pool and status cleared, and with nothing appended the result is empty. Example:
     * appendChar('a') then appendChar('b') gives a builder holding ab. takeString returns ab, and
     * a later appendChar('c') moves ab into a new builder.
     */
    fun takeString(): String {
        val localStringBuilder: StringBuilder =
            (status ?: return (userImportModule as String? ?: "")) as StringBuilder
        userImportModule = localStringBuilder.toString()
        StringBuilderPool.release(localStringBuilder)
        status = null
        return userImportModule as String
    }

    /**
     * Hands out the output end built by the StreamHost constructor.
     */
    override fun output(): OutputEnd? {
        return status as HostOutput?
    }

    /**
     * Only a method called name is invoked on the stored annotation; an empty result or a failed
     * invocation leaves status unchanged.
     */
    override fun visit(member: AccessibleObject) {
        val method = member as Method
        if ("name" == method.name) {
            try {
                val name = method.invoke(userImportModule as Annotation) as String
                if (!name.isEmpty()) {
                    status = name
                }
            } catch (ignored: IllegalAccessException) {
            } catch (ignored: InvocationTargetException) {
            }
        }
    }

    override fun onApplyWindowInsets(v: View?, windowInsets: WindowInsetsData?): WindowInsetsData {
        // The pager applies the insets to itself first; if that consumes them, they are returned
        // as is and the children are not visited.
        val lastWindowInsets = ViewSupport.onApplyWindowInsets(v, windowInsets)
        if (lastWindowInsets.impl.isConsumed()) {
            return lastWindowInsets
        }
        // Each side starts at the full system inset and drops to the smallest value any child
        // leaves, so a side consumed by one child is reported as consumed. Example: top 48 with
        // children returning 48 and 0 gives top 0.
        val mInitialPadding = userImportModule as Rect
        mInitialPadding.left = lastWindowInsets.systemLeft()
        mInitialPadding.top = lastWindowInsets.systemTop()
        mInitialPadding.right = lastWindowInsets.systemRight()
        mInitialPadding.bottom = lastWindowInsets.systemBottom()

        val firebaseAuth1 = status as ViewPager
        val count = firebaseAuth1.childCount
        // Every child receives the same original insets, not what earlier children left.
        for (i in 0 until count) {
            val child = firebaseAuth1.getChildAt(i)
            val dispatchedInsets = ViewSupport.dispatchApplyWindowInsets(child, lastWindowInsets)
            mInitialPadding.left =
                min(dispatchedInsets.systemLeft(), mInitialPadding.left)
            mInitialPadding.top =
                min(dispatchedInsets.systemTop(), mInitialPadding.top)
            mInitialPadding.right =
                min(dispatchedInsets.systemRight(), mInitialPadding.right)
            mInitialPadding.bottom =
                min(dispatchedInsets.systemBottom(), mInitialPadding.bottom)
        }

        // Returns the pager's insets with the per-side minimums in place of the system values.
        return lastWindowInsets.replaceSystemInsets(
            mInitialPadding.left, mInitialPadding.top, mInitialPadding.right, mInitialPadding.bottom
        )
    }

    /**
     * Three states: with nothing yet the char is stored as a one-character string; with a pending
     * string, that string moves into a pooled builder first; with a builder, the char is appended
     * directly. A single append therefore never takes a builder from the pool.
     */
    fun appendChar(c: Char) {
        val builder = status as StringBuilder?
        if (builder != null) {
            builder.append(c)
            return
        }
        if ((userImportModule as String?) != null) {
            ensureBuilder()
            (status as StringBuilder?)!!.append(c)
            return
        }
        userImportModule = c.toString()
    }

    /**
     * Follows the same three states as appendChar; a first string is kept by reference, with no
     * builder taken.
     */
    fun appendString(str: String) {
        val builder = status as StringBuilder?
        if (builder != null) {
            builder.append(str)
            return
        }
        if ((userImportModule as String?) != null) {
            ensureBuilder()
            (status as StringBuilder?)!!.append(str)
            return
        }
        userImportModule = str
    }

    override fun accept(file: FtpFile?): Boolean {
        // The optional filter in status is checked first and can only reject; after it, a null
        // file fails at the non-null assertion with NullPointerException.
        val filter = this.status as FileFilter?
        if (filter != null && !filter.accept(file)) {
            return false
        }
        val name = file!!.getName()
        val matcher = userImportModule as EmojiInitTask
        val pattern = matcher.pattern as CharArray
        // A lone '*' matches every name.
        if (pattern.size == 1 && pattern[0] == '*') {
            return true
        }
        return matcher.matches(name.toCharArray(), 0, 0)
    }

    override fun input(): InputEnd? {
        return userImportModule as HostInput?
    }

    /**
     * Returns the Status set by either tag 24 constructor.
     */
    override fun getStatus(): Status? {
        return status as Status?
    }

    @Throws(AuthenticationFailedException::class)
    override fun authenticate(value: Authentication?): BaseUser? {
        if (value is UsernamePasswordAuthentication) {
            // A missing username fails like a wrong password, while a null password is checked as
            // the empty string.
            val username = value.username ?: throw AuthenticationFailedException("Authentication failed")
            var password = value.password
            if (password == null) {
                password = ""
            }
            // No stored password key means the user is unknown, which also fails the login.
            val storedPassword = (status as BaseProperties).getProperty("ftpserver.user.$username.userpassword")
                ?: throw AuthenticationFailedException("Authentication failed")
            val encryptor = userImportModule as PasswordEncryptor
            // With clear text, the raw password is checked against the stored value. Otherwise the
            // encoded password is compared, with both sides lower-cased, so the stored text's
            // letter case does not matter.
            val matches = when (encryptor) {
                is ClearTextPasswordEncryptor -> encryptor.matches(password, storedPassword)
                else -> ClearTextPasswordEncryptor().matches(
                    encryptor.encrypt(password).lowercase(Locale.getDefault()),
                    storedPassword.lowercase(Locale.getDefault())
                )
            }
            if (!matches) {
                throw AuthenticationFailedException("Authentication failed")
            }
            // getUser returns null when the password key exists without a homedirectory key, so a
            // successful match can still return null.
            return getUser(username)
        }
        // Unsupported credential types throw IllegalArgumentException instead of
        // AuthenticationFailedException.
        if (value !is AnonymousAuthentication) {
            throw IllegalArgumentException("Authentication not supported by this user manager")
        }
        // Anonymous login only needs a user named anonymous, found by its homedirectory key; no
        // password is checked.
        if (!userExists("anonymous")) {
            throw AuthenticationFailedException("Authentication failed")
        }
        return getUser("anonymous")
    }

    // Takes an item from the per-thread pool, or creates a new one.
    fun acquire(): Any? {
        // removeAt(0) takes the front, where recycle inserts, so the pool works last in, first
        // out; an empty pool falls back to the factory in the first slot without adding to the
        // pool.
        val pool = (status as MultiHolder).obtainLocal() as ItemDeque
        if (!pool.isEmpty()) {
            return pool.removeAt(0)
        }
        return (userImportModule as ValueFactory).create()
    }

    // The dispatch steps below forward to the parent fragment manager's holder,
    // then to the registered callbacks.
    fun dispatchStepOne(recursive: Boolean) {
        // The parent's dispatcher is called first, always with recursive set to true, before this
        // level's callback list is read; each later step follows the same order.
        val parent = (status as FragmentManager).parent
        if (parent != null) {
            parent.getParentFragmentManager().lifecycleCallbacksDispatcher.dispatchStepOne(true)
        }
        val iterator = (userImportModule as CopyOnWriteArrayList<*>).iterator()
        if (iterator.hasNext()) {
            if (iterator.next() != null) {
                throw ClassCastException()
            }
            if (recursive) {
                throw NullPointerException()
            }
            throw NullPointerException()
        }
    }

    fun dispatchStepTwo(recursive: Boolean) {
        val manager = status as FragmentManager
        val host = manager.host.context
        val parent = manager.parent
        if (parent != null) {
            parent.getParentFragmentManager().lifecycleCallbacksDispatcher.dispatchStepTwo(true)
        }
        val iterator = (userImportModule as CopyOnWriteArrayList<*>).iterator()
        if (iterator.hasNext()) {
            if (iterator.next() != null) {
                throw ClassCastException()
            }
            if (recursive) {
                throw NullPointerException()
            }
            throw NullPointerException()
        }
    }

    fun dispatchStepThree(recursive: Boolean) {
        val parent = (status as FragmentManager).parent
        if (parent != null) {
            parent.getParentFragmentManager().lifecycleCallbacksDispatcher.dispatchStepThree(true)
        }
        val iterator = (userImportModule as CopyOnWriteArrayList<*>).iterator()
        if (iterator.hasNext()) {
            if (iterator.next() != null) {
                throw ClassCastException()
            }
            if (recursive) {
                throw NullPointerException()
            }
            throw NullPointerException()
        }
    }

    fun dispatchStepFour(recursive: Boolean) {
        val parent = (status as FragmentManager).parent
        if (parent != null) {
            parent.getParentFragmentManager().lifecycleCallbacksDispatcher.dispatchStepFour(true)
        }
        val iterator = (userImportModule as CopyOnWriteArrayList<*>).iterator()
        if (iterator.hasNext()) {
            if (iterator.next() != null) {
                throw ClassCastException()
            }
            if (recursive) {
                throw NullPointerException()
            }
            throw NullPointerException()
        }
    }

    fun dispatchStepFive(recursive: Boolean) {
        val parent = (status as FragmentManager).parent
        if (parent != null) {
            parent.getParentFragmentManager().lifecycleCallbacksDispatcher.dispatchStepFive(true)
        }
        val iterator = (userImportModule as CopyOnWriteArrayList<*>).iterator()
        if (iterator.hasNext()) {
            if (iterator.next() != null) {
                throw ClassCastException()
            }
            if (recursive) {
                throw NullPointerException()
            }
            throw NullPointerException()
        }
    }

    fun dispatchStepSix(recursive: Boolean) {
        val parent = (status as FragmentManager).parent
        if (parent != null) {
            parent.getParentFragmentManager().lifecycleCallbacksDispatcher.dispatchStepSix(true)
        }
        val iterator = (userImportModule as CopyOnWriteArrayList<*>).iterator()
        if (iterator.hasNext()) {
            if (iterator.next() != null) {
                throw ClassCastException()
            }
            if (recursive) {
                throw NullPointerException()
            }
            throw NullPointerException()
        }
    }

    fun dispatchStepSeven(recursive: Boolean) {
        val manager = status as FragmentManager
        val host = manager.host.context
        val parent = manager.parent
        if (parent != null) {
            parent.getParentFragmentManager().lifecycleCallbacksDispatcher.dispatchStepSeven(true)
        }
        val iterator = (userImportModule as CopyOnWriteArrayList<*>).iterator()
        if (iterator.hasNext()) {
            if (iterator.next() != null) {
                throw ClassCastException()
            }
            if (recursive) {
                throw NullPointerException()
            }
            throw NullPointerException()
        }
    }

    fun dispatchStepEight(recursive: Boolean) {
        val parent = (status as FragmentManager).parent
        if (parent != null) {
            parent.getParentFragmentManager().lifecycleCallbacksDispatcher.dispatchStepEight(true)
        }
        val iterator = (userImportModule as CopyOnWriteArrayList<*>).iterator()
        if (iterator.hasNext()) {
            if (iterator.next() != null) {
                throw ClassCastException()
            }
            if (recursive) {
                throw NullPointerException()
            }
            throw NullPointerException()
        }
    }

    fun dispatchStepNine(recursive: Boolean) {
        val parent = (status as FragmentManager).parent
        if (parent != null) {
            parent.getParentFragmentManager().lifecycleCallbacksDispatcher.dispatchStepNine(true)
        }
        val iterator = (userImportModule as CopyOnWriteArrayList<*>).iterator()
        if (iterator.hasNext()) {
            if (iterator.next() != null) {
                throw ClassCastException()
            }
            if (recursive) {
                throw NullPointerException()
            }
            throw NullPointerException()
        }
    }

    fun dispatchStepTen(recursive: Boolean) {
        val parent = (status as FragmentManager).parent
        if (parent != null) {
            parent.getParentFragmentManager().lifecycleCallbacksDispatcher.dispatchStepTen(true)
        }
        val iterator = (userImportModule as CopyOnWriteArrayList<*>).iterator()
        if (iterator.hasNext()) {
            if (iterator.next() != null) {
                throw ClassCastException()
            }
            if (recursive) {
                throw NullPointerException()
            }
            throw NullPointerException()
        }
    }

    /**
     * Tag 8 prints the manager and its owner's short class name with identity hashes in hex, such
     * as LoaderManager{1a2b in MainActivity{3c4d}}.
     */
    override fun toString(): String {
        return when (holderType) {
            8 -> {
                val strBuf = StringBuilder(128)
                strBuf.append("LoaderManager{")
                strBuf.append(Integer.toHexString(System.identityHashCode(this)))
                strBuf.append(" in ")
                val owner = userImportModule
                if (owner == null) {
                    strBuf.append("null")
                } else {
                    var clsName = owner.javaClass.simpleName
                    // Anonymous classes have an empty simpleName, so the name after the last dot
                    // is used: com.app.Main$1 gives Main$1.
                    if (clsName.length <= 0) {
                        clsName = owner.javaClass.name
                        var lastDot = clsName.lastIndexOf('.')
                        if (lastDot > 0) {
                            lastDot++
                            clsName = clsName.substring(lastDot)
                        }
                    }
                    strBuf.append(clsName)
                    strBuf.append('{')
                    strBuf.append(Integer.toHexString(System.identityHashCode(owner)))
                }
                strBuf.append("}}").toString()
            }
            // Tag 20 lists the nine strengths of the slot held in the first slot, or prints [ ]
            // null when that slot is empty.
            20 -> {
                var s = "[ "
                if ((userImportModule as SolverSlot?) != null) {
                    for (i in 0..8) {
                        s = s + (userImportModule as SolverSlot).strengths[i] + " "
                    }
                }
                s + "] " + (userImportModule as SolverSlot?)
            }
            // Tag 21 shows the current text without consuming the builder, unlike takeString.
            21 -> {
                val builder = status as StringBuilder?
                if (builder != null) {
                    builder.toString()
                } else (userImportModule as String? ?: "")
            }
            else -> super.toString()
        }
    }

    fun dispatchStepEleven(recursive: Boolean) {
        val parent = (status as FragmentManager).parent
        if (parent != null) {
            parent.getParentFragmentManager().lifecycleCallbacksDispatcher.dispatchStepEleven(true)
        }
        val iterator = (userImportModule as CopyOnWriteArrayList<*>).iterator()
        if (iterator.hasNext()) {
            if (iterator.next() != null) {
                throw ClassCastException()
            }
            if (recursive) {
                throw NullPointerException()
            }
            throw NullPointerException()
        }
    }

    fun dispatchStepTwelve(recursive: Boolean) {
        val parent = (status as FragmentManager).parent
        if (parent != null) {
            parent.getParentFragmentManager().lifecycleCallbacksDispatcher.dispatchStepTwelve(true)
        }
        val iterator = (userImportModule as CopyOnWriteArrayList<*>).iterator()
        if (iterator.hasNext()) {
            if (iterator.next() != null) {
                throw ClassCastException()
            }
            if (recursive) {
                throw NullPointerException()
            }
            throw NullPointerException()
        }
    }

    fun dispatchStepThirteen(recursive: Boolean) {
        val parent = (status as FragmentManager).parent
        if (parent != null) {
            parent.getParentFragmentManager().lifecycleCallbacksDispatcher.dispatchStepThirteen(true)
        }
        val iterator = (userImportModule as CopyOnWriteArrayList<*>).iterator()
        if (iterator.hasNext()) {
            if (iterator.next() != null) {
                throw ClassCastException()
            }
            if (recursive) {
                throw NullPointerException()
            }
            throw NullPointerException()
        }
    }

    fun dispatchStepFourteen(recursive: Boolean) {
        val parent = (status as FragmentManager).parent
        if (parent != null) {
            parent.getParentFragmentManager().lifecycleCallbacksDispatcher.dispatchStepFourteen(true)
        }
        val iterator = (userImportModule as CopyOnWriteArrayList<*>).iterator()
        if (iterator.hasNext()) {
            if (iterator.next() != null) {
                throw ClassCastException()
            }
            if (recursive) {
                throw NullPointerException()
            }
            throw NullPointerException()
        }
    }

    /**
     * A user exists exactly when its homedirectory key exists; saveUser always writes that key, so
     * saved users are found.
     */
    fun userExists(username: String?): Boolean {
        val key = StringUtil.concat("ftpserver.user.", username, ".homedirectory")
        return (status as BaseProperties).containsKey(key)
    }

    // UserManager: the FTP server's logins and lookups go through the members above.
    override fun getUserByName(username: String?): BaseUser? = getUser(username)

    override fun doesExist(username: String?): Boolean = userExists(username)

    /**
     * Copies the incoming user into a BaseUser before saving; a null user reaches saveUser as null
     * and fails there.
     */
    override fun save(user: org.apache.ftpserver.ftplet.User?) = saveUser(user?.let { BaseUser(it) })

    /**
     * Removes every key under the user's prefix; the trailing dot keeps deleting bob from touching
     * the keys of bobby.
     */
    override fun delete(username: String?) {
        (status as BaseProperties).keys.removeIf { (it as String).startsWith("ftpserver.user.$username.") }
    }

    /**
     * Lists users from their homedirectory keys in sorted order; ftpserver.user.bob.homedirectory
     * yields bob.
     */
    override fun getAllUserNames(): Array<String> = (status as BaseProperties).stringPropertyNames()
        .filter { it.startsWith("ftpserver.user.") && it.endsWith(".homedirectory") }
        .map { it.removePrefix("ftpserver.user.").removeSuffix(".homedirectory") }.sorted().toTypedArray()

    /**
     * The admin name is a fixed literal that isAdmin compares against, whatever users are stored.
     */
    override fun getAdminName(): String = "admin"

    override fun isAdmin(username: String?): Boolean = username == "admin"

    /**
     * Writes nothing when the store holds no loaders; otherwise it writes the Loaders: header
     * after prefix.
     */
    fun dump(prefix: String?, writer: PrintWriter) {
        val loaders = (status as LoaderStore).loaders
        if (loaders.size > 0) {
            writer.print(prefix)
            writer.println("Loaders:")
            if (loaders.size > 0) {
                if (loaders.values[0] != null) {
                    throw ClassCastException()
                }
                writer.print(prefix)
                writer.print("  #")
                writer.print(loaders.keys[0])
                writer.print(": ")
                throw NullPointerException()
            }
        }
    }

    /**
     * On success, stamps every bean in the first slot with one shared current time in f and saves
     * each to the store in status. On failure nothing happens, and message is never read.
     */
    override fun a(success: Boolean, message: String?) {
        if (success) {
            al.c("[UserInfo] Successfully uploaded user info.")
            val currentTimeMillis = System.currentTimeMillis()
            for (bean in userImportModule as List<UserInfoBean>) {
                bean.f = currentTimeMillis
                UserInfoStore.save(status as UserInfoStore, bean, true)
            }
        }
    }

    companion object {
        // Deletes a whole emoji span when the cursor sits at its edge or inside it.
        @JvmStatic
        fun handleDeleteSpan(editable: Editable, event: KeyEvent, forwardDelete: Boolean): Boolean {
            // Only plain keys with a collapsed cursor qualify; a key with modifiers or a range
            // selection returns false and is left to normal editing.
            if (KeyEvent.metaStateHasNoModifiers(event.metaState)) {
                val selectionStart = Selection.getSelectionStart(editable)
                val selectionEnd = Selection.getSelectionEnd(editable)
                if (selectionStart != -1 && selectionEnd != -1 && selectionStart == selectionEnd) {
                    val spans = editable.getSpans(selectionStart, selectionEnd, EmojiReplacementSpan::class.java)
                    if (spans != null && spans.isNotEmpty()) {
                        for (span in spans) {
                            val spanStart = editable.getSpanStart(span)
                            val spanEnd = editable.getSpanEnd(span)
                            // Forward delete at a span's start, backspace at its end, or a cursor
                            // strictly inside all remove the whole span. Example: a span from 3 to
                            // 5 with the cursor at 5 and backspace deletes 3 to 5.
                            if (forwardDelete && spanStart == selectionStart || !forwardDelete && spanEnd == selectionStart
                                || selectionStart > spanStart && selectionStart < spanEnd
                            ) {
                                editable.delete(spanStart, spanEnd)
                                // Stops at the first matching span and reports the key as handled.
                                return true
                            }
                        }
                    }
                }
            }
            return false
        }
    }
}
