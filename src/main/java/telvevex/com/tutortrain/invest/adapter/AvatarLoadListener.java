/*
 * Volley image callback that paints one list row's portrait: the delivered bitmap, or the default
 * avatar resource when no bitmap is present or the load fails.
 */
package telvevex.com.tutortrain.invest.adapter;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;

import telvevex.com.tutortrain.R;

class AvatarLoadListener implements ImageLoader.ImageListener {
    final InvestAdapter adapter;
    final InvestAdapter.InvestViewHolder holder;

    AvatarLoadListener(InvestAdapter adapter, InvestAdapter.InvestViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        holder.portrait.setImageResource(R.mipmap.avatar_default);
    }

    @Override
    public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
        // Volley's ImageLoader can call this first with a null bitmap while the image is not
        // cached, so the default shows until a later call brings the bitmap.
        if (response.getBitmap() != null) {
            holder.portrait.setImageBitmap(response.getBitmap());
        } else {
            holder.portrait.setImageResource(R.mipmap.avatar_default);
        }
    }
}
