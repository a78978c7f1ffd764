/*
 * Runs ShowedPushDataDao, taken from the database that NotificationRepository builds, through
 * inserts, reads, an update, a delete and a duplicate insert. Every call goes through onIo, so it
 * runs on an RxJava io thread while the test thread blocks for its result or exception.
 */
package us.valtelor.down.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.database.sqlite.SQLiteConstraintException;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import us.valtelor.down.common.data.entitiy.ShowedPushDataInfo;
import us.valtelor.down.common.data.repository.NotificationRepository;
import us.valtelor.down.common.data.repository.remote.push.local.ShowedPushDataDao;

/**
 * Room refuses database calls on the main thread, which is the test's thread here.
 */
@RunWith(RobolectricTestRunner.class)
public class ShowedPushDataDaoTest {

    private final ShowedPushDataDao dao = new NotificationRepository(RuntimeEnvironment.getApplication())
            .getBaseDataBaseInstance().showedPushDataDao();

    @Test
    public void keepsUpdatesAndDeletesShownPushes() {
        onIo(() -> dao.insert(new ShowedPushDataInfo(1, 100L)));
        onIo(() -> dao.insert(new ShowedPushDataInfo(2, 200L)));
        // dao.getAll() is evaluated here on the test thread; the method reference only defers its
        // blockingGet to the io thread.
        assertEquals(2, onIo(dao.getAll()::blockingGet).size());
        assertEquals(200L, byPushId(2).getShowTime());

        // update returns the number of rows changed. The cast unboxes the Integer; without it,
        // assertEquals(int, Integer) is ambiguous between the (long, long) and (Object, Object)
        // overloads.
        assertEquals(1, (int) onIo(() -> dao.update(new ShowedPushDataInfo(2, 300L))));
        assertEquals(300L, byPushId(2).getShowTime());

        // The row to delete is given with showTime 0, unlike the stored 100. One row is still
        // removed, so delete matches on pushId alone.
        assertEquals(1, (int) onIo(() -> dao.delete(new ShowedPushDataInfo(1, 0L))));
        List<ShowedPushDataInfo> left = onIo(dao.getAll()::blockingGet);
        assertEquals(1, left.size());
        assertEquals(2, left.get(0).getPushId());
    }

    @Test
    public void insertingAPushIdTwiceFails() {
        onIo(() -> dao.insert(new ShowedPushDataInfo(5, 100L)));
        // blockingGet rethrows the callable's runtime exception unchanged, so assertThrows sees
        // SQLiteConstraintException. The next line checks that showTime 100 was kept and not
        // replaced by 200.
        assertThrows(SQLiteConstraintException.class, () -> onIo(() -> dao.insert(new ShowedPushDataInfo(5, 200L))));
        assertEquals(100L, byPushId(5).getShowTime());
    }

    private ShowedPushDataInfo byPushId(int pushId) {
        // Asks for pushId and 99, an id no test inserts. Exactly one row back shows that ids with
        // no row are skipped, e.g. [2, 99] gives only pushId 2.
        List<ShowedPushDataInfo> found = onIo(dao.getByPushIds(Arrays.asList(pushId, 99))::blockingGet);
        assertEquals(1, found.size());
        return found.get(0);
    }

    private static <T> T onIo(Callable<T> call) {
        // subscribeOn moves the callable onto the io scheduler, and blockingGet waits on the
        // calling thread for its value.
        return Single.fromCallable(call).subscribeOn(Schedulers.io()).blockingGet();
    }
}
