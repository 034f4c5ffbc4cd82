package telvevex.com.tutortrain.aboutme.meet.adapter;

import android.widget.Toast;

import telvevex.com.tutortrain.core.ApiClient;

class CancelResponseListener implements ApiClient.ResponseCallback {
    final ApplyCancelListener clickListener;

    CancelResponseListener(ApplyCancelListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onFailure(int code, String message) {
        // Shows the server message; the row stays in the list.
        Toast.makeText(clickListener.adapter.context, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(String message) {
        // Removes the cancelled order's own row, wherever it is when the reply arrives: the holder
        // may by then show another order or none. A list reloaded meanwhile no longer holds it.
        int position = clickListener.adapter.items.indexOf(clickListener.item);
        if (position >= 0) {
            clickListener.adapter.items.remove(position);
            clickListener.adapter.notifyItemRemoved(position);
        }
    }
}
