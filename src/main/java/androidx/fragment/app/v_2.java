package androidx.fragment.app;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/** Password encryptor of the FTP user store: kind 2 keeps clear text, other kinds give MD5 hex. */
public final class v_2 {
    public final int a;

    public v_2(int kind) {
        this.a = kind;
    }

    public String m(String password) {
        if (a == 2) {
            return password;
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(password.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
