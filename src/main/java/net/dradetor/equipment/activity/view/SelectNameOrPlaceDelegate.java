/*
 * Drives a page with a data list, an input field with an add button, and a layout around the
 * input; taps on back, close and add are forwarded to a listener set through accept(). Unlike the
 * printer page, initViews() sets no title, text or visibility, so that work falls to whoever uses
 * the FormHolder accessors. Taps arriving before a listener is set reach only the superclass.
 */
package net.dradetor.equipment.activity.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.android.commonweight.ClearEditText;
import com.android.commonweight.CustomFontTextView;

import app.page.BasePage;

import app.ui.holder.Consumer;
import app.ui.holder.FormHolder;
import app.ui.holder.ItemActions;

import net.dradetor.equipment.R;

/**
 * 选择地点或者名称的界面.
 */
public class SelectNameOrPlaceDelegate extends BasePage implements
        FormHolder,
        Consumer<SelectNameOrPlaceDelegate.SelectNameOrPlaceListener> {

    /**
     * 返回按钮.
     */
    @BindView(R.id.btn_back)
    ImageButton btnBack;

    /**
     * 关闭按钮
     */
    @BindView(R.id.txt_close_btn)
    CustomFontTextView txtCloseBtn;

    /**
     * 标题.
     */
    @BindView(R.id.txt_base_title)
    CustomFontTextView txtBaseTitle;

    /**
     * 数据列表.
     */
    @BindView(R.id.ry_data_view)
    RecyclerView ryDataView;

    /**
     * 添加按钮.
     */
    @BindView(R.id.txt_add)
    CustomFontTextView txtAdd;

    /**
     * 编辑框.
     */
    @BindView(R.id.edit_context)
    ClearEditText editContext;

    /**
     * 添加内容的布局.
     */
    @BindView(R.id.rlayout_add_context)
    RelativeLayout rlayoutAddContext;

    /**
     * Read on every tap; stays null until accept().
     */
    private SelectNameOrPlaceListener listener;

    public interface SelectNameOrPlaceListener extends ItemActions {
        /**
         * Called on a tap of txt_add without reading the input, so the listener reads it through
         * inputField().
         */
        void onAddClick();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_name_or_place_view;
    }

    @Override
    public void initViews() {
        super.initViews();

        // Only these three ids are registered; the list, input field and surrounding layout get no
        // tap handling here.
        setClickListeners(this, R.id.btn_back, R.id.txt_close_btn, R.id.txt_add);
    }

    @Override
    protected void onViewClick(int clickId, View view) {
        super.onViewClick(clickId, view);

        // Taps are dropped after the superclass handling when canClick() is false or accept() has
        // not supplied a listener.
        if (!canClick() || listener == null) {
            return;
        }

        switch (clickId) {
            case R.id.btn_back: {
                // Back reports onBackClicked(), while the close button reports onCloseClicked().
                listener.onBackClicked();
                break;
            }

            case R.id.txt_add: {
                listener.onAddClick();
                break;
            }

            case R.id.txt_close_btn: {
                listener.onCloseClicked();
                break;
            }
        }
    }

    @Override
    public void accept(SelectNameOrPlaceListener listener) {
        // Replaces any earlier listener; null makes later taps do nothing past the superclass.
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

    /**
     * The close button at the top right; callers show it and may change
     * this button's text.
     */
    @Override
    public CustomFontTextView closeButton() {
        return txtCloseBtn;
    }

    @Override
    public RecyclerView getRecyclerView() {
        return ryDataView;
    }

    /**
     * The add button, which saves the typed content.
     */
    @Override
    public CustomFontTextView addText() {
        return txtAdd;
    }

    @Override
    public ClearEditText inputField() {
        return editContext;
    }

    @Override
    public RelativeLayout overlayLayout() {
        // Handed out as it is; this class never changes its visibility.
        return rlayoutAddContext;
    }
}
