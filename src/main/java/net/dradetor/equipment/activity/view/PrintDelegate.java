/*
 * Drives the printer configuration page: its fields are bound to views in activity_print,
 * initViews() wires the title bar, and taps are forwarded to one PrintListener held in a field.
 * Until accept() hands in that listener, taps reach the superclass and stop there. The select-all
 * label keeps its own on/off state in its displayed text. On each tap onViewClick() reads that
 * text, flips it and then tells the listener. Other code reaches the list, title and header views
 * through the ListItemHolder accessors.
 */
package net.dradetor.equipment.activity.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;

import butterknife.BindView;

import com.android.commonweight.CustomFontTextView;

import app.util.ResourceUtils;

import app.page.BasePage;

import app.ui.holder.Consumer;
import app.ui.holder.ItemActions;
import app.ui.holder.ListItemHolder;

import net.dradetor.equipment.R;

/**
 * 打印机配置.
 */
public class PrintDelegate extends BasePage implements
        ListItemHolder, Consumer<PrintDelegate.PrintListener> {

    /** 返回按钮. */
    @BindView(R.id.btn_back)
    ImageButton btnBack;

    /** 标题. */
    @BindView(R.id.txt_base_title)
    CustomFontTextView txtBaseTitle;

    /** 右边按钮. */
    @BindView(R.id.txt_close_btn)
    CustomFontTextView txtCloseBtn;

    /** 数据展示的信息. */
    @BindView(R.id.txt_text)
    CustomFontTextView txtText;

    /** 是否给后代使用的事件. */
    @BindView(R.id.txt_future_generations)
    CustomFontTextView txtFutureGenerations;

    @BindView(R.id.ry_print_view)
    RecyclerView ryPrintView;

    /**
     * Null until accept() runs; each tap checks it before any callback.
     */
    private PrintListener listener;

    /**
     * Adds the select-all callback to the back and close callbacks inherited from ItemActions.
     */
    public interface PrintListener extends ItemActions {
        void setAllChecked(boolean selected);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_print;
    }

    @Override
    public void initViews() {
        super.initViews();

        // Only these three ids are registered, and each has a case in onViewClick(); the list and
        // header text take no taps here.
        setClickListeners(this,
                R.id.btn_back,
                R.id.txt_close_btn,
                R.id.txt_future_generations);

        // The right-hand button shows the confirm text even though its id says close, and its
        // click still reports onCloseClicked().
        txtCloseBtn.setText(ResourceUtils.getString(R.string.text_dialog_confirm));

        txtCloseBtn.setVisibility(View.VISIBLE);
        btnBack.setVisibility(View.VISIBLE);
        txtBaseTitle.setText(ResourceUtils.getString(R.string.text_printer_config));
    }

    @Override
    protected void onViewClick(int clickId, View view) {
        // The superclass handling runs before the guard below, so it happens even for taps that
        // are then dropped.
        super.onViewClick(clickId, view);

        if (!canClick() || listener == null) {
            return;
        }

        switch (clickId) {
            case R.id.btn_back: {
                // Back reports onBackClicked(), not onCloseClicked().
                listener.onBackClicked();
                break;
            }

            case R.id.txt_close_btn: {
                listener.onCloseClicked();
                break;
            }

            case R.id.txt_future_generations: {
                // The label text is the toggle state, trimmed before comparing. Example: when it
                // reads the future-generations string, selected is true and the label turns to
                // cancel. On the next tap it finds cancel, so selected is false and the label goes
                // back. Any other text counts as not selected.
                String text = txtFutureGenerations.getText().toString().trim();
                String futureGenerations = ResourceUtils.getString(R.string.text_future_generations);
                boolean selected = futureGenerations.equals(text);
                if (selected) {
                    txtFutureGenerations.setText(ResourceUtils.getString(R.string.text_cancel));
                } else {
                    txtFutureGenerations.setText(ResourceUtils.getString(R.string.text_future_generations));
                }

                // The listener gets the state read before the swap, so true means the label now
                // shows cancel.
                listener.setAllChecked(selected);
                break;
            }
        }
    }

    @Override
    public void accept(PrintListener listener) {
        // Replaces any earlier listener; passing null silences every later tap past the
        // superclass.
        this.listener = listener;
    }

    @Override
    public ImageButton actionButton() {
        return btnBack;
    }

    @Override
    public CustomFontTextView titleView() {
        return txtBaseTitle;
    }

    @Override
    public CustomFontTextView closeButton() {
        // This page has no close button, so ListItemHolder callers receive null here.
        return null;
    }

    @Override
    public RecyclerView getRecyclerView() {
        return ryPrintView;
    }

    @Override
    public CustomFontTextView headerText() {
        return txtText;
    }
}
