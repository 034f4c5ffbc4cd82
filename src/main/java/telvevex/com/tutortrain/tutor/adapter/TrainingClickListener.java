/*
 * Opens DetailActivity with type 1 for the tutor's training offer, sending the tutor, the
 * TRAINING_INTRODUCTION text, a shortened price and the grade. Unlike the dating click, it is
 * started without asking for a result.
 */
package telvevex.com.tutortrain.tutor.adapter;

import android.content.Intent;
import android.view.View;

import telvevex.com.tutortrain.tutor.DetailActivity;

class TrainingClickListener implements View.OnClickListener {
    final TutorDetailRecyclerAdapter adapter;
    final String price;
    final String grade;

    TrainingClickListener(TutorDetailRecyclerAdapter adapter, String price, String grade) {
        this.adapter = adapter;
        this.price = price;
        this.grade = grade;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.activity.getApplicationContext(), DetailActivity.class);
        intent.putExtra("type", 1);
        intent.putExtra("entity", adapter.tutor);
        intent.putExtra("description", adapter.detail.DATA.TRAINING_INTRODUCTION);
        // Drops the last three characters of price, so "150.00" becomes "150"; fewer than three
        // characters throws StringIndexOutOfBoundsException.
        intent.putExtra("price", price.substring(0, price.length() - 3));
        intent.putExtra("grade", grade);
        adapter.activity.startActivity(intent);
    }
}
