/*
 * Shows Recipient entries as rows in one vlayout DelegateAdapter section, each row with the
 * recipient text and a delete label. setItems replaces the adapter's own copy of the list and
 * redraws. onBindViewHolder fills each row and sends row taps to onSelect and delete taps to
 * onDelete on the callback given at construction. Rows use the same layout and the same margins as
 * the name-or-place list.
 */
package net.dradetor.equipment.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.android.vlayout.layout.MarginLayoutHelper;
import com.android.commonweight.CustomFontTextView;

import app.util.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

import net.dradetor.equipment.R;
import net.dradetor.equipment.db.greendao.entry.Recipient;

/**
 * Title: SelectRecipientItemAdapter
 * description: 报告接收者Adapter
 */
public class SelectRecipientItemAdapter extends DelegateAdapter.Adapter<SelectRecipientItemAdapter.SelectRecipientItemViewHolder> {

    private Context context;

    /**
     * List数据；
     */
    private List<Recipient> items = new ArrayList<>();

    private ItemActionCallback callback;

    public SelectRecipientItemAdapter(Context context,
                                      ItemActionCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    /**
     * The entries are copied into the adapter's own list; null leaves it empty, and
     * notifyDataSetChanged redraws every row.
     */
    public void setItems(List<Recipient> items) {
        this.items.clear();
        if (items != null)
            this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        MarginLayoutHelper linearLayoutHelper = new LinearLayoutHelper();
        // The h20 dimension, cast to int, is used as both the top and bottom margin; left and
        // right stay 0.
        int space = (int) ResourceUtils.getDimension(R.dimen.h20);
        linearLayoutHelper.setMargin(0, space, 0, space);
        return linearLayoutHelper;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public SelectRecipientItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Uses the name-or-place row layout, so txt_context and txt_delete must stay in that
        // layout for this adapter too.
        View itemView = LayoutInflater.from(context).inflate(R.layout.include_recycler_view_for_select_name_or_place_list_item,
                viewGroup, false);
        return new SelectRecipientItemViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(SelectRecipientItemViewHolder holder, final int i) {

        // Listeners are replaced on every bind. Each one reads items at the position captured
        // here, at the moment of the tap.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onSelect(items.get(i));
            }
        });
        holder.txtDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onDelete(items.get(i));
            }
        });

        // The row shows the entry's getRecipient value.
        holder.txtContext.setText(items.get(i).getRecipient());
    }

    /**
     * Gets the tapped recipient; the adapter removes nothing, so the receiver must call setItems
     * to change the list.
     */
    public interface ItemActionCallback {

        void onSelect(Recipient recipient);

        void onDelete(Recipient recipient);
    }

    public class SelectRecipientItemViewHolder extends RecyclerView.ViewHolder {

        /**
         * 报告接收者显示；
         */
        @BindView(R.id.txt_context)
        CustomFontTextView txtContext;

        /**
         * 删除；
         */
        @BindView(R.id.txt_delete)
        CustomFontTextView txtDelete;

        public SelectRecipientItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
