package net.dradetor.equipment.base;

/**
 * Request codes shared between a request and its result callback.
 */
public interface RequestCodes {

    /**
     * Asking for WRITE_EXTERNAL_STORAGE before an export.
     */
    int STORAGE_PERMISSION = 2;
}
