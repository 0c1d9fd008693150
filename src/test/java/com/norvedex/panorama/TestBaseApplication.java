package com.norvedex.panorama;

import org.greenrobot.eventbus.EventBus;

import java.lang.reflect.Field;

/**
 * The tests' Application (robolectric.properties): BaseApplication with a fresh default EventBus
 * for each test. Robolectric drops the main looper's messages between tests; a main-thread
 * delivery dropped that way would leave the shared bus waiting on it for the rest of the run.
 */
public class TestBaseApplication extends BaseApplication {

    @Override
    public void onCreate() {
        try {
            Field bus = EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }
}
