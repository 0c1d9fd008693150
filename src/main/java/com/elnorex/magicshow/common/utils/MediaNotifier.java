/*
 * Posts a low-importance notification showing a saved photo's path, and cancels it by id. The
 * builder in CameraController supplies the context before any photo is saved.
 */
package com.elnorex.magicshow.common.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import com.elnorex.magicshow.R;
import com.elnorex.magicshow.photo.bean.SavedPhoto;

/**
 * Posts and cancels the "photo saved" notification.
 */
public class MediaNotifier {

    private static final String CHANNEL_ID = "saved_photo";
    private static final MediaNotifier INSTANCE = new MediaNotifier();
    /**
     * The application context, so no screen is held; it is null until setContext runs, and until
     * then both calls do nothing.
     */
    private Context context;

    public static MediaNotifier getInstance() {
        return INSTANCE;
    }

    public void setContext(Context context) {
        this.context = context.getApplicationContext();
    }

    public void showNotification(SavedPhoto photo, int id) {
        NotificationManager manager = getManager();
        if (manager == null) {
            return;
        }
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // From Android O a channel is required; creating one again with the same id only
            // updates it, so doing it on each post does no harm.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "照片保存", NotificationManager.IMPORTANCE_LOW));
            builder = new Notification.Builder(context, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(context);
        }
        builder.setSmallIcon(R.drawable.icon_camera)
                .setContentTitle("照片已保存")
                .setContentText(photo.getPath())
                .setAutoCancel(true);
        // cancelNotification must pass this same id to remove it.
        manager.notify(id, builder.build());
    }

    public void cancelNotification(int id) {
        NotificationManager manager = getManager();
        if (manager != null) {
            manager.cancel(id);
        }
    }

    private NotificationManager getManager() {
        return context == null ? null : (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }
}
