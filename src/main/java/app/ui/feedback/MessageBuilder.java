/*
 * Stateless helpers, and the private constructor prevents instances. build joins three strings in
 * order.
 */
package app.ui.feedback;

import android.widget.ImageView;

import com.heytap.wearable.support.widget.VolumeSeekBar;

/** Small statics: the volume icon setter and two string joins. */
public final class MessageBuilder {
    private MessageBuilder() {
    }

    public static void setIconResource(VolumeSeekBar seekBar, int resId, ImageView image) {
        image.setImageResource(resId);
    }

    public static String concat(int value, String prefix) {
        // The prefix comes first despite the argument order, so concat(5, "Vol ") gives "Vol 5".
        return prefix + value;
    }

    public static String build(String first, String second, String third) {
        return first + second + third;
    }
}
