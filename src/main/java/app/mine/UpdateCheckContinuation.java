package app.mine;

import app.dispatch.RotationBinding;

import C1.o_2;

import android.util.Log;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import model.SettingsState;

import t1.l_2;

import y1.s_2;
import y1.u_2;

/**
 * Coroutine body of the update request. It returns the parsed SettingsState, or null when there is
 * no data or anything fails.
 */
public final class UpdateCheckContinuation extends d1.f implements Function2 {
    public Object scope;
    public final MineFragment fragment;

    public UpdateCheckContinuation(MineFragment mineFragment, Continuation continuation) {
        super(continuation);
        this.fragment = mineFragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        l_2 coroutineScope = (l_2) obj;
        return ((UpdateCheckContinuation) g((Continuation) obj2, coroutineScope)).i(Unit.INSTANCE);
    }

    @Override
    public final Continuation g(Continuation continuation, Object obj) {
        // Each call makes a new instance that carries the scope, so one instance is never reused
        // across runs.
        UpdateCheckContinuation next = new UpdateCheckContinuation(this.fragment, continuation);
        next.scope = obj;
        return next;
    }

    @Override
    public final Object i(Object obj) {
        Object result;
        l_2 web = (l_2) this.scope;
        t2.b.C(obj);
        MineFragment fragment = this.fragment;

        try {
            O0.a_2 queryParams = new O0.a_2(8);
            queryParams.k();
            queryParams.e("User-Agent", "Mozilla/5.0 (Linux; Android 10; SM-G975F) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/91.0.4472.120 Mobile Safari/537.36");
            RotationBinding req = new RotationBinding(queryParams);

            y1.p_2 call = (y1.p_2) fragment.httpClient.a();
            call.getClass();
            s_2 response = new o_2(call, req).c();

            // The response is closed on both the normal and the failing path. If the body handling
            // throws, J1.g_2.l gets the original failure, which is then rethrown.
            try {
                // A response that is not successful gives null without reading the body.
                if (response.p) {
                    u_2 body = response.g;
                    String bodyString = body == null ? null : body.f();
                    // A missing body is parsed as empty text.
                    String text = bodyString == null ? "" : bodyString;

                    List entries = k0.a_2.a(text).K().a;
                    // Only the first entry counts; an empty list gives null.
                    n0.n_2 latestEntry = (n0.n_2) (entries.isEmpty() ? null : (n0.u_2) entries.get(0));

                    if (latestEntry == null) {
                        result = null;
                    } else {
                        String content = latestEntry.L();
                        if (content == null) {
                            result = null;
                        } else {
                            String jsonStr = r1.m_2.m0(content) ? null : content;
                            if (jsonStr == null) {
                                result = null;
                            } else {
                                result = (SettingsState) com.alibaba.fastjson2.a_2.c(SettingsState.class, jsonStr);
                            }
                        }
                    }
                } else {
                    result = null;
                }
            } catch (Throwable th) {
                // Close the response while keeping the original failure
                J1.g_2.l(response, th);
                throw th;
            }
            response.close();
        } catch (Throwable ex) {
            // Any throwable, including a parse failure, is wrapped so it can be logged below and
            // then turned into null.
            result = new X0.c_2(ex);
        }

        Throwable failure = X0.d_2.a(result);
        if (failure != null) {
            Log.e("MineFragment", "更新检测失败", failure);
        }
        // Callers can't tell failure apart from "no data"; both come back as null.
        return result instanceof X0.c_2 ? null : result;
    }
}
