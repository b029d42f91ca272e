/*
 * Fragment that finds, connects to and exchanges data with Bluetooth devices, and keeps the chosen
 * sampling person and place in preferences. The user picks a sampling name and place and then taps
 * a paired or scanned device. The tap goes to a BluetoothConnectionService, which reports state
 * changes, incoming bytes, the connected device name and toasts back through messageHandler.
 * Received text is cut into "<...>" frames in handleReceivedData, and every frame with 14
 * "#"-separated fields is broadcast as ACTION_DATA_FOUND. EventBus messages 1000 and 1001 turn
 * record lists into print bytes, which sendBytes writes only while the service is connected.
 */
package net.dradetor.equipment.activity.presenter.bluetooth;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import cn.com.androidlib.utils.AnimUtils;
import cn.com.androidlib.utils.EventMessage;

import app.util.ToastUtils;
import app.util.Logger;
import app.util.ResourceUtils;

import app.equipment.report.ReceiptPrinter;
import app.storage.files.AppPreferences;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.dradetor.equipment.R;
import net.dradetor.equipment.activity.presenter.MainActivity;
import net.dradetor.equipment.activity.presenter.SelectNameOrPlaceActivity;
import net.dradetor.equipment.activity.view.EquipmentDelegate;
import net.dradetor.equipment.adapter.EquipmentListItemAdapter;
import net.dradetor.equipment.base.AppConstants;
import net.dradetor.equipment.base.BaseFragment;
import net.dradetor.equipment.base.constants.BindEventBus;
import net.dradetor.equipment.entry.BlueToothDeviceBean;
import net.dradetor.equipment.receiver.BlueToothBroadcastReceiver;
import net.dradetor.equipment.receiver.DataReceiver;
import net.dradetor.equipment.service.BluetoothConnectionService;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@BindEventBus
public class BluetoothEquipmentPresenter extends BaseFragment<EquipmentDelegate> implements EquipmentDelegate.EquipmentListener,
        EquipmentListItemAdapter.EquipmentItemClickListener, BlueToothBroadcastReceiver.OnBluetoothDeviceListener {

    // intent request code
    private static final int REQUEST_ENABLE_BLUETOOTH = 3;

    private static final String CHARSET = "GBK";

    // adapters used in two recyclerViews to show device entries
    private EquipmentListItemAdapter pairedAdapter;

    // adapters used in two recyclerViews to show device entries
    private EquipmentListItemAdapter scannedAdapter;

    // bluetooth connection service used for communication between devices
    private BluetoothConnectionService connectionService = null;

    // local bluetooth adapter
    private BluetoothAdapter bluetoothAdapter;

    /**
     * Set by handler message 4 and used as the name of the device moved into the paired list and
     * of the device saved on its first valid frame.
     */
    private String connectedDeviceName = null;

    /**
     * Set by handler message 4 and set back to null whenever a state message reports not
     * connected, listening or connecting.
     */
    private String connectedDeviceAddress = null;

    /**
     * Created in initViews with this fragment as its listener, so onScanFinished and onDeviceFound
     * receive its callbacks; unregistered in onDestroy.
     */
    private BlueToothBroadcastReceiver bluetoothReceiver;

    // entries of paired devices
    private List<BlueToothDeviceBean> pairedDevices = new ArrayList<>();

    /**
     * Filled by onDeviceFound during a scan and emptied by clearScannedDevices before each new
     * scan; a device leaves it when it is connected.
     */
    private List<BlueToothDeviceBean> scannedDevices = new ArrayList<>();

    /* 用来存储上次接收到蓝牙返回的数据 */
    private String receiveBuffer = "";

    private int receiveCount;

    /* 连接成功后，收到第一条有效数据时保存该设备 */
    private boolean saveDeviceOnNextFrame;

    /**
     * A running discovery is cancelled first so startDiscovery begins a fresh scan. Only if the
     * scan starts are the lists reset and the searching animation and text shown, until
     * onScanFinished restores them.
     */
    @Override
    public void onSearchClicked() {
        // 判断是否在搜索,如果在搜索，就取消搜索
        if (bluetoothAdapter.isDiscovering()) {
            bluetoothAdapter.cancelDiscovery();
        }
        // 开启搜索
        if (bluetoothAdapter.startDiscovery()) {
            Log.i("iii", " 扫描蓝牙进程开启成功... ");
            loadBondedDevices();
            clearScannedDevices();
            AnimUtils.startAnim(activity, viewDelegate.searchImage());
            viewDelegate.searchText().setText(ResourceUtils.getString(R.string.text_searching));
        } else {
            Log.e("eee", " 扫描蓝牙进程开启失败... ");
        }
    }

    /**
     * Type 0 here and type 1 in onPlaceClicked are read back by applySamplingResult, where 1 means
     * place and any other value means name.
     */
    @Override
    public void onNameClicked() {
        SelectNameOrPlaceActivity.startForResult(this, 0, true);
    }

    @Override
    public void onPlaceClicked() {
        SelectNameOrPlaceActivity.startForResult(this, 1, true);
    }

    @Override
    public void onOpenBluetoothClicked() {
        checkBluetoothAndConnect();
    }

    @Override
    public void onTopClicked() {
    }

    /**
     * Sets up two lists on the same adapter class, with true for the paired list and false for the
     * scanned list; both report taps to onItemClick with that flag.
     */
    @Override
    protected void initViews() {
        super.initViews();
        viewDelegate.accept(this);

        // adapter for paired
        initPairedAdapter();

        /** Scanned devices section */

        initScannedAdapter();

        /*
        RecyclerView settings..
         */
        // paired recyclerView
        LinearLayoutManager pairedLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        viewDelegate.pairedList().setLayoutManager(pairedLayoutManager);
        viewDelegate.pairedList().setAdapter(pairedAdapter);

        // scanned recyclerView
        LinearLayoutManager unpairedLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        viewDelegate.unpairedList().setLayoutManager(unpairedLayoutManager);
        viewDelegate.unpairedList().setAdapter(scannedAdapter);

        // 广播接收器
        bluetoothReceiver = new BlueToothBroadcastReceiver(activity, this);
    }

    /**
     * Restores the last saved name and place, possibly empty, which onItemClick requires before it
     * connects; loadBondedDevices here needs pairedAdapter, which initViews creates.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {

        // 从本地存储读取采样人和采样地点
        viewDelegate.samplingNameText().setText(AppPreferences.getInstance().getString(AppConstants.EXTRA_SAMPLING_NAME, ""));
        viewDelegate.samplingPlaceText().setText(AppPreferences.getInstance().getString(AppConstants.EXTRA_SAMPLING_PLACE, ""));

        // 初始化蓝牙适配器
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

        // 获取已绑定的设备显示出来
        loadBondedDevices();
    }

    @Override
    public void onStart() {
        // Runs on every start, but checkBluetoothAndConnect builds the connection service only
        // when none exists, so an existing service and its state are kept.
        super.onStart();
        checkBluetoothAndConnect();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (connectionService != null) {
            // 状态为0时启动连接服务
            if (connectionService.getState() == BluetoothConnectionService.STATE_NONE) {
                // Calls start only when the service reports STATE_NONE.
                connectionService.start();
            }
            // 把当前连接状态发给handler刷新界面
            messageHandler.obtainMessage(1, connectionService.getState(), -1).sendToTarget();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The two switches are checked independently, so each result code is handled by whichever
        // switch matches it. Enabling Bluetooth builds a fresh service, reloads bonded devices and
        // empties the scanned list.
        switch (requestCode) {
            case REQUEST_ENABLE_BLUETOOTH:
                // start create connection service only ok
                if (resultCode == Activity.RESULT_OK) {
                    createConnectionService();
                    loadBondedDevices();
                    // clear scanned devices, then prepare to scan
                    clearScannedDevices();
                } else {
                    ToastUtils.show(ResourceUtils.getString(R.string.text_open_bluetooth_failure));
                }
                break;
            default:
                break;
        }

        // A name or place result is applied only when the picker returns its own RESULT_CODE;
        // other result codes are ignored.
        switch (requestCode) {
            // 选择采样人或采样地点后返回
            case SelectNameOrPlaceActivity.REQUEST_CODE:
                if (SelectNameOrPlaceActivity.RESULT_CODE == resultCode) {
                    applySamplingResult(data);
                }
                break;
        }
    }

    /**
     * Cancels a running discovery, unregisters the receiver and stops the service, so no callbacks
     * or messages target this fragment after it is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (bluetoothAdapter.isDiscovering()) {
            bluetoothAdapter.cancelDiscovery();
        }
        // 注销广播
        bluetoothReceiver.unregister();
        if (connectionService != null) {
            connectionService.stop();
        }
    }

    /**
     * Messages are routed by msg.what: 1 is a state change with the state in arg1, 2 carries arg1
     * bytes read into obj, 3 is ignored, 4 carries the connected device's name and address, and 5
     * carries a toast text under the key "toast".
     */
    private final Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    switch (msg.arg1) {
                        // Not-connected and listening states share one label and both clear the
                        // connected address.
                        case BluetoothConnectionService.STATE_NONE:// 未连接状态
                        case BluetoothConnectionService.STATE_LISTEN:
                            viewDelegate.bluetoothStateText().setText(ResourceUtils.getString(R.string.text_un_connected));
                            connectedDeviceAddress = null;
                            break;
                        case BluetoothConnectionService.STATE_CONNECTING:// 正在连接
                            viewDelegate.bluetoothStateText().setText(ResourceUtils.getString(R.string.text_connecting));
                            connectedDeviceAddress = null;
                            break;
                        case BluetoothConnectionService.STATE_CONNECTED:// 连接成功
                            // A connection with no name shows the same label as a name matching
                            // PF_PATTERN; any other name shows the printer-connected label.
                            String deviceName = msg.getData().getString(AppConstants.EXTRA_DEVICE_NAME);
                            if (!TextUtils.isEmpty(deviceName)) {
                                // 测试蓝牙是否为连接打印机
                                if (deviceName.matches(AppConstants.PF_PATTERN)) {
                                    viewDelegate.bluetoothStateText().setText(ResourceUtils.getString(R.string.text_connected_to_str));
                                } else {
                                    viewDelegate.bluetoothStateText().setText(ResourceUtils.getString(R.string.text_printer_connected));
                                }
                            } else {
                                viewDelegate.bluetoothStateText().setText(ResourceUtils.getString(R.string.text_connected_to_str));
                            }
                            // 一旦连接成功,调用此方法
                            // 将此设备从未配对设备列表移除，添加到配对设备列表
                            moveConnectedDeviceToPaired();
                            break;
                    }
                    break;
                case 3:
                    break;
                case 2:
                    byte[] readBuf = (byte[]) msg.obj;
                    String readMsg = null;
                    try {
                        // Only the first arg1 bytes of the buffer are decoded. If decoding throws,
                        // readMsg stays null and handleReceivedData returns at its empty check.
                        readMsg = new String(readBuf, 0, msg.arg1, "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    handleReceivedData(readMsg);
                    break;
                case 4:
                    // set connectedDeviceName and connectedDeviceAddress
                    connectedDeviceName = msg.getData().getString(AppConstants.EXTRA_DEVICE_NAME);
                    connectedDeviceAddress = msg.getData().getString(AppConstants.EXTRA_DEVICE_ADDRESS);
                    // 名称不以PF开头的设备保存其地址
                    if (!connectedDeviceName.startsWith("PF")) {
                        ((MainActivity) activity).setAddress(connectedDeviceAddress);
                    }
                    ToastUtils.show(ResourceUtils.getString(R.string.text_bluetooth_connected) + connectedDeviceName);
                    // Arms handleReceivedData to record this device through addCommonDevice on the
                    // next frame that passes the 14-field check, then clears itself.
                    saveDeviceOnNextFrame = true;
                    break;
                case 5:
                    ToastUtils.show(msg.getData().getString("toast"));
                    break;
            }
        }
    };

    /**
     * Used for print output; when there is no service or it is not in STATE_CONNECTED, the bytes
     * are dropped and a "not connected" toast is shown instead.
     */
    private void sendBytes(byte[] bytes) {
        // Check that we're actually connected before trying anything
        if (connectionService == null || connectionService.getState() != BluetoothConnectionService.STATE_CONNECTED) {
            Toast.makeText(activity, R.string.not_connected, Toast.LENGTH_SHORT).show();
            return;
        }
        connectionService.write(bytes);
    }

    /**
     * Refuses to connect until both sampling fields hold non-blank text after trimming. isPaired
     * comes from the list that was tapped and is passed to connect unchanged.
     */
    @Override
    public void onItemClick(BlueToothDeviceBean deviceBean, boolean isPaired) {
        String name = viewDelegate.samplingNameText().getText().toString().trim();
        String place = viewDelegate.samplingPlaceText().getText().toString().trim();
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(place)) {
            ToastUtils.show(ResourceUtils.getString(R.string.text_please_select_name_or_place));
            return;
        }
        // Get the device from local adapter by given address.
        String address = deviceBean.getAddress();//拿到设备蓝牙地址
        BluetoothDevice bluetoothDevice = bluetoothAdapter.getRemoteDevice(address);
        if (bluetoothDevice != null) {
            // 正尝试与设备建立连接之前，总是取消设备发现
            if (bluetoothAdapter.isDiscovering()) {
                bluetoothAdapter.cancelDiscovery();
            }
            connectionService.connect(bluetoothDevice, isPaired);
        } else {
            ToastUtils.show(ResourceUtils.getString(R.string.text_bluetooth_disconnected));
        }
    }

    /**
     * Undoes what onSearchClicked set: stops the search animation and restores the icon, its
     * clickability and the search label.
     */
    @Override
    public void onScanFinished() {
        viewDelegate.searchImage().clearAnimation();
        viewDelegate.searchImage().setImageResource(R.drawable.ic_blue_tooth_find);
        viewDelegate.searchImage().setClickable(true);
        viewDelegate.searchText().setText(ResourceUtils.getString(R.string.text_search));
    }

    /**
     * Found devices are appended with no duplicate check, so a device reported twice appears twice
     * in the scanned list.
     */
    @Override
    public void onDeviceFound(BluetoothDevice device) {
        BlueToothDeviceBean blueToothDeviceBean = new BlueToothDeviceBean();
        blueToothDeviceBean.setName(device.getName());
        blueToothDeviceBean.setAddress(device.getAddress());
        scannedDevices.add(blueToothDeviceBean);
        scannedAdapter.setDevices(scannedDevices);
    }

    /**
     * The picked text is saved under the place key when EXTRA_TYPE is 1 and under the name key for
     * any other value, including a missing extra, which defaults to 0. ACTION_DATA_FOUND_UP is
     * then broadcast.
     */
    private void applySamplingResult(Intent intent) {
        String context = intent.getStringExtra(SelectNameOrPlaceActivity.EXTRA_CONTEXT);
        if (1 != intent.getIntExtra(SelectNameOrPlaceActivity.EXTRA_TYPE, 0)) {
            // 存储采样人
            AppPreferences.getInstance().putString(AppConstants.EXTRA_SAMPLING_NAME, context);
            viewDelegate.samplingNameText().setText(context);
        } else {
            // type == 1
            // 存储采样地点
            AppPreferences.getInstance().putString(AppConstants.EXTRA_SAMPLING_PLACE, context);
            viewDelegate.samplingPlaceText().setText(context);
        }
        activity.sendBroadcast(new Intent(DataReceiver.ACTION_DATA_FOUND_UP));
    }

    /**
     * Asks the user to make this device discoverable for 300 seconds, but only when it is not
     * already connectable and discoverable.
     */
    private void ensureDiscoverable() {
        // 设备不可被发现时，请求开启可被发现模式
        if (bluetoothAdapter.getScanMode() != BluetoothAdapter.SCAN_MODE_CONNECTABLE_DISCOVERABLE) {
            Intent discoverableIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_DISCOVERABLE);
            discoverableIntent.putExtra(BluetoothAdapter.EXTRA_DISCOVERABLE_DURATION, 300);
            startActivity(discoverableIntent);
        }
    }

    /**
     * Goes down one of three paths: no adapter shows a toast; Bluetooth off starts the enable
     * request, whose answer arrives in onActivityResult as REQUEST_ENABLE_BLUETOOTH; Bluetooth on
     * builds the service if none exists.
     */
    private void checkBluetoothAndConnect() {
        // if bluetooth adapter is not null, test whether bluetooth is opened
        // if not, open bluetooth
        if (bluetoothAdapter == null) {
            ToastUtils.show(ResourceUtils.getString(R.string.text_bluetooth_is_not_available));
        } else if (!bluetoothAdapter.isEnabled()) {
            // 请求打开蓝牙
            startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), REQUEST_ENABLE_BLUETOOTH);
        } else {
            /** 打开蓝牙后，在这里调用创建蓝牙连接对象，注意此时，蓝牙已经打开 */
            if (connectionService == null) {
                createConnectionService();
            }
        }
    }

    private void createConnectionService() {
        // The service reports back only through messageHandler; replacing it drops the old
        // reference without stopping it.
        connectionService = new BluetoothConnectionService(activity, messageHandler);
    }

    /**
     * Rebuilds pairedDevices from the adapter's bonded set each time. An empty set leaves the list
     * empty, and the adapter is updated either way.
     */
    private void loadBondedDevices() {
        if (bluetoothAdapter == null) {
            ToastUtils.show(ResourceUtils.getString(R.string.text_bluetooth_is_not_available));
            return;
        }
        if (!pairedDevices.isEmpty()) {
            pairedDevices.clear();
        }
        Set<BluetoothDevice> bondedDevices = bluetoothAdapter.getBondedDevices();
        if (bondedDevices.size() > 0) {
            for (BluetoothDevice bluetoothDevice : bondedDevices) {
                BlueToothDeviceBean deviceBean = new BlueToothDeviceBean();
                deviceBean.setAddress(bluetoothDevice.getAddress());
                deviceBean.setName(bluetoothDevice.getName());

                pairedDevices.add(deviceBean);
            }
        }
        pairedAdapter.setDevices(pairedDevices);
    }

    /**
     * Empties the list in place, so the adapter receives the same list object that onDeviceFound
     * keeps appending to.
     */
    private void clearScannedDevices() {
        if (!scannedDevices.isEmpty()) {
            scannedDevices.clear();
        }
        scannedAdapter.setDevices(scannedDevices);
    }

    private void initPairedAdapter() {
        pairedAdapter = new EquipmentListItemAdapter(activity, true);
        pairedAdapter.setItemClickListener(this);
    }

    private void initScannedAdapter() {
        scannedAdapter = new EquipmentListItemAdapter(activity, false);
        scannedAdapter.setItemClickListener(this);
    }

    /*
    This is to move matched device into paired section, and result set changes of recyclerView.
    Used by handler
     */
    private void moveConnectedDeviceToPaired() {
        for (BlueToothDeviceBean deviceBean : scannedDevices) {
            if (connectedDeviceAddress.equals(deviceBean.getAddress())) {
                // remove from the scanned list
                scannedDevices.remove(deviceBean);
                scannedAdapter.setDevices(scannedDevices);
                // add into paired list
                BlueToothDeviceBean connectedBean = new BlueToothDeviceBean();
                connectedBean.setName(connectedDeviceName);
                connectedBean.setAddress(connectedDeviceAddress);
                pairedDevices.add(connectedBean);
                pairedAdapter.setDevices(pairedDevices);
                break;
            }
        }
    }

    /**
     * Appends each chunk to receiveBuffer and extracts every whole frame in it, in order: the text
     * from a "<" through the first ">" after it. For example, a buffer holding "xx<a#b" plus
     * the chunk "#c>rest" yields the frame "<a#b#c>" and keeps "rest" for the next call.
     * receiveCount also counts empty chunks and is only used in log output.
     */
    private void handleReceivedData(String data) {
        receiveCount++;
        if (TextUtils.isEmpty(data)) {
            return;
        }
        Logger.debug("receiver==" + data);

        // Line breaks and tabs are removed so a frame split across reads joins up; spaces stay,
        // since a read may end inside the timestamp's space.
        data = data.replaceAll("\n", "").replaceAll("\r", "").replaceAll("\t", "");

        receiveBuffer += data;
        Logger.debug("receiver=0=" + receiveCount + receiveBuffer);

        if (receiveBuffer.contains("<")) {
            // Text before the first "<" is dropped, and a buffer holding no "<" at all is kept
            // unchanged until a later chunk brings one.
            receiveBuffer = receiveBuffer.substring(receiveBuffer.indexOf("<"), receiveBuffer.length());//截取从左尖括号到最后一个字符
            Logger.debug("receiver=1ss=" + receiveBuffer.indexOf("<") + "===" + receiveBuffer.length());
            Logger.debug("receiver=1=" + receiveCount + receiveBuffer);
        } else {
            return;
        }
        // Stops once the remainder lacks a ">" or no longer starts with "<", which happens only
        // when it holds no "<". A part-frame such as "<a#b" therefore waits in the buffer for the
        // next chunk.
        while (receiveBuffer.startsWith("<") && receiveBuffer.contains(">")) {
            // The frame keeps both angle brackets; only the text after ">" stays buffered, from
            // its first "<" on when it has one, so the next whole frame is taken in this call too.
            String str = receiveBuffer.substring(0, receiveBuffer.indexOf(">") + 1);//截取第一个右尖括号
            Logger.debug("receiver=2ss=" + receiveBuffer.indexOf(">") + "===" + receiveBuffer.length());
            receiveBuffer = receiveBuffer.substring(receiveBuffer.indexOf(">") + 1, receiveBuffer.length());//将右尖括号之前和右尖括号一并截除
            // When the remainder holds no "<", indexOf returns -1 and max turns it into 0, so the
            // whole remainder stays. For example, "junk<x" becomes "<x", and "junk" stays "junk".
            receiveBuffer = receiveBuffer.substring(Math.max(0, receiveBuffer.indexOf("<")));

            Logger.debug("receiver=2result=" + receiveCount + str);
            Logger.debug("receiver=2=" + receiveCount + receiveBuffer);

            // 将截取到的完整的协议发送出去
            if (!TextUtils.isEmpty(str) && str.contains("#")) {
                // A frame with exactly 13 "#" characters splits into 14 parts. Frames with another
                // count are skipped, which is safe because the buffer has already moved past them.
                if (str.split("#").length != 14) {// 字段数不为14则丢弃
                    continue;
                }
                // 蓝牙连接成功,并且接受到正确的协议之后,保存蓝牙的地址
                if (saveDeviceOnNextFrame) {
                    BlueToothDeviceBean bean = new BlueToothDeviceBean();
                    bean.setAddress(connectedDeviceAddress);
                    bean.setName(connectedDeviceName);
                    EquipmentListItemAdapter.addCommonDevice(bean);
                    saveDeviceOnNextFrame = false;
                }
                // 拿到数据
                Intent intent = new Intent(DataReceiver.ACTION_DATA_FOUND);
                intent.putExtra(DataReceiver.EXTRA_DATA_KEY, str);
                activity.sendBroadcast(intent);
                Logger.debug("receiver=3str=" + receiveCount + str);
            }
        }
    }

    /**
     * Sends data as ACTION_DATA_FOUND with the same extra key and log line as the inline broadcast
     * in handleReceivedData.
     */
    private void broadcastData(String data){

        Intent intent = new Intent(DataReceiver.ACTION_DATA_FOUND);
        intent.putExtra(DataReceiver.EXTRA_DATA_KEY, data);
        activity.sendBroadcast(intent);
        Logger.debug("receiver=3str=" + receiveCount + data);
    }

    /**
     * Runs on the main thread. A null message is ignored, and codes other than 1000 and 1001 do
     * nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(EventMessage eventMessage) {
        Log.d("sss", "===");
        if (eventMessage == null) {
            return;
        }
        switch (eventMessage.getCode()) {
            case 1001:
                // Code 1001 carries a List that ReceiptPrinter turns into receipt bytes.
                sendBytes(ReceiptPrinter.buildReceipt((List) eventMessage.getData()));
                break;
            case 1000:
                // Code 1000 carries a Map whose "list" and "limit" entries become the filtered and
                // unfiltered record lists for a multi-record report.
                Map map = (Map) eventMessage.getData();
                List filteredList = (List) map.get("list");
                List unfilteredList = (List) map.get("limit");
                sendBytes(ReceiptPrinter.buildMultiRecordReport(filteredList, unfilteredList));
                break;
            default:
                break;
        }
    }
}
