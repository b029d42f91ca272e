package net.dradetor.equipment.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import app.storage.files.AppPreferences;

import java.util.List;

import net.dradetor.equipment.activity.presenter.bluetooth.DataPresenter;
import net.dradetor.equipment.base.AppConstants;
import net.dradetor.equipment.db.greendao.entry.PF300Data;
import net.dradetor.equipment.entry.SourceModuleBean;

/**
 * Hands the app's data broadcasts to its callback: "data_found" (a frame in "data_key") as a
 * parsed reading, "data_found_playback" as the playback list, "data_found_up" as a sampling
 * name/place change. It registers itself on creation; the owner calls {@link #unregister()}.
 */
public class DataReceiver extends BroadcastReceiver {

    public static final String ACTION_DATA_FOUND = "data_found";
    public static final String ACTION_DATA_FOUND_PLAYBACK = "data_found_playback";
    public static final String ACTION_DATA_FOUND_UP = "data_found_up";
    public static final String EXTRA_DATA_KEY = "data_key";

    private final Context context;
    private final DataReceiverCallback callback;

    public DataReceiver(Context context, DataReceiverCallback callback) {
        this.context = context;
        this.callback = callback;
        IntentFilter filter = new IntentFilter(ACTION_DATA_FOUND);
        filter.addAction(ACTION_DATA_FOUND_PLAYBACK);
        filter.addAction(ACTION_DATA_FOUND_UP);
        context.registerReceiver(this, filter);
    }

    /**
     * A frame that is not 14 fields is dropped. A reading that arrives while no device key is
     * stored asks for the setting first and is still delivered.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (ACTION_DATA_FOUND.equals(action)) {
            SourceModuleBean bean = SourceModuleBean.parse(intent.getStringExtra(EXTRA_DATA_KEY));
            if (bean == null) return;
            if (TextUtils.isEmpty(AppPreferences.getInstance().getString(AppConstants.SETTING_KEY, null))) {
                callback.showSettingDialog();
            }
            callback.onDataReceived(bean);
        } else if (ACTION_DATA_FOUND_PLAYBACK.equals(action)) {
            callback.onDataListReceived(DataPresenter.playbackList);
        } else if (ACTION_DATA_FOUND_UP.equals(action)) {
            callback.reloadSamplingInfo();
        }
    }

    public void unregister() {
        context.unregisterReceiver(this);
    }

    public interface DataReceiverCallback {
        void onDataReceived(SourceModuleBean data);

        void onDataListReceived(List<PF300Data> records);

        void reloadSamplingInfo();

        void showSettingDialog();
    }
}
