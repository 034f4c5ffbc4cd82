/*
 * Opens DetailActivity with type 0 for the tutor's dating offer and waits for a result under
 * request code 1001 in the adapter's activity. It sends the tutor, the DATING_INTRODUCTION text, a
 * shortened price and the grade.
 */
package telvevex.com.tutortrain.tutor.adapter;

import android.content.Intent;
import android.view.View;

import telvevex.com.tutortrain.tutor.DetailActivity;

class DatingClickListener implements View.OnClickListener {
    final TutorDetailRecyclerAdapter adapter;
    final String price;
    final String grade;

    DatingClickListener(TutorDetailRecyclerAdapter adapter, String price, String grade) {
        this.adapter = adapter;
        this.price = price;
        this.grade = grade;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.activity, DetailActivity.class);
        intent.putExtra("type", 0);
        intent.putExtra("entity", adapter.tutor);
        intent.putExtra("description", adapter.detail.DATA.DATING_INTRODUCTION);
        // Drops the last three characters of price, so "150.00" becomes "150"; a price shorter
        // than three characters throws StringIndexOutOfBoundsException.
        intent.putExtra("price", price.substring(0, price.length() - 3));
        intent.putExtra("grade", grade);
        adapter.activity.startActivityForResult(intent, 1001);
    }
}
