package app.ui.holder;

/**
 * Two callbacks: one for confirming a selection, one for cancelling it.
 */
public interface ItemActions{
    void onSelect();

    void onCancel();
}
