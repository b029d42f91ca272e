package cn.com.androidlib.utils;

import org.greenrobot.eventbus.EventBus;

/**
 * All on the default greenrobot EventBus, so posters and subscribers meet.
 */
public class EventBusHelper {

    private EventBusHelper() {
    }

    /**
     * Registers once; a second call for the same subscriber is ignored.
     */
    public static void register(Object subscriber) {
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public static void unregister(Object subscriber) {
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }

    public static void post(Object event) {
        EventBus.getDefault().post(event);
    }
}
