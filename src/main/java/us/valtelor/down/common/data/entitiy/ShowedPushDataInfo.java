package us.valtelor.down.common.data.entitiy;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A push already shown, with the time it was shown.
 */
@Entity
public class ShowedPushDataInfo {

    /**
     * pushId is the table's primary key, so the table holds at most one row per push.
     */
    @PrimaryKey
    private int pushId;

    /**
     * Milliseconds since the epoch; Example stores System.currentTimeMillis().
     */
    private long showTime;

    public ShowedPushDataInfo(int pushId, long showTime) {
        this.pushId = pushId;
        this.showTime = showTime;
    }

    public int getPushId() {
        return pushId;
    }

    public long getShowTime() {
        return showTime;
    }
}
