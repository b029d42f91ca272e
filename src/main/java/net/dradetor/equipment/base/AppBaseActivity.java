/*
 * Abstract activity base that adds no members to BaseActivity.
 */
package net.dradetor.equipment.base;

import cn.com.androidlib.activity.BaseActivity;

public abstract class AppBaseActivity extends BaseActivity {
}
