/*
 * Shows chat messages as two kinds of rows chosen by isSend: messages the user sent and messages
 * from the other side. Sent rows also show delivery state through the bubble background and an
 * error icon, and a failed one gets a click listener built with this adapter. Both kinds print the
 * send time on a 12-hour clock through one Calendar the adapter reuses on every bind.
 */
package telvevex.com.tutortrain.aboutme.meet.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

import telvevex.com.tutortrain.R;
import telvevex.com.tutortrain.aboutme.meet.Entity.ChatMessageEntity;

public class ChatRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private LayoutInflater inflater;
    private List<ChatMessageEntity> messages;
    /**
     * One Calendar reused for every bind; setTimeInMillis runs before each read, so no value
     * carries over. It uses the device's default time zone and locale.
     */
    private Calendar calendar;

    public ChatRecyclerAdapter(Context context, List<ChatMessageEntity> messages, OnMessageClickListener listener) {
        this.inflater = LayoutInflater.from(context);
        this.messages = messages;
        this.listener = listener;
        calendar = GregorianCalendar.getInstance();
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Sent messages are type 1 and received ones type 0; onCreateViewHolder must map them back
        // the same way, or the casts in onBindViewHolder fail.
        return messages.get(position).isSend ? 1 : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ChatMessageEntity item = messages.get(position);
        Log.i("-----sendtime",position+":::"+item.sentTime+":::");
        calendar.setTimeInMillis(item.sentTime);
        // Tests the same isSend flag as getItemViewType, which keeps the cast below in step with
        // the holder that was created.
        if (messages.get(position).isSend) {
            final SelfViewHolder viewHolder = (SelfViewHolder) holder;
            // Only state 0 attaches a click listener and the error icon. States 1 and 3 clear both,
            // so a recycled row never keeps them from an earlier failed message.
            switch (item.sendState) {
                case 1:
                    viewHolder.contentText.setBackgroundResource(R.drawable.message_blue);
                    viewHolder.timeText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    viewHolder.itemView.setOnClickListener(null);
                    break;
                case 0:
                    // failed message: clicking the item lets the user act on it
                    viewHolder.contentText.setBackgroundResource(R.drawable.message_error);
                    // Puts the error icon at the right of the time text; zeros in the other slots
                    // mean no drawable there.
                    viewHolder.timeText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.error, 0);
                    viewHolder.itemView.setOnClickListener(new SelfViewClickListener(this, viewHolder, item));
                    break;
                case 3:
                    viewHolder.timeText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    viewHolder.itemView.setOnClickListener(null);
                    viewHolder.contentText.setBackgroundResource(R.drawable.message_error);
                    break;
                default:
                    break;
            }
            viewHolder.contentText.setText(item.content);
            // HOUR runs 0 to 11 and AM_PM is 0 before noon: a sentTime of 14:07 local prints
            // 下午2:07, and 09:05 prints 上午9:05.
            viewHolder.timeText.setText(String.format("%s%d:%02d", calendar.get(Calendar.AM_PM) == 0 ? "上午" : "下午", calendar.get(Calendar.HOUR), calendar.get(Calendar.MINUTE)));
        } else {
            final SomeBodyViewHolder viewHolder = (SomeBodyViewHolder) holder;
            viewHolder.contentText.setText(item.content);
            calendar.setTimeInMillis(item.sentTime);
            viewHolder.timeText.setText(String.format("%s%d:%02d", calendar.get(Calendar.AM_PM) == 0 ? "上午" : "下午", calendar.get(Calendar.HOUR), calendar.get(Calendar.MINUTE)));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // Type 0 inflates the received-message layout; any other type, here 1, inflates the
        // sent-message layout.
        if (0 == viewType) {
            View itemView = inflater.inflate(R.layout.item_chat_somebody, parent, false);
            holder = new SomeBodyViewHolder(itemView);
        } else {
            View itemView = inflater.inflate(R.layout.item_chat_self, parent, false);
            holder = new SelfViewHolder(itemView);
        }
        return holder;
    }

    public interface OnMessageClickListener {
        void onMessageClick(int position, ChatMessageEntity message);
    }

    /**
     * Set by the constructor and not read in this class; being package-private, it can be reached
     * by classes handed this adapter, such as SelfViewClickListener.
     */
    OnMessageClickListener listener;

    /**
     * Looks up the time and content IDs, which the received layout must define.
     */
    public static class SomeBodyViewHolder extends RecyclerView.ViewHolder {

        public TextView timeText;
        public TextView contentText;

        public SomeBodyViewHolder(View itemView) {
            super(itemView);
            timeText = (TextView) itemView.findViewById(R.id.time);
            contentText = (TextView) itemView.findViewById(R.id.content);
        }
    }

    /**
     * Uses the same time and content IDs, which the sent layout must define as well.
     */
    public static class SelfViewHolder extends RecyclerView.ViewHolder {

        public TextView timeText;
        public TextView contentText;

        public SelfViewHolder(View itemView) {
            super(itemView);
            timeText = (TextView) itemView.findViewById(R.id.time);
            contentText = (TextView) itemView.findViewById(R.id.content);
        }
    }
}
