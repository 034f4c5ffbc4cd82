/*
 * Watches the chat input of ChatActivity and sets the send view's enabled state after every text
 * change.
 */
package telvevex.com.tutortrain.aboutme.meet;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

/**
 * Enables the send view only while the message input holds text, so an empty message is not sent.
 */
class MessageWatcher implements TextWatcher {
    private final TextView sendView;

    MessageWatcher(ChatActivity activity, TextView sendView) {
        this.sendView = sendView;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Whitespace counts as text: a single space gives length 1 and enables sending.
        sendView.setEnabled(s.length() > 0);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
