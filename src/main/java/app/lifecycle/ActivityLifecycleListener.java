package app.lifecycle;

import android.app.Activity;

/**
 * [Activity创建和销毁的生命周期回调接口]
 */

public interface ActivityLifecycleListener {

    /**
     * activity被创建时调用
     *
     * @param activity 被创建的Activity
     */
    void onActivityCreated(Activity activity);

    /**
     * activity被销毁时调用
     *
     * @param activity 被销毁的Activity
     */
    void onActivityDestroyed(Activity activity);

}
