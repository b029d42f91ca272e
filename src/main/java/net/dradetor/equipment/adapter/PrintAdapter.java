/*
 * Shows PrintBean options as a three-column grid of checkboxes with names. Each checkbox change is
 * written straight into its bean's check flag. getItems hands back the adapter's own list, so
 * callers read the user's choices directly from the beans.
 */
package net.dradetor.equipment.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.android.commonweight.CustomFontTextView;

import java.util.ArrayList;
import java.util.List;

import net.dradetor.equipment.R;
import net.dradetor.equipment.entry.PrintBean;

/**
 * <p>
 * Description:打印设置 Print Adapter
 * </p>
 */

public class PrintAdapter extends DelegateAdapter.Adapter<PrintAdapter.PrintViewHolder> {
    private Context context;
    /**
     * Never reassigned. setItems refills it in place, and getItems exposes this same list.
     */
    private List<PrintBean> items = new ArrayList<>();

    public PrintAdapter(Context context) {
        this.context = context;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // Three items per row, so seven options are laid out as rows of 3, 3 and 1.
        return new GridLayoutHelper(3);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public PrintViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new PrintViewHolder(LayoutInflater.from(context).inflate(R.layout.
                include_recycler_view_for_print_item, parent, false));
    }

    @Override
    public void onBindViewHolder(PrintViewHolder holder,final int position) {
        // The listener is set before setChecked so the check fires only this row's listener.
        // Otherwise a recycled holder's old listener would copy this state onto a different bean.
        holder.checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Uses the position captured at bind. setItems rebinds every row, which keeps
                // positions matching the list.
                items.get(position).setCheck(isChecked);
            }
        });
        holder.checkbox.setChecked(items.get(position).isCheck());
        holder.txtName.setText(items.get(position).getName());
    }

    public class PrintViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_name)
        CustomFontTextView txtName;
        @BindView(R.id.checkbox)
        CheckBox checkbox;

        public PrintViewHolder(final View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Copies the given beans into the adapter's list, and null empties it.
     */
    public void setItems(List<PrintBean> items) {
        this.items.clear();
        if (null != items) {
            this.items.addAll(items);
        }
        //更新数据、通知刷新
        this.notifyDataSetChanged();
    }
    /**
     * Returns the live list, not a copy. Edits made through it show up at the next bind, with no
     * change notification.
     */
    public List<PrintBean> getItems() {
        return items;
    }
}
