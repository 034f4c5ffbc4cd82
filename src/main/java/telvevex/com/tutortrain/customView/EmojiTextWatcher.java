package telvevex.com.tutortrain.customView;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Toast;

/**
 * Puts back the text from before an edit that typed an emoji, so emoji never stay in the field.
 */
class EmojiTextWatcher implements TextWatcher {

    final ContainsEmojiEditText editText;

    EmojiTextWatcher(ContainsEmojiEditText editText) {
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // The text is kept unless this change is the restore below.
        if (!editText.hasEmoji) {
            editText.text = s.toString();
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (editText.hasEmoji) {
            // This call is the restore itself.
            editText.hasEmoji = false;
            return;
        }
        if (count > 0 && ContainsEmojiEditText.containsEmoji(s.subSequence(start, start + count).toString())) {
            editText.hasEmoji = true;
            editText.setText(editText.text);
            // The cursor goes back to where the emoji was typed.
            editText.setSelection(Math.min(start, editText.getText().length()));
            Toast.makeText(editText.context, "不支持输入表情符号", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
