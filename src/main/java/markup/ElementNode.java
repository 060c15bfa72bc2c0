/*
 * Element state with attributes made on first use and a child list that carries a change counter.
 */
package markup;

import com.fleeksoft.ksoup.nodes.Attributes;

import java.util.ArrayList;

/** Element internals (library copy of ksoup's Element): its attributes and child nodes. */
public class ElementNode {
    public Attributes attributes;
    public final Children childNodes = new Children();

    public Attributes attributes() {
        // Created on the first call, so an element with no attributes allocates none; later calls
        // return the same object.
        if (attributes == null) {
            attributes = new Attributes();
        }
        return attributes;
    }

    /** Child nodes; modifications counts changes. */
    public static final class Children extends ArrayList<Object> {
        public int modifications;
    }
}
