/*
 * Shows NameOrPlace entries as rows in one vlayout DelegateAdapter section, each row with the
 * entry's text and a delete label. setItems replaces the adapter's own list and redraws
 * everything. onCreateLayoutHelper stacks the rows linearly with equal top and bottom margins.
 * onBindViewHolder fills a row and sends taps to the ItemActionCallback given at construction: a
 * tap on the row goes to onSelect, a tap on the delete label goes to onDelete.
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
import net.dradetor.equipment.db.greendao.entry.NameOrPlace;

/**
 * Title: SelectNameOrPlaceItemAdapter
 * requires: 仪器名称或地点Adapter
 */

public class SelectNameOrPlaceItemAdapter extends DelegateAdapter.Adapter<SelectNameOrPlaceItemAdapter.SelectNameOrPlaceItemViewHolder> {

    private Context context;

    /**
     * List数据；
     */
    private List<NameOrPlace> items = new ArrayList<>();

    private ItemActionCallback callback;

    public SelectNameOrPlaceItemAdapter(Context context,
                                        ItemActionCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    /**
     * The entries are copied into the adapter's own list, so later changes to the caller's list do
     * not show until setItems runs again; null leaves the list empty.
     */
    public void setItems(List<NameOrPlace> items) {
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
    public SelectNameOrPlaceItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.include_recycler_view_for_select_name_or_place_list_item,
                viewGroup, false);
        return new SelectNameOrPlaceItemViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(SelectNameOrPlaceItemViewHolder selectNameOrPlaceItemViewHolder, final int i) {

        // New listeners replace the old ones on every bind, so a recycled row never keeps a
        // previous entry's listener. Each click reads items at the position captured here, at the
        // moment of the tap.
        selectNameOrPlaceItemViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onSelect(items.get(i));
            }
        });
        selectNameOrPlaceItemViewHolder.txtDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onDelete(items.get(i));
            }
        });

        // The row shows the entry's getContext value.
        selectNameOrPlaceItemViewHolder.txtContext.setText(items.get(i).getContext());
    }

    /**
     * Gets the tapped entry: onSelect for a tap anywhere on the row, onDelete for the delete
     * label. The adapter never removes anything itself, so the receiver must call setItems to
     * change the list.
     */
    public interface ItemActionCallback {

        void onSelect(NameOrPlace nameOrPlace);

        void onDelete(NameOrPlace nameOrPlace);
    }

    public class SelectNameOrPlaceItemViewHolder extends RecyclerView.ViewHolder {

        /**
         * 仪器名称或地点显示；
         */
        @BindView(R.id.txt_context)
        CustomFontTextView txtContext;

        /**
         * 删除；
         */
        @BindView(R.id.txt_delete)
        CustomFontTextView txtDelete;

        public SelectNameOrPlaceItemViewHolder(View itemView) {
            super(itemView);
            // Fills txtContext and txtDelete from itemView; if the layout lacks either id, the
            // holder cannot be created.
            ButterKnife.bind(this, itemView);
        }
    }
}
