/*
 * Click handler for a row's support button: it passes the bound item's id, support count and IS_SP
 * flag, the row's text and heart views, and the holder's current adapter position to
 * InvestAdapter.support.
 */
package telvevex.com.tutortrain.invest.adapter;

import android.view.View;

import telvevex.com.tutortrain.invest.entity.InvestProjectEntity;

class SupportClickListener implements View.OnClickListener {
    final InvestAdapter adapter;
    final InvestProjectEntity.DATAEntity.ITEMSEntity entity;
    final InvestAdapter.InvestViewHolder holder;

    SupportClickListener(InvestAdapter investAdapter, InvestProjectEntity.DATAEntity.ITEMSEntity listItem, InvestAdapter.InvestViewHolder viewHolder) {
        adapter = investAdapter;
        entity = listItem;
        holder = viewHolder;
    }

    @Override
    public void onClick(View v) {
        // getAdapterPosition is read at click time, so it follows moves made since bind.
        adapter.support(entity.PJT_ID, holder.supportText, holder.supportIcon, entity.SP_NUM, entity.IS_SP, holder.getAdapterPosition());
    }
}
