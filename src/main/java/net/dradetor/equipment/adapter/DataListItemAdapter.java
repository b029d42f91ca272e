/*
 * Shows a list of PF300Data measurement records as rows in a vlayout DelegateAdapter section.
 * replaceItems swaps the whole list and redraws. onBindViewHolder fills each row's texts and ties
 * the row checkbox to the record's select flag. It also picks the background by the record's
 * abnormal flag and, when coordinates are present, shows a location icon that opens
 * GoogleMapActivity. getCheckedItems reads the select flags back from the same records, so what
 * the user ticked is exactly what it returns.
 */
package net.dradetor.equipment.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.androidlib.utils.DateStyle;
import cn.com.androidlib.utils.TimeUtils;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.android.vlayout.layout.MarginLayoutHelper;
import com.android.commonweight.CustomFontTextView;

import app.util.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

import net.dradetor.equipment.R;
import net.dradetor.equipment.activity.GoogleMapActivity;
import net.dradetor.equipment.db.greendao.entry.PF300Data;

/**
 * <p>
 * Description:数据列表 Item Adapter
 * </p>
 */

public class DataListItemAdapter extends DelegateAdapter.Adapter<DataListItemAdapter.DataListItemViewHolder> {
    /**
     * Used both to inflate rows and to start the map activity from a row's location icon.
     */
    private Context context;
    /**
     * Backing list, never reassigned. replaceItems clears and refills it in place.
     */
    List<PF300Data> items=new ArrayList<>();

    public DataListItemAdapter(Context context){
        this.context = context;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // Left and right margins come from the h20 dimension, with zero top and bottom, so the
        // whole section is inset horizontally.
        MarginLayoutHelper layoutHelper = new LinearLayoutHelper();
        int margin = (int) ResourceUtils.getDimension(R.dimen.h20);
        layoutHelper.setMargin(margin, 0, margin, 0);
        return layoutHelper;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public DataListItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new DataListItemViewHolder(LayoutInflater.from(context).inflate(R.layout.
                include_recycler_view_for_data_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(DataListItemViewHolder holder, final int position) {
        final PF300Data data = items.get(position);
        // The listener is attached before setChecked on purpose. setChecked then fires this row's
        // listener and writes the same value back. In the other order, a recycled holder would
        // fire the previous row's listener and copy this row's state onto that earlier record.
        holder.checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                data.setSelect(isChecked);
            }
        });
        holder.checkbox.setChecked(data.isSelect());
        // The serial number is the 1-based position, so position 0 shows "1" and position 9 shows
        // "10".
        holder.txtSerialNumber.setText(String.valueOf(position + 1));
        holder.txtName.setText(data.getName());
        holder.txtPlace.setText(data.getPlace());
        holder.txtTotalHydrocarbon.setText(String.valueOf(data.getTotalHydrocarbon()));
        holder.txtMethane.setText(String.valueOf(data.getMethane()));
        holder.txtUnMethaneTotalHydrocarbon.setText(String.valueOf(data.getUnMethane()));
        holder.txtTemperature.setText(data.getTemperature());
        holder.txtZeroGasPressure.setText(data.getZeroGasPressure());
        holder.txtGasPressure.setText(data.getGasPressure());
        holder.txtHydrogenPressure.setText(data.getHydrogenPressure());
        // The record time is rendered in year-month-day hours:minutes:seconds form.
        holder.txtTime.setText(TimeUtils.format(data.getTime(),DateStyle.YYYY_MM_DD_HH_MM_SS));
        // Abnormal records get the alternative background drawable, and all others the plain one.
        holder.lLayoutBg.setBackgroundResource(data.isAbnormal()?R.drawable.bg_shape_0000_c4dp_e60020_stroke_dddddd:R.drawable.bg_shape_0000_c4dp_ffffff_stroke_dddddd);

        final double longitude=data.getLongitude();
        final double latitude=data.getLatitude();
        // A record with both coordinates exactly 0 counts as having no location. INVISIBLE keeps
        // the icon's space so rows stay aligned. The early return skips the click listener, and an
        // invisible view receives no taps.
        if (longitude==0&&latitude==0){
            holder.imgLocation.setVisibility(View.INVISIBLE);
            return;
        }
        // The icon is made visible again because a recycled holder may have been hidden for an
        // earlier record without coordinates.
        holder.imgLocation.setVisibility(View.VISIBLE);
        holder.imgLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The coordinates are passed as double extras under the keys "latitude" and
                // "longitude".
                Intent intent=new Intent(context, GoogleMapActivity.class);
                intent.putExtra("latitude",latitude);
                intent.putExtra("longitude",longitude);

                context.startActivity(intent);
            }
        });
    }

    /**
     * ButterKnife.bind fills the annotated fields from the ids below when the holder is created.
     */
    public class DataListItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_serial_numbe)
        CustomFontTextView txtSerialNumber;
        @BindView(R.id.txt_name)
        CustomFontTextView txtName;
        @BindView(R.id.txt_place)
        CustomFontTextView txtPlace;
        @BindView(R.id.txt_total_hydrocarbon)
        CustomFontTextView txtTotalHydrocarbon;
        @BindView(R.id.txt_methane)
        CustomFontTextView txtMethane;
        @BindView(R.id.txt_un_methane_total_hydrocarbon)
        CustomFontTextView txtUnMethaneTotalHydrocarbon;
        @BindView(R.id.txt_temperature)
        CustomFontTextView txtTemperature;
        @BindView(R.id.txt_zero_gas_pressure)
        CustomFontTextView txtZeroGasPressure;
        @BindView(R.id.txt_gas_pressure)
        CustomFontTextView txtGasPressure;
        @BindView(R.id.txt_hydrogen_pressure)
        CustomFontTextView txtHydrogenPressure;
        @BindView(R.id.txt_time)
        CustomFontTextView txtTime;
        @BindView(R.id.checkbox)
        CheckBox checkbox;
        @BindView(R.id.lLayout_bg)
        LinearLayout lLayoutBg;
        @BindView(R.id.img_location)
        ImageView imgLocation;

        public DataListItemViewHolder(final View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Builds a new list of the records whose select flag is set, in display order. It is empty
     * when nothing is ticked.
     */
    public List<PF300Data> getCheckedItems() {
        List<PF300Data> datas=new ArrayList<>();
        for (PF300Data item:items){
            if (item.isSelect()){
                datas.add(item);
            }
        }
        return datas;
    }

    /**
     * Copies the given records into the adapter's own list, and null just empties it. The records
     * themselves are shared, so later checkbox changes write to the caller's objects.
     * notifyDataSetChanged rebinds every row.
     */
    public void replaceItems(List<PF300Data> items) {
        this.items.clear();
        if (null != items) {
            this.items.addAll(items);
        }
        this.notifyDataSetChanged();
    }
}
