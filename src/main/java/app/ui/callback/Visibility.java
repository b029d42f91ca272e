package app.ui.callback;

/**
 * Shows a dialog, and dismisses it again.
 */
public interface Visibility{

    void showDialog();

    void dismissDialog();

}
