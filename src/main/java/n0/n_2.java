package n0;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/** Element internals (library copy of ksoup's Element): attributes h, child nodes g. */
public class n_2 {
    public Attributes h;
    public final Children g = new Children();

    public Attributes c() {
        if (h == null) {
            h = new Attributes();
        }
        return h;
    }

    public static final class Attributes {
        private Map<String, Object> userData;

        public boolean g(String key) {
            return "/ksoup.userdata".equals(key) && userData != null;
        }

        public Map<String, Object> n() {
            if (userData == null) {
                userData = new HashMap<>();
            }
            return userData;
        }
    }

    /** Child nodes; c counts modifications. */
    public static final class Children extends ArrayList<Object> {
        public int c;
    }
}
