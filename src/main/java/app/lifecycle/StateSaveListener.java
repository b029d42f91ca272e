/*
 * Callback contract: save state into a Bundle, and react to stop.
 */
package app.lifecycle;

import android.os.Bundle;

/**
 * [状态保存的生命周期回调接口]
 */

public interface StateSaveListener {

    /**
     * onSaveState
     */
    void onSaveState(Bundle bundle);

    void onStop();

}
