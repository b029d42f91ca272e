package net.dradetor.equipment.base.constants;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a BaseFragment subclass that subscribes to the EventBus; BaseFragment registers it in
 * onCreate and unregisters it in onDestroy. Kept at runtime so the check can see it.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface BindEventBus {
}
