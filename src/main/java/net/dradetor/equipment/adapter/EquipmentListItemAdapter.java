/*
 * Lists Bluetooth devices and keeps a preference-stored JSON list of up to three "common" devices,
 * newest first. The static addCommonDevice reads that list, reorders it through insertCommonDevice
 * and writes it back through saveCommonDevices. Each adapter reads the stored list only once, in
 * its constructor, into commonDevices. When showCommonlyUsed is set, rows whose device is in that
 * snapshot show a "commonly used" label. setDevices replaces the shown devices, and a row tap goes
 * to the EquipmentItemClickListener.
 */
package net.dradetor.equipment.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.androidlib.utils.JsonUtils;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.fastjson.JSONException;
import com.android.commonweight.CustomFontTextView;

import app.storage.files.AppPreferences;
import app.util.Logger;

import java.util.ArrayList;
import java.util.List;

import net.dradetor.equipment.R;
import net.dradetor.equipment.base.AppConstants;
import net.dradetor.equipment.entry.BlueToothDeviceBean;

/**
 * <p>
 * Description:仪器列表 Item Adapter
 * </p>
 */

public class EquipmentListItemAdapter extends DelegateAdapter.Adapter<EquipmentListItemAdapter.EquipmentListItemViewHolder> {
    /**
     * Cap on stored common devices. LAST_INDEX is derived from it, so with 3 it is 2, the last
     * slot of a full list.
     */
    private final static int MAX_COMMON_DEVICES = 3;

    private final static int FIRST_INDEX = 0;
    private final static int LAST_INDEX = MAX_COMMON_DEVICES - 1;

    private Context context;
    private EquipmentItemClickListener itemClickListener;

    /**
     * Decides whether rows show the common-device label. It is also passed unchanged to the click
     * listener.
     */
    private boolean showCommonlyUsed;
    private List<BlueToothDeviceBean> devices = new ArrayList<>();
    /**
     * Snapshot of the stored common devices, taken in the constructor. Later addCommonDevice calls
     * are not reflected until a new adapter is created.
     */
    private List<BlueToothDeviceBean> commonDevices = new ArrayList<>();

    public EquipmentListItemAdapter(Context context, boolean showCommonlyUsed) {
        this.context = context;
        this.showCommonlyUsed = showCommonlyUsed;
        loadCommonDevices();
    }

    /**
     * An empty stored string, an unparseable string or a null parse result all lead to a fresh
     * one-element list that overwrites the stored value. Only a parsed list goes through
     * insertCommonDevice. A null device writes nothing on any path.
     */
    public static void addCommonDevice(BlueToothDeviceBean device) {
        List<BlueToothDeviceBean> bluToothDeviceBeans = new ArrayList<>();
        String devicesStr = AppPreferences.getInstance().getString(AppConstants.COMMON_DEVICES_KEY, "");
        if (TextUtils.isEmpty(devicesStr)) {
            saveCommonDevices(bluToothDeviceBeans, device);
            return;
        }

        try {
            List<BlueToothDeviceBean> beanList = JsonUtils.parseArray(devicesStr, BlueToothDeviceBean.class);
            if (null != beanList) {
                bluToothDeviceBeans.addAll(beanList);
                insertCommonDevice(bluToothDeviceBeans, device);
            } else {
                saveCommonDevices(bluToothDeviceBeans, device);
            }
        } catch (JSONException e) {
            Logger.error("json to BlueToothDeviceBean", e);
            saveCommonDevices(bluToothDeviceBeans, device);
        }

    }

    /**
     * remove, and later contains, match entries through BlueToothDeviceBean.equals, so whether a
     * stored device is found again depends on how that class compares.
     */
    private static void insertCommonDevice(List<BlueToothDeviceBean> bluToothDeviceBeans, BlueToothDeviceBean device) {
        if (null == bluToothDeviceBeans || null == device) {
            return;
        }

        // Newest first: the device goes first, and at the limit the last (oldest) entry is dropped,
        // e.g. A, B, C give [C, B, A], and D then gives [D, C, B]. A stored device moves to the
        // front, so C again gives [C, D, B].
        bluToothDeviceBeans.remove(device);
        if (bluToothDeviceBeans.size() < MAX_COMMON_DEVICES) {
            bluToothDeviceBeans.add(FIRST_INDEX, device);
        } else {
            //最多添加 3 个常用设备
            bluToothDeviceBeans.remove(LAST_INDEX);
            bluToothDeviceBeans.add(FIRST_INDEX, device);
        }

        // The device is already at the front here, so saveCommonDevices only serialises and stores
        // the list.
        saveCommonDevices(bluToothDeviceBeans, device);
    }

    /**
     * Entries are appended to commonDevices, so this must run once per adapter. A parse error is
     * logged and leaves the list empty.
     */
    private void loadCommonDevices() {
        String devicesStr = AppPreferences.getInstance().getString(AppConstants.COMMON_DEVICES_KEY, "");
        if (TextUtils.isEmpty(devicesStr)) {
            return;
        }

        try {
            List<BlueToothDeviceBean> beanList = JsonUtils.parseArray(devicesStr, BlueToothDeviceBean.class);
            if (null != beanList) {
                commonDevices.addAll(beanList);
            }
        } catch (JSONException e) {
            Logger.error("json to BlueToothDeviceBean", e);
        }
    }

    /**
     * A null list or device stores nothing. When reached from addCommonDevice with an empty or
     * unreadable value, this appends the device and saves a one-element list.
     */
    private static void saveCommonDevices(List<BlueToothDeviceBean> list, BlueToothDeviceBean device) {
        if (null == list || null == device) {
            return;
        }
        // the device may already have been put in by insertCommonDevice
        if (!list.contains(device)) {
            list.add(device);
        }
        // Serialises the whole list with JsonUtils and overwrites the value under
        // COMMON_DEVICES_KEY.
        AppPreferences.getInstance().putString(AppConstants.COMMON_DEVICES_KEY, JsonUtils.toJson(list));
    }

    /**
     * Does nothing on an empty list or a position at or past the end. Otherwise it removes the
     * device and redraws every row.
     */
    private void removeDevice(int position){
        int size = devices.size();
        if (size <= 0 || position >= size) {
            return;
        }
        devices.remove(position);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(final EquipmentListItemViewHolder holder, final int position) {
        // When the label is not wanted, its visibility is left as the layout defines it.
        if (showCommonlyUsed) {
            holder.txtCommonlyUsed.setVisibility(commonDevices.contains(devices.get(position)) ? View
                    .VISIBLE : View.GONE);
        }
        holder.txtDeviceMac.setText(devices.get(position).getAddress());
        holder.txtDeviceName.setText(devices.get(position).getName());
        // The tap reads devices.get(position) at click time, using the position captured at bind.
        // itemClickListener is not null-checked, so setItemClickListener must be called before a
        // row can be tapped.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.onItemClick(devices.get(position), showCommonlyUsed);
            }
        });
    }

    @Override
    public int getItemCount() {
        return devices.size();
    }

    @Override
    public EquipmentListItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new EquipmentListItemViewHolder(LayoutInflater.from(context).inflate(R.layout.
                include_recycler_view_for_equipment_list_item, parent, false));
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {   //构建线性helper

        // Plain linear layout with no margins, unlike the data-list section.
        return new LinearLayoutHelper();
    }

    /**
     * Copies the given devices into the adapter's list, and null empties it. Every row is then
     * rebound.
     */
    public void setDevices(List<BlueToothDeviceBean> devices) {
        this.devices.clear();
        if (null != devices) {
            this.devices.addAll(devices);
        }
        //更新数据、通知刷新
        this.notifyDataSetChanged();
    }

    public void setItemClickListener(EquipmentItemClickListener listener) {
        itemClickListener = listener;
    }

    public class EquipmentListItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_device_name)
        CustomFontTextView txtDeviceName;
        @BindView(R.id.txt_device_mac)
        CustomFontTextView txtDeviceMac;
        @BindView(R.id.txt_commonly_used)
        CustomFontTextView txtCommonlyUsed;
        @BindView(R.id.txt_delete)
        CustomFontTextView txtDelete;

        public EquipmentListItemViewHolder(final View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * isCommonly receives the adapter's showCommonlyUsed flag, not whether this device is in the
     * stored common list.
     */
    public interface EquipmentItemClickListener {
        void onItemClick(BlueToothDeviceBean device, boolean isCommonly);
    }
}
