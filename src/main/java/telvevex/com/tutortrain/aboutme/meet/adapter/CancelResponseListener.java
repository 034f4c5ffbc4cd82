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
        // Removes the row at the holder's position read when the reply arrives, not when the
        // button was clicked.
        clickListener.adapter.items.remove(clickListener.holder.getAdapterPosition());
        clickListener.adapter.notifyItemRemoved(clickListener.holder.getAdapterPosition());
    }
}
