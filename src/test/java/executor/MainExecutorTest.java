package executor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.ExecutorService;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MainExecutorTest {

    /** Serial work runs in the order handed in on the pool; main-thread work runs on the main looper. */
    @Test
    public void serialTasksRunInOrderAndMainTasksOnTheMainThread() throws Exception {
        ExecutorService pool = Executors.newFixedThreadPool(4);
        MainExecutor executor = new MainExecutor(pool);
        final List<Integer> order = new ArrayList<>();
        final CountDownLatch done = new CountDownLatch(20);
        for (int i = 0; i < 20; i++) {
            final int n = i;
            executor.executeOnSerial(() -> {
                synchronized (order) {
                    order.add(n);
                }
                done.countDown();
            });
        }
        assertTrue(done.await(5, TimeUnit.SECONDS));
        pool.shutdown();
        for (int i = 0; i < 20; i++) {
            assertEquals(Integer.valueOf(i), order.get(i));
        }

        final Thread[] ranOn = new Thread[1];
        executor.getMainExecutor().execute(() -> ranOn[0] = Thread.currentThread());
        ShadowLooper.idleMainLooper();
        assertEquals(Looper.getMainLooper().getThread(), ranOn[0]);
    }
}
