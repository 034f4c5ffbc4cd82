/*
 * Click handler for a row's invest button: it hands the bound item's project id and current invest
 * count, plus the row's invest text view, to InvestAdapter.invest, which checks login and sends
 * the request.
 */
package telvevex.com.tutortrain.invest.adapter;

import android.view.View;

import telvevex.com.tutortrain.invest.entity.InvestProjectEntity;

class InvestClickListener implements View.OnClickListener {
    final InvestAdapter adapter;
    final InvestProjectEntity.DATAEntity.ITEMSEntity entity;
    final InvestAdapter.InvestViewHolder holder;

    InvestClickListener(InvestAdapter investAdapter, InvestProjectEntity.DATAEntity.ITEMSEntity listItem, InvestAdapter.InvestViewHolder viewHolder) {
        adapter = investAdapter;
        entity = listItem;
        holder = viewHolder;
    }

    @Override
    public void onClick(View v) {
        adapter.invest(entity.PJT_ID, holder.investText, entity.INVT_NUM);
    }
}
