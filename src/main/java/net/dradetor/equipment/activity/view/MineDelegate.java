package net.dradetor.equipment.activity.view;

import android.view.View;

import butterknife.BindView;

import cn.com.androidlib.utils.AppUtils;

import com.android.commonweight.CustomFontTextView;

import app.page.BasePage;

import net.dradetor.equipment.R;

public class MineDelegate extends BasePage {
  @BindView(R.id.txt_version) CustomFontTextView txtVersion;

  /**
   * Initializes this view.
   */
  @Override public void initViews() {
    super.initViews();
    // Shows the version name prefixed with V, e.g. 1.2 becomes V1.2; a null name would show as
    // Vnull.
    txtVersion.setText("V" + AppUtils.getVersionName(activity));
  }

  /**
   * Called when a view is clicked.
   *
   * @param id   Id of the view
   * @param view View that received the click
   */
  @Override protected void onViewClick(int id, View view) {
    super.onViewClick(id, view);
    // No ids are handled, so clicks do nothing beyond the base handling.
    if (canClick()) {
      switch (id) {

      }
    }
  }

  /**
   * Returns the id of this delegate's layout
   *
   * @return Layout resource id
   */
  @Override public int getLayoutId() {
    return R.layout.fragment_mine;
  }
}
