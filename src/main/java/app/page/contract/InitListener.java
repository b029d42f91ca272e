package app.page.contract;

/**
 * [控件初始化的接口]
 */

public interface InitListener {

    /**
     * 初始化控件
     */
    void initViews();
}
