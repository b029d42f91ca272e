package app.page.contract;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

/**
 * [页面接口]
 */

public interface PageContract {

    /**
     * 布局文件id
     *
     * @return 布局文件id
     */
    int getLayoutId();

    /**
     * 初始化基本属性
     *
     * @param activity    Activity
     * @param contentView 页面根View
     * @param bundle      传递的数据
     */
    void setUp(Activity activity, View contentView, Bundle bundle);

    /**
     * In BasePage this is the contentView given to setUp.
     */
    View getRootView();

    /**
     * Activity的销毁回调中回调
     */
    void onDestroy();

}
