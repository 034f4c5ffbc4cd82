/*
 * Forwards a click on a category item to the adapter's listener. It passes the map's
 * "industriesOne" and "name" values cast to String, and a value there that is not a String throws
 * ClassCastException.
 */
package telvevex.com.tutortrain.tutor.adapter;

import android.view.View;

import java.util.Map;

class CategoryClickListener implements View.OnClickListener {
    final CategoryRecyclerAdapter adapter;
    final Map map;

    CategoryClickListener(CategoryRecyclerAdapter adapter, Map map) {
        this.adapter = adapter;
        this.map = map;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onCategoryClick((String) map.get("industriesOne"), (String) map.get("name"));
    }
}
