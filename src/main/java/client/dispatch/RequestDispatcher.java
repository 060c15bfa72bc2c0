package client.dispatch;

import bytes.ByteSink;
import bytes.ByteSource;

import bytes.DuplexChannel;

import calls.PendingCall;

import collect.TaggedHolder;

import common.ContextMerger;

import compat.EmojiItemTable;

import emoji.EmojiListTable;

import items.CompatMenuItem;

import arraymaps.ArrayMapLite;

import menus.MenuModel;
import menus.MenuItemWrapper;
import menus.MenuAdapter;

import app.ui.feedback.MessageBuilder;

import modes.ActionModeWrapper;
import actions.SupportActionMode;

import app.socket.SocketSink;
import app.socket.SocketSource;

import util.NamedThreadFactory;
import util.Util;

import viewbinding.ViewFinder;

import android.content.Context;
import android.graphics.Typeface;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import emoji.EmojiEntry;
import emoji.EmojiTrieNode;

import com.heytap.wearable.support.widget.HeyBackTitleBar;
import com.heytap.wearable.support.widget.HeyImageButton;
import com.heytap.wearable.support.widget.HeyInformationView;
import com.heytap.wearable.support.widget.HeyMultipleDefaultItem;
import com.heytap.wearable.support.widget.HeySingleDefaultItem;
import com.heytap.wearable.support.widget.HeySingleItemWithSwitch;

import java.io.IOException;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.TimeZone;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

import okhttp3.HttpUrl;

/**
 * Four untyped slots whose meaning depends on kind. Each method casts them and works only for the
 * kind that filled them: 3 wraps a socket, 6 adapts an action mode callback, 8 holds a request
 * method and headers, 4 indexes emoji metadata, 0 to 2 hold views, and any other int kind gets
 * three call deques.
 */
public final class RequestDispatcher implements DuplexChannel {
   /** The update page's URL; the property owplus.update.url points it elsewhere (read at each use). */
   public static String updateUrl() {
      return System.getProperty("owplus.update.url", "https://docs.example/shared-note");
   }

   public final int kind;
   public Object queue;
   public Object pending;
   public Object running;
   public Object executor;

   /**
    * Sets kind 8 but leaves every slot null, unlike RequestDispatcher(8), which fills in the
    * method and header holder.
    */
   public RequestDispatcher(boolean flag) {
      this.kind = 8;
   }

   public RequestDispatcher(int kind) {
      this.kind = kind;
      switch(kind) {
      case 8:
         this.running = Collections.emptyMap();
         this.queue = "GET";
         this.pending = new TaggedHolder(6);
         return;
      default:
         // finished() expects running to hold the in-flight calls and queue the waiting ones.
         this.queue = new ArrayDeque<>();
         this.pending = new ArrayDeque<>();
         this.running = new ArrayDeque<>();
         return;
      }
   }

   public RequestDispatcher(ConstraintLayout layout, HeyMultipleDefaultItem first, HeyMultipleDefaultItem second, HeyMultipleDefaultItem third) {
      this.kind = 1;
      this.executor = layout;
      this.queue = first;
      this.pending = second;
      this.running = third;
   }

   public RequestDispatcher(Socket socket) throws IOException {
      // Kind, socket and counter are assigned first because source and sink receive this while it
      // is still under construction.
      this.kind = 3;
      this.executor = socket;
      this.queue = new AtomicInteger();
      this.pending = new SocketSource(this);
      this.running = new SocketSink(this);
   }

   public RequestDispatcher(ConstraintLayout layout, HeySingleItemWithSwitch firstSwitch, HeyInformationView information, HeySingleItemWithSwitch secondSwitch, HeySingleItemWithSwitch thirdSwitch) {
      this.kind = 2;
      this.executor = firstSwitch;
      this.queue = information;
      this.pending = secondSwitch;
      this.running = thirdSwitch;
   }

   public RequestDispatcher(ConstraintLayout layout, HeyImageButton button, HeyMultipleDefaultItem first, HeySingleDefaultItem single, HeyMultipleDefaultItem second) {
      this.kind = 0;
      this.executor = button;
      this.queue = first;
      this.running = single;
      this.pending = second;
   }

   /**
    * Fills a char array with two slots per metadata entry, each holding that entry's code point,
    * and passes every entry to pending.
    */
   public RequestDispatcher(Typeface typeface, EmojiListTable metadataList) {
      this.kind = 4;
      this.running = typeface;
      this.executor = metadataList;
      this.pending = new EmojiTrieNode(1024);
      // length of the vector stored in table slot 6
      int listOffset = metadataList.fieldOffset(6);
      int listLength;
      if (listOffset != 0) {
         // The field holds an offset relative to its own position, and the int at the target is
         // the element count.
         int vectorPos = listOffset + metadataList.position;
         int start = ((ByteBuffer) metadataList.buffer).getInt(vectorPos) + vectorPos;
         listLength = ((ByteBuffer) metadataList.buffer).getInt(start);
      } else {
         listLength = 0;
      }

      // Two chars hold any code point, since a supplementary one needs a surrogate pair. For
      // example, 3 entries give 6 chars.
      this.queue = new char[listLength * 2];
      int countOffset = metadataList.fieldOffset(6);
      int count;
      if (countOffset != 0) {
         int vectorPos = countOffset + metadataList.position;
         int start = ((ByteBuffer) metadataList.buffer).getInt(vectorPos) + vectorPos;
         count = ((ByteBuffer) metadataList.buffer).getInt(start);
      } else {
         count = 0;
      }

      for(int index = 0; index < count; ++index) {
         EmojiEntry metadata = new EmojiEntry(this, index);
         EmojiItemTable item = metadata.getMetadataItem();
         int idOffset = item.fieldOffset(4);
         // An absent field reads as code point 0.
         int codepoint = idOffset != 0 ? ((ByteBuffer) item.buffer).getInt(idOffset + item.position) : 0;
         int charIndex = index * 2;
         Character.toChars(codepoint, (char[])this.queue, charIndex);
         EmojiItemTable lengthItem = metadata.getMetadataItem();
         int codepointsOffset = lengthItem.fieldOffset(16);
         int codepointsLength;
         if (codepointsOffset != 0) {
            int vectorPos = codepointsOffset + lengthItem.position;
            int start = ((ByteBuffer) lengthItem.buffer).getInt(vectorPos) + vectorPos;
            codepointsLength = ((ByteBuffer) lengthItem.buffer).getInt(start);
         } else {
            codepointsLength = 0;
         }

         // Each entry must list at least one code point, or construction fails.
         if (!(codepointsLength > 0)) {
            throw new IllegalArgumentException("invalid metadata codepoint length");
         }

         EmojiItemTable endItem = metadata.getMetadataItem();
         int endOffset = endItem.fieldOffset(16);
         int endLength;
         if (endOffset != 0) {
            int vectorPos = endOffset + endItem.position;
            int start = ((ByteBuffer) endItem.buffer).getInt(vectorPos) + vectorPos;
            endLength = ((ByteBuffer) endItem.buffer).getInt(start);
         } else {
            endLength = 0;
         }

         // Passes the index of the last code point, so an entry with 3 code points passes 2.
         int end = endLength - 1;
         ((EmojiTrieNode)this.pending).put(metadata, 0, end);
      }

   }

   public RequestDispatcher(com.alibaba.fastjson2.NodeSource source, RequestDispatcher parent) {
      this.kind = 5;
      this.executor = source;
      this.queue = parent;
   }

   public RequestDispatcher(Context context, ActionMode.Callback callback) {
      this.kind = 6;
      this.queue = context;
      this.executor = callback;
      this.pending = new ArrayList<>();
      this.running = new ArrayMapLite(0);
   }

   /**
    * Inflates the layout and requires four child views. missingId is updated before each lookup,
    * so the exception names the first view not found. The title bar is checked but not kept.
    */
   public static RequestDispatcher inflate(LayoutInflater inflater) {
      View view = inflater.inflate(2131492903, null, false);
      int missingId = 2131296355;
      HeyBackTitleBar titleBar = (HeyBackTitleBar)ViewFinder.findChildViewById(view, 2131296355);
      if (titleBar != null) {
         missingId = 2131296363;
         HeyMultipleDefaultItem first = (HeyMultipleDefaultItem)ViewFinder.findChildViewById(view, 2131296363);
         if (first != null) {
            missingId = 2131296400;
            HeyMultipleDefaultItem second = (HeyMultipleDefaultItem)ViewFinder.findChildViewById(view, 2131296400);
            if (second != null) {
               missingId = 2131296422;
               HeyMultipleDefaultItem third = (HeyMultipleDefaultItem)ViewFinder.findChildViewById(view, 2131296422);
               if (third != null) {
                  return new RequestDispatcher((ConstraintLayout)view, first, second, third);
               }
            }
         }
      }

      String resourceName = view.getResources().getResourceName(missingId);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   @Override
   public ByteSource source() {
      // Only the socket kind stores a SocketSource here. Other kinds fail the cast, or return null
      // where pending is unset.
      return (SocketSource)this.pending;
   }

   /**
    * Lazily builds a pool with no core threads, no thread limit and a 60 second idle timeout. The
    * SynchronousQueue hands each task straight to an idle thread or starts a new one. Synchronized
    * so concurrent first calls share one pool.
    */
   public synchronized ExecutorService executorService() {
      if (this.executor == null) {
         TimeUnit unit = TimeUnit.SECONDS;
         SynchronousQueue<Runnable> workQueue = new SynchronousQueue<>();
         String name = Util.clientName + " Dispatcher";
         NamedThreadFactory threadFactory = new NamedThreadFactory(name, false);
         this.executor = new ThreadPoolExecutor(0, Integer.MAX_VALUE, 60L, unit, workQueue, threadFactory);
      }

      ThreadPoolExecutor threadPool = (ThreadPoolExecutor)this.executor;
      Objects.requireNonNull(threadPool);
      return threadPool;
   }

   public void finished(PendingCall call) {
      TimeZone utc = Util.UTC;
      boolean shutdown = ((ThreadPoolExecutor)this.executorService()).isShutdown();
      TaggedHolder result;
      synchronized(this) {
         // A call that finishes twice, or was never in flight, is rejected.
         if (!((ArrayDeque)this.running).remove(call)) {
            throw new IllegalStateException("Call wasn't in-flight!");
         }

         if (shutdown || ((ArrayDeque)this.pending).isEmpty()) {
            ((ArrayDeque)this.running).isEmpty();
         }

         if (shutdown) {
            // After shutdown, every waiting call is removed and returned in the result.
            List list = CollectionsKt.toList((ArrayDeque)this.queue);
            ((ArrayDeque)this.queue).clear();
            result = new TaggedHolder(5, list);
         } else {
            ArrayList list = new ArrayList<>();
            Iterator iterator = ((ArrayDeque)this.queue).iterator();
            if (iterator.hasNext()) {
               if (iterator.next() != null) {
                  throw new ClassCastException();
               }

               if (((ArrayDeque)this.pending).size() < 64) {
                  throw null;
               }
            }

            result = new TaggedHolder(5, list);
         }
      }

      if (((List)result.values).size() > 0) {
         if (((List)result.values).get(0) != null) {
            throw new ClassCastException();
         }

         if (shutdown) {
            throw null;
         }

         this.executorService();
         throw null;
      }
   }

   /**
    * Returns the wrapper already made for this mode, matched by identity, so the callback sees one
    * object per mode. This method never removes wrappers.
    */
   public ActionModeWrapper obtainHelper(SupportActionMode mode) {
      ArrayList wrappers = (ArrayList)this.pending;
      int size = wrappers.size();

      for(int i = 0; i < size; ++i) {
         ActionModeWrapper wrapper = (ActionModeWrapper)wrappers.get(i);
         if (wrapper != null && wrapper.wrapped == mode) {
            return wrapper;
         }
      }

      ActionModeWrapper wrapper = new ActionModeWrapper((Context)this.queue, mode);
      wrappers.add(wrapper);
      return wrapper;
   }

   /**
    * Replaces rather than appends: all earlier values for the name are removed before the new one
    * is added. Name and value are checked before anything changes.
    */
   public void addHeader(String name, String value) {
      TaggedHolder headers = (TaggedHolder)this.pending;
      ContextMerger.checkName(name);
      ContextMerger.checkValue(value, name);
      headers.removeAll(name);
      ContextMerger.addLenient(headers, name, value);
   }

   @Override
   public ByteSink sink() {
      return (SocketSink)this.running;
   }

   public void setMethod(String method) {
      // Method names are compared case-sensitively, so only these exact spellings are refused for
      // lacking a body.
      if (method.length() <= 0) {
         throw new IllegalArgumentException("method.isEmpty() == true");
      } else if (!method.equals("POST") && !method.equals("PUT") && !method.equals("PATCH") && !method.equals("PROPPATCH") && !method.equals("QUERY") && !method.equals("REPORT")) {
         this.queue = method;
      } else {
         String message = MessageBuilder.build("method ", method, " must have a request body.");
         throw new IllegalArgumentException(message.toString());
      }
   }

   public boolean onMenuItemClicked(SupportActionMode mode, MenuItem item) {
      ActionModeWrapper wrapper = this.obtainHelper(mode);
      MenuItemWrapper itemWrapper = new MenuItemWrapper((Context)this.queue, (CompatMenuItem)item);
      return ((ActionMode.Callback)this.executor).onActionItemClicked(wrapper, itemWrapper);
   }

   /**
    * Menus are wrapped once per builder and cached, so repeated calls pass the same Menu object to
    * the callback.
    */
   public boolean createActionMode(SupportActionMode mode, MenuModel menuBuilder) {
      ActionModeWrapper wrapper = this.obtainHelper(mode);
      ArrayMapLite menuCache = (ArrayMapLite)this.running;
      Menu menu = (Menu)menuCache.get(menuBuilder);
      if (menu == null) {
         menu = new MenuAdapter((Context)this.queue, menuBuilder);
         menuCache.put(menuBuilder, menu);
      }

      return ((ActionMode.Callback)this.executor).onCreateActionMode(wrapper, menu);
   }

   public void buildUrl() {
      String url = updateUrl();
      // web socket schemes are mapped to their http counterparts
      if (StringsKt.startsWith(url, "ws:", true)) {
         url = "http:".concat(url.substring(3));
      } else if (StringsKt.startsWith(url, "wss:", true)) {
         url = "https:".concat(url.substring(4));
      }

      this.executor = HttpUrl.get(url);
   }

   @Override
   public String toString() {
      // Only the socket kind has its own text, taken from the socket. Other kinds use the default
      // identity form.
      int kind = this.kind;
      switch(kind) {
      case 3:
         return ((Socket)this.executor).toString();
      default:
         return super.toString();
      }
   }
}
