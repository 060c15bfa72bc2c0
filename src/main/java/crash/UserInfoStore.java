/*
 * Offers a static save entry point taking a store, a user info bean and an uploaded flag; its body
 * does nothing.
 */
package crash;

import com.tencent.bugly.crashreport.biz.UserInfoBean;

/** Stands for Bugly's user info store, whose save accessor is package-private; saving is a no-op. */
public final class UserInfoStore {
    public static void save(UserInfoStore store, UserInfoBean bean, boolean uploaded) {
    }
}
