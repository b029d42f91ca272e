package app.ui.holder;

/**
 * Two callbacks: the back button's and the close button's.
 */
public interface ItemActions{
    void onBackClicked();

    void onCloseClicked();
}
