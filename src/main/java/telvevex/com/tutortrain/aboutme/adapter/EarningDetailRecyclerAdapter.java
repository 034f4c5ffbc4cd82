/*
 * Shows earning history rows, each with an amount, a colored indicator and a dated description
 * chosen by the entry's TYPE. Three income types, DT, CR and TR, share the blue indicator and
 * differ only in the description. WD is a withdrawal: it shows a leading minus and the pcolor
 * indicator, and its description is picked from the first character of STATUS. The list passed in
 * is kept by reference and read on every bind.
 */
package telvevex.com.tutortrain.aboutme.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

import telvevex.com.tutortrain.R;
import telvevex.com.tutortrain.aboutme.entity.EarningDetailEntity;

public class EarningDetailRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private LayoutInflater inflater;
    private List<EarningDetailEntity.DATAEntity.ITEMSEntity> items;

    public EarningDetailRecyclerAdapter(Context context, List<EarningDetailEntity.DATAEntity.ITEMSEntity> items) {
        this.inflater = LayoutInflater.from(context);
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SimpleViewHolder simpleHolder = (SimpleViewHolder) holder;
        EarningDetailEntity.DATAEntity.ITEMSEntity entity = items.get(position);

        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.SIMPLIFIED_CHINESE);
        // TIMESTAMP is a string of seconds, possibly fractional. Multiplying by 1000 gives
        // milliseconds, which SimpleDateFormat accepts as a Number, so "1500000000" becomes
        // 1500000000000.0. The day is computed in the device's default time zone.
        String date = format.format(Double.parseDouble(entity.TIMESTAMP) * 1000);

        // TYPE is matched with a String switch, so it must be non-null. Any other value leaves the
        // row's indicator, amount and description as they are.
        switch (entity.TYPE) {
            case "DT":
                simpleHolder.indicator.setBackgroundResource(R.drawable.circle_blue);
                // The amount is shown as received via %s, with no rounding.
                simpleHolder.moneyText.setText(String.format("%s",
                        entity.AMOUNT));

                simpleHolder.descriptionText.setText(String.format("%s 完成邀约", date));
                break;
            case "CR":
                simpleHolder.indicator.setBackgroundResource(R.drawable.circle_blue);
                simpleHolder.moneyText.setText(String.format("%s",
                        entity.AMOUNT));

                simpleHolder.descriptionText.setText(String.format("%s 完成课程", date));
                break;
            case "TR":
                simpleHolder.indicator.setBackgroundResource(R.drawable.circle_blue);
                simpleHolder.moneyText.setText(String.format("%s",
                        entity.AMOUNT));

                simpleHolder.descriptionText.setText(String.format("%s 完成内训", date));
                break;
            case "WD":
                // The minus is prepended to the text, so an AMOUNT of "50" shows as "-50".
                simpleHolder.moneyText.setText(String.format("-%s",
                        entity.AMOUNT));
                simpleHolder.indicator.setBackgroundResource(R.drawable.circle_pcolor);

                // Only the first character of STATUS counts: '2' is completed, '3' failed and '4'
                // revoked. Anything else, such as '1', reads as still processing.
                switch (entity.STATUS.charAt(0)) {
                    case '2':
                        simpleHolder.descriptionText.setText(String.format("%s 已提现", date));
                        break;
                    case '3':
                        simpleHolder.descriptionText.setText(String.format("%s 申请提现失败", date));
                        break;
                    case '4':
                        simpleHolder.descriptionText.setText(String.format("%s 申请提现撤消", date));
                        break;
                    default:
                        simpleHolder.descriptionText.setText(String.format("%s 申请提现，正在处理", date));
                        break;
                }

                break;
            default:
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = inflater.inflate(R.layout.item_earning_detail, parent, false);
        return new SimpleViewHolder(v);
    }

    public static class SimpleViewHolder extends RecyclerView.ViewHolder {
        public View indicator;
        public TextView moneyText;
        public TextView descriptionText;

        public SimpleViewHolder(View v) {
            super(v);
            // The indicator is a plain View whose background carries the type color.
            indicator = v.findViewById(R.id.indicate);
            moneyText = (TextView) v.findViewById(R.id.money);
            descriptionText = (TextView) v.findViewById(R.id.describing);
        }
    }
}
