package app.lifecycle;

import android.os.Bundle;

/**
 * [状态恢复使用的生命周期回调接口]
 */

public interface StateRestoreListener {

    /**
     * 恢复状态
     *
     * @param savedInstanceState Bundle数据
     */
    void onRestoreState(Bundle savedInstanceState);

}
