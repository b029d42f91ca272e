package net.dradetor.equipment.activity.view;

import android.graphics.drawable.Drawable;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.android.commonweight.CustomFontRadioButton;

import app.util.ResourceUtils;
import core.frame.mvp.tool.common.fragment.FragmentUtils;
import app.page.BasePage;

import net.dradetor.equipment.R;

/**
 * Home screen with four bottom tabs in a RadioGroup and a FrameLayout that hosts the page for the
 * chosen tab.
 */
public class MainDelegate extends BasePage {
  @BindView(R.id.rbtn_equipment) CustomFontRadioButton rbtnEquipment;
  @BindView(R.id.rbtn_view) CustomFontRadioButton rbtnView;
  @BindView(R.id.rbtn_data) CustomFontRadioButton rbtnData;
  @BindView(R.id.rbtn_mine) CustomFontRadioButton rbtnMine;
  @BindView(R.id.group_bottom_tab) RadioGroup groupBottomTab;
  @BindView(R.id.flayout_content) FrameLayout flayoutContent;

  private Listener listener;
  private int containerId;

  /**
   * Initializes this view.
   */
  @Override public void initViews() {
    super.initViews();
    // containerId is only set here, so replaceFragment called before initViews passes 0 as the
    // container.
    containerId = R.id.flayout_content;
    setClickListeners(this, R.id.rbtn_equipment, R.id.rbtn_view, R.id.rbtn_data, R.id.rbtn_mine);
    setTopIcon(rbtnEquipment, R.drawable.selector_bg_rbtn_main_home, R.dimen.h52);
    setTopIcon(rbtnView, R.drawable.selector_bg_rbtn_main_view, R.dimen.h52);
    setTopIcon(rbtnData, R.drawable.selector_bg_rbtn_main_data, R.dimen.h52);
    setTopIcon(rbtnMine, R.drawable.selector_bg_rbtn_main_setting, R.dimen.h52);
  }

  /**
   * Sets top icon
   *
   * @param textView TextView to use
   * @param iconId Id of the icon
   * @param sizeDimenId Dimension id of the icon size
   */
  private void setTopIcon(TextView textView, int iconId, int sizeDimenId) {
    Drawable d = ResourceUtils.getDrawable(iconId);
    // The dimension is truncated to whole pixels, e.g. 52.6 becomes 52. Bounds must be set because
    // setCompoundDrawables draws the drawable at the bounds it already has.
    int size = (int) ResourceUtils.getDimension(sizeDimenId);
    d.setBounds(0, 0, size, size);
    textView.setCompoundDrawables(null, d, null, null);
  }

  /**
   * Called when a view is clicked.
   *
   * @param id   Id of the view
   * @param view View that received the click
   */
  @Override protected void onViewClick(int id, View view) {
    super.onViewClick(id, view);
    // Unlike the other pages, tab clicks are not gated by canClick().
    selectTab(id);
  }

  /**
   * Selects tab by id
   *
   * @param id Id of the tab
   */
  private void selectTab(int id) {
    // The group is checked before the callback, so the highlighted tab changes even if the
    // listener call throws. The listener is not null-checked, so setListener must run before any
    // tab click or selectTabByIndex.
    groupBottomTab.check(id);
    switch (id) {
      case R.id.rbtn_equipment:
        listener.onEquipmentTab();
        break;

      case R.id.rbtn_view:
        listener.onViewTab();
        break;

      case R.id.rbtn_data:
        listener.onDataTab();
        break;

      case R.id.rbtn_mine:
        listener.onMineTab();
        break;

    }
  }

  /**
   * Hands the content container and the given fragment class to the fragment helper
   *
   * @param manager Fragment manager
   * @param clazz Class to use
   */
  public void replaceFragment(FragmentManager manager, Class clazz) {
    FragmentUtils.replace(manager, containerId, clazz);
  }

  /**
   * Selects tab by its index
   *
   * @param index Index of the tab to select
   */
  public void selectTabByIndex(int index) {
    switch (index) {
      case 0:
        selectTab(R.id.rbtn_equipment);
        break;

      case 1:
        selectTab(R.id.rbtn_view);
        break;

      case 2:
        selectTab(R.id.rbtn_data);
        break;

      case 3:
        selectTab(R.id.rbtn_mine);
        break;

      // Any index outside 0..3, e.g. -1 or 4, selects the view tab, the same as index 1.
      default:
        selectTab(R.id.rbtn_view);
        break;

    }
  }

  /**
   * Sets the listener for receiving events from this view
   *
   * @param listener Listener for receiving events
   */
  public void setListener(Listener listener) {
    this.listener = listener;
  }

  /**
   * Returns the id of this delegate's layout
   *
   * @return Layout resource id
   */
  @Override public int getLayoutId() {
    return R.layout.activity_main;
  }

  /**
   * Listener for receiving events from this view.
   */
  public interface Listener {
    void onViewTab();
    void onDataTab();
    void onEquipmentTab();
    void onMineTab();
  }
}
