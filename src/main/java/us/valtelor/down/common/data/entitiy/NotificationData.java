package us.valtelor.down.common.data.entitiy;

import android.graphics.Bitmap;

/**
 * A push with its downloaded image, as NotificationView shows it.
 */
public class NotificationData {

    /**
     * The push whose title and description the notification shows.
     */
    private PushData pushData;

    /**
     * Already decoded, for example the 8x8 bitmap in NotificationViewTest. The view does not
     * download anything itself.
     */
    private Bitmap imageBitmap;

    public NotificationData(PushData pushData, Bitmap imageBitmap) {
        this.pushData = pushData;
        this.imageBitmap = imageBitmap;
    }

    public PushData getPushData() {
        return pushData;
    }

    public Bitmap getImageBitmap() {
        return imageBitmap;
    }
}
