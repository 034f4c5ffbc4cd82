/*
 * Row click handler that opens the project detail activity for the bound item, passing its support
 * flag, project id and publisher nickname as intent extras. The intent is built from the
 * application context but started from the adapter's activity.
 */
package telvevex.com.tutortrain.invest.adapter;

import android.content.Intent;
import android.view.View;

import telvevex.com.tutortrain.invest.InvestProjectActivity;
import telvevex.com.tutortrain.invest.entity.InvestProjectEntity;

class ProjectClickListener implements View.OnClickListener {
    final InvestAdapter adapter;
    final InvestProjectEntity.DATAEntity.ITEMSEntity entity;

    ProjectClickListener(InvestAdapter investAdapter, InvestProjectEntity.DATAEntity.ITEMSEntity listItem) {
        adapter = investAdapter;
        entity = listItem;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.activity.getApplicationContext(), InvestProjectActivity.class);
        intent.putExtra("support", entity.IS_SP);
        intent.putExtra("project_id", entity.PJT_ID);
        intent.putExtra("nickname", entity.NICKNAME);
        adapter.activity.startActivity(intent);
    }
}
