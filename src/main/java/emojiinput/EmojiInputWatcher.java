/*
 * Text watcher bound to one EditText; all three callbacks have empty bodies, so attaching it
 * leaves typing and the text unchanged.
 */
package emojiinput;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/** Text watcher of an emoji EditText (library copy of emoji2-views-helper). */
public class EmojiInputWatcher implements TextWatcher {
    /**
     * Final, so the watcher stays tied to the EditText it was built for.
     */
    public final EditText editText;

    public EmojiInputWatcher(EditText editText) {
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
