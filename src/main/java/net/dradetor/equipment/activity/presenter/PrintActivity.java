/*
 * Lets the user choose which items to print and returns the choice to the calling fragment.
 * loadPrintData fills printBeans from the selection saved in AppPreferences, or from the default
 * item names when nothing is saved. initData then shows the items in a three-column grid. On
 * confirm, the checked names are sent back as a String list under LIST_EXTRA_KEY with
 * RESULT_PRINT_OK. The full item list with its checked states is saved so the next visit restores
 * it.
 */
package net.dradetor.equipment.activity.presenter;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;

import cn.com.androidlib.utils.JsonUtils;
import app.storage.files.AppPreferences;

import com.alibaba.fastjson.JSONException;

import app.util.Logger;
import app.util.ResourceUtils;
import app.util.ToastUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.dradetor.equipment.R;
import net.dradetor.equipment.activity.view.PrintDelegate;
import net.dradetor.equipment.adapter.PrintAdapter;
import net.dradetor.equipment.base.AppConstants;
import net.dradetor.equipment.base.BaseMVPActivity;
import net.dradetor.equipment.entry.PrintBean;

/**
 * 打印设置
 */

public class PrintActivity extends BaseMVPActivity<PrintDelegate> implements PrintDelegate
        .PrintListener {
    public static final int REQUEST_PRINT = 0x1389;
    /**
     * Result code set only by onCloseClicked, one above REQUEST_PRINT.
     */
    public static final int RESULT_PRINT_OK = REQUEST_PRINT + 0x01;
    public static final String LIST_EXTRA_KEY = "mLists";

    /**
     * The fragment, not its activity, starts the request, so the result is delivered to the
     * fragment's onActivityResult with REQUEST_PRINT.
     */
    public static void launchForResult(Fragment fragment) {
        Intent intent = new Intent(fragment.getActivity(), PrintActivity.class);
        fragment.startActivityForResult(intent, REQUEST_PRINT);
    }

    private PrintAdapter adapter;
    private List<PrintBean> printBeans = new ArrayList<>();
    /**
     * Item names used when no selection has been saved; they are resolved when the activity
     * instance is created.
     */
    private List<String> defaultItemNames = Arrays.asList(ResourceUtils.getString(R.string
                    .text_total_hydrocarbon)
            , ResourceUtils.getString(R.string.text_methane)
            , ResourceUtils.getString(R.string.text_un_methane_total_hydrocarbon)
            , ResourceUtils.getString(R.string.text_temperature)
            , ResourceUtils.getString(R.string.text_zero_gas_pressure)
            , ResourceUtils.getString(R.string.text_gas_pressure)
            , ResourceUtils.getString(R.string.text_hydrogen_pressure)
            , ResourceUtils.getString(R.string.text_time)
            , ResourceUtils.getString(R.string.text_total_hydrocarbon_mean)
            , ResourceUtils.getString(R.string.text_methane_mean)
            , ResourceUtils.getString(R.string.text_un_methane_total_hydrocarbon_mean)
            , ResourceUtils.getString(R.string.text_error));

    private void loadPrintData() {
        // Clearing first keeps a repeated call from adding the items twice.
        if (!printBeans.isEmpty()) {
            printBeans.clear();
        }

        // saved selection, or the default items when nothing was saved yet
        String printJsonData = AppPreferences.getInstance().getString(AppConstants.PRINT_DATA_KEY, "");
        if (TextUtils.isEmpty(printJsonData)) {
            PrintBean printBean;
            for (String name : defaultItemNames) {
                printBean = new PrintBean();
                printBean.setName(name);
                printBeans.add(printBean);
            }
        } else {
            try {
                // A null parse result or a fastjson JSONException leaves the list empty, so the
                // grid shows no items.
                List<PrintBean> list = JsonUtils.parseArray(printJsonData, PrintBean.class);
                if (list != null)
                    printBeans.addAll(list);
            } catch (JSONException jEx) {
                Logger.error("json to PrintBean", jEx);
            }
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        loadPrintData();
        adapter = new PrintAdapter(activity);
        GridLayoutManager manager = new GridLayoutManager(activity, 3);
        viewDelegate.getRecyclerView().setLayoutManager(manager);
        viewDelegate.getRecyclerView().setAdapter(adapter);
        // Runs after loadPrintData, so the adapter receives the already loaded items.
        adapter.setItems(printBeans);
    }

    /**
     * 全选
     *
     * @param isChecked true:全部选中  false:全部取消
     */
    @Override
    public void setAllChecked(boolean isChecked) {
        // Changes the shared PrintBean objects in place, then hands the list to the adapter again
        // so the grid refreshes.
        for (PrintBean bean : printBeans) {
            bean.setCheck(isChecked);
        }
        adapter.setItems(printBeans);
    }

    @Override
    public void onBackClicked() {
        finish();
    }

    /**
     * Acts as the confirm path: it collects the names of the checked items, in the adapter's
     * order.
     */
    @Override
    public void onCloseClicked() {
        ArrayList<String> list = new ArrayList<>();
        for (PrintBean bean : adapter.getItems()) {
            if (bean.isCheck()) {
                list.add(bean.getName());
            }
        }
        // With nothing checked, it shows a prompt and keeps the screen open without saving.
        if (list.isEmpty()) {
            ToastUtils.show(ResourceUtils.getString(R.string.text_please_select_data_for_printer_config));
            return;
        }

        // Every item is saved with its checked flag, not only the checked ones, so loadPrintData
        // can restore the whole grid.
        AppPreferences.getInstance().putString(AppConstants.PRINT_DATA_KEY,
                JsonUtils.toJson(adapter.getItems()));

        Intent intent = getIntent();
        // Reuses the launching intent as the result; the extra holds only the checked names.
        intent.putExtra(LIST_EXTRA_KEY,  list);//需要打印的数据
        activity.setResult(RESULT_PRINT_OK, intent);
        finish();
    }

    @Override
    public void initViews() {
        viewDelegate.accept(this);
    }
}
