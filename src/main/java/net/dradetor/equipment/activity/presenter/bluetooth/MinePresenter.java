/*
 * Fragment bound to the MineDelegate view; its initData hook is empty, so it loads no data of its
 * own.
 */
package net.dradetor.equipment.activity.presenter.bluetooth;

import android.os.Bundle;

import net.dradetor.equipment.activity.view.MineDelegate;
import net.dradetor.equipment.base.BaseFragment;

public class MinePresenter extends BaseFragment<MineDelegate> {
	@Override
	protected void initData(Bundle savedInstanceState) {

	}
}
