/*
 * Returns the category tapped in CategoryActivity to the screen that opened it. The activity's own
 * launching intent carries the industry id under "industries" and the name under "name", with
 * RESULT_OK, and then the activity closes.
 */
package telvevex.com.tutortrain.tutor;

import android.app.Activity;
import android.content.Intent;

import telvevex.com.tutortrain.tutor.adapter.CategoryRecyclerAdapter;

class CategoryPickListener implements CategoryRecyclerAdapter.OnCategoryClickListener {

    final CategoryActivity activity;

    CategoryPickListener(CategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCategoryClick(String industryId, String name) {
        Intent intent = activity.getIntent();
        intent.putExtra("industries", industryId);
        intent.putExtra("name", name);

        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }

}
