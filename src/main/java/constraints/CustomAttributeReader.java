/*
 * Hands a CustomAttribute or CustomMethod tag to ConstraintLayout's own attribute parser, which
 * puts what it reads into the caller's name-to-attribute map.
 */
package constraints;

import android.content.Context;

import androidx.constraintlayout.widget.ConstraintAttribute;

import org.xmlpull.v1.XmlPullParser;

import java.util.HashMap;

/** Reads a CustomAttribute or CustomMethod tag (library copy). */
public final class CustomAttributeReader {
    public static void read(Context context, XmlPullParser parser, HashMap<String, ConstraintAttribute> attributes) {
        ConstraintAttribute.parse(context, parser, attributes);
    }
}
