package net.dradetor.equipment.activity.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;

import com.android.commonweight.CustomFontTextView;

import app.page.BasePage;

import app.ui.holder.Consumer;
import app.ui.holder.ItemActions;
import app.ui.holder.ListHolder;

import net.dradetor.equipment.R;

/**
 * A title bar over a list (the file list). The layout has no ButterKnife binding, so the views are
 * looked up in initViews.
 */
public class CommonDelegate extends BasePage implements ListHolder, Consumer<ItemActions> {

    private ImageButton btnBack;
    private CustomFontTextView txtBaseTitle;
    private CustomFontTextView txtCloseBtn;
    private RecyclerView ryDataView;

    /**
     * Null until accept() is called; clicks are ignored until then.
     */
    private ItemActions listener;

    @Override
    public int getLayoutId() {
        return R.layout.activity_common_list;
    }

    @Override
    public void initViews() {
        super.initViews();

        btnBack = findView(R.id.btn_back);
        txtBaseTitle = findView(R.id.txt_base_title);
        txtCloseBtn = findView(R.id.txt_close_btn);
        ryDataView = findView(R.id.ry_data_view);

        setClickListeners(this, R.id.btn_back, R.id.txt_close_btn);
    }

    @Override
    protected void onViewClick(int clickId, View view) {
        super.onViewClick(clickId, view);

        if (!canClick() || listener == null) {
            return;
        }

        switch (clickId) {
            case R.id.btn_back: {
                // Back reports onBackClicked(); the close button reports onCloseClicked().
                listener.onBackClicked();
                break;
            }

            case R.id.txt_close_btn: {
                listener.onCloseClicked();
                break;
            }
        }
    }

    @Override
    public void accept(ItemActions listener) {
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
     * The close button at the top right; callers show it and may change its
     * text.
     */
    @Override
    public CustomFontTextView closeButton() {
        return txtCloseBtn;
    }

    @Override
    public RecyclerView getRecyclerView() {
        return ryDataView;
    }
}
