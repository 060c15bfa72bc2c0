/*
 * Fetches the update page over OkHttp, takes the text of the first pre element and parses it with
 * fastjson2 into SettingsState. invoke and create build a fresh instance bound to the same
 * fragment. invokeSuspend then does all the work with no suspension point, so it finishes in a
 * single call. A non-success status, a missing or blank pre element and any thrown failure all
 * give null. Only thrown failures are logged, under the tag "MineFragment".
 */
package app.mine;

import client.dispatch.RequestDispatcher;

import android.util.Log;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import app.settings.SettingsState;

import com.fleeksoft.ksoup.Ksoup;
import com.fleeksoft.ksoup.nodes.Element;

import kotlin.Result;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlinx.coroutines.CoroutineScope;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class UpdateCheckContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Set only by create. invokeSuspend merely casts it, so a null scope, as from fetchUpdateInfo,
     * is fine.
     */
    public Object scope;
    public final MineFragment fragment;

    public UpdateCheckContinuation(MineFragment mineFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = mineFragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        // Each invoke runs a new instance from create, so calls never share a scope.
        return ((UpdateCheckContinuation) create(coroutineScope, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        UpdateCheckContinuation next = new UpdateCheckContinuation(this.fragment, continuation);
        next.scope = obj;
        return next;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object result;
        CoroutineScope web = (CoroutineScope) this.scope;
        // Rethrows if the resume value is a Result.Failure. Both callers pass Unit, which passes
        // through.
        kotlin.ResultKt.throwOnFailure(obj);
        MineFragment fragment = this.fragment;

        try {
            Request.Builder queryParams = new Request.Builder().url(RequestDispatcher.updateUrl());
            // A fixed browser-style User-Agent header is sent with every request.
            queryParams.header("User-Agent", "Mozilla/5.0 (Linux; Android 10; SM-G975F) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/91.0.4472.120 Mobile Safari/537.36");
            Request req = queryParams.build();

            OkHttpClient call = (OkHttpClient) fragment.httpClient.getValue();
            call.getClass();
            // execute blocks until the response headers arrive. Connection errors throw and are
            // caught by the outer catch.
            Response response = call.newCall(req).execute();

            // The response is closed on both the normal and the failing path. If the body handling
            // throws, closeFinally gets the original failure, which is then rethrown.
            try {
                if (response.isSuccessful()) {
                    ResponseBody body = response.body();
                    // A missing body becomes an empty string, which parses to a document with no
                    // pre element and so yields null.
                    String bodyString = body == null ? null : body.string();
                    String text = bodyString == null ? "" : bodyString;

                    // Only the first pre element in document order is used; any others are
                    // ignored.
                    List entries = Ksoup.INSTANCE.parse(text, "").select("pre");
                    Element latestEntry = (Element) (entries.isEmpty() ? null : entries.get(0));

                    if (latestEntry == null) {
                        result = null;
                    } else {
                        String content = latestEntry.text();
                        if (content == null) {
                            result = null;
                        } else {
                            // Whitespace-only text gives null without calling the JSON parser.
                            // Malformed JSON instead throws from parseObject and becomes a
                            // failure.
                            String jsonStr = kotlin.text.StringsKt.isBlank(content) ? null : content;
                            if (jsonStr == null) {
                                result = null;
                            } else {
                                result = com.alibaba.fastjson2.JSON.parseObject(jsonStr, SettingsState.class);
                            }
                        }
                    }
                } else {
                    result = null;
                }
            } catch (Throwable th) {
                // Close the response while keeping the original failure
                kotlin.io.CloseableKt.closeFinally(response, th);
                throw th;
            }
            // Normal-path close. The catch above handles closing when body handling throws.
            response.close();
        } catch (Throwable ex) {
            // Wrapping the error in Result.Failure lets the logging and the null return below
            // serve both the request error and the parse error.
            result = new Result.Failure(ex);
        }

        Throwable failure = result instanceof Result.Failure ? ((Result.Failure) result).exception : null;
        if (failure != null) {
            Log.e("MineFragment", "更新检测失败", failure);
        }
        // Example: an HTTP 404 gives null with no log, while an IOException is logged first and
        // then also gives null.
        return result instanceof Result.Failure ? null : result;
    }
}
