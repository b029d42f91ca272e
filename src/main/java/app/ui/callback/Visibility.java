package app.ui.callback;

/**
 * Receives a call when the target is hidden and when it is shown.
 */
public interface Visibility{

    void onHide();

    void onShow();

}
