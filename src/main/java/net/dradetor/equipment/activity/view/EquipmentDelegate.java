package net.dradetor.equipment.activity.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.android.commonweight.CustomFontTextView;

import app.page.BasePage;

import app.ui.holder.Consumer;
import app.ui.holder.SummaryHolder;

import net.dradetor.equipment.R;

/**
 * The equipment tab: the device search, the sampling name and place, the Bluetooth connection
 * state and the lists of paired and scanned devices.
 */
public class EquipmentDelegate extends BasePage implements
        SummaryHolder, Consumer<EquipmentDelegate.EquipmentListener> {

    /**
     * Search icon.
     */
    @BindView(R.id.img_search)
    ImageView imgSearch;

    /**
     * Opens Bluetooth and connects.
     */
    @BindView(R.id.txt_open_bluetooth)
    CustomFontTextView txtOpenBluetooth;

    /**
     * Search text, "search" or "searching".
     */
    @BindView(R.id.txt_search_context)
    CustomFontTextView txtSearchContext;

    /**
     * Sampling name.
     */
    @BindView(R.id.txt_name)
    CustomFontTextView txtName;

    /**
     * Sampling place.
     */
    @BindView(R.id.txt_place)
    CustomFontTextView txtPlace;

    /**
     * Paired devices.
     */
    @BindView(R.id.ry_paired_view)
    RecyclerView ryPairedView;

    /**
     * Devices found by the scan.
     */
    @BindView(R.id.ry_un_paired_view)
    RecyclerView ryUnPairedView;

    /**
     * Bluetooth connection state.
     */
    @BindView(R.id.txt_bluetooth_status)
    CustomFontTextView txtBluetoothStatus;

    /**
     * Title at the top (id txt_top).
     */
    @BindView(R.id.txt_top)
    CustomFontTextView txtTitle;

    /**
     * Null until accept() is called; clicks are ignored until then.
     */
    private EquipmentListener listener;

    public interface EquipmentListener {
        void onSearchClicked();

        void onNameClicked();

        void onPlaceClicked();

        void onOpenBluetoothClicked();

        void onTopClicked();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_equipment;
    }

    @Override
    public void initViews() {
        super.initViews();

        // The search icon and the search text both start a search.
        setClickListeners(this, R.id.img_search, R.id.txt_search_context, R.id.txt_name,
                R.id.txt_place, R.id.txt_open_bluetooth, R.id.txt_top);
    }

    @Override
    protected void onViewClick(int clickId, View view) {
        super.onViewClick(clickId, view);

        if (!canClick() || listener == null) {
            return;
        }

        switch (clickId) {
            case R.id.img_search:
            case R.id.txt_search_context: {
                listener.onSearchClicked();
                break;
            }

            case R.id.txt_name: {
                listener.onNameClicked();
                break;
            }

            case R.id.txt_place: {
                listener.onPlaceClicked();
                break;
            }

            case R.id.txt_open_bluetooth: {
                listener.onOpenBluetoothClicked();
                break;
            }

            case R.id.txt_top: {
                listener.onTopClicked();
                break;
            }
        }
    }

    @Override
    public void accept(EquipmentListener listener) {
        this.listener = listener;
    }

    /**
     * The search icon; it spins while a search runs.
     */
    @Override
    public ImageView searchImage() {
        return imgSearch;
    }

    /**
     * The list of paired devices.
     */
    @Override
    public RecyclerView pairedList() {
        return ryPairedView;
    }

    /**
     * The list of devices found by the scan.
     */
    @Override
    public RecyclerView unpairedList() {
        return ryUnPairedView;
    }

    /**
     * The sampling name.
     */
    @Override
    public CustomFontTextView samplingNameText() {
        return txtName;
    }

    /**
     * The sampling place.
     */
    @Override
    public CustomFontTextView samplingPlaceText() {
        return txtPlace;
    }

    /**
     * The Bluetooth connection state.
     */
    @Override
    public CustomFontTextView bluetoothStateText() {
        return txtBluetoothStatus;
    }

    /**
     * The search text beside the search icon.
     */
    @Override
    public CustomFontTextView searchText() {
        return txtSearchContext;
    }

    /**
     * The title at the top (id txt_top).
     */
    @Override
    public CustomFontTextView titleText() {
        return txtTitle;
    }
}
