package net.dradetor.equipment.activity.view;

import android.content.Intent;
import android.view.View;

import butterknife.BindView;

import cn.com.androidlib.utils.AppUtils;

import com.android.commonweight.CustomFontTextView;

import app.page.BasePage;

import net.dradetor.equipment.R;
import net.dradetor.equipment.activity.presenter.MailSettingActivity;
import net.dradetor.equipment.activity.presenter.SettingActivity;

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
    setClickListeners(this, R.id.txt_software_setting, R.id.txt_mail_setting);
  }

  /**
   * Called when a view is clicked.
   *
   * @param id   Id of the view
   * @param view View that received the click
   */
  @Override protected void onViewClick(int id, View view) {
    super.onViewClick(id, view);
    // The two setting rows open their screens; repeated clicks within a second are dropped.
    if (canClick()) {
      switch (id) {
        case R.id.txt_software_setting:
          activity.startActivity(new Intent(activity, SettingActivity.class));
          break;

        case R.id.txt_mail_setting:
          activity.startActivity(new Intent(activity, MailSettingActivity.class));
          break;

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
