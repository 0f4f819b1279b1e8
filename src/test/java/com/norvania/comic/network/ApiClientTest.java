/*
 * Runs ApiClient calls against the server from TestSupport and records which ApiCallback methods
 * fire. run() enqueues a call and blocks until the outcome is done. The tests check paging of the
 * vertical list, the callbacks for an error response and for a stopped server, and that calls
 * succeed again after the server is brought back. tearDown clears the failing flag.
 */
package com.norvania.comic.network;

import com.norvania.comic.TestSupport;
import com.norvania.comic.models.AdPop;
import com.norvania.comic.models.Image;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import retrofit.Call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {

    /** What an ApiCallback was handed. */
    static class Outcome<T> extends ApiCallback<T> {
        T body;
        RestError failure;
        RestError error;
        boolean succeeded;

        @Override
        public void onSuccess(T response) {
            succeeded = true;
            body = response;
        }

        @Override
        public void onFailure(RestError error) {
            failure = error;
        }

        @Override
        public void onError(RestError error) {
            this.error = error;
        }

        /**
         * A call counts as finished on success, or once both onFailure and onError have fired. The
         * failure cases below expect both to receive the same RestError.
         */
        boolean done() {
            return succeeded || (failure != null && error != null);
        }
    }

    @Before
    public void setUp() {
        // Calling server() before each test readies the server. The stopped-server test relies on
        // this same call to bring it back afterwards.
        TestSupport.server();
    }

    @After
    public void tearDown() {
        TestSupport.server().setFailing(false);
    }

    private static <T> Outcome<T> run(Call<T> call) {
        final Outcome<T> outcome = new Outcome<T>();
        // enqueue returns at once, and the callbacks arrive later, so waitFor polls done() until
        // they have fired.
        call.enqueue(outcome);
        TestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return outcome.done();
            }
        });
        return outcome;
    }

    @Test
    public void listCallPagesThroughTheData() {
        // The first argument advances by the page size of 20, so the three calls ask for items 0
        // to 19, 20 to 39 and 40 to 59.
        List<Image> first = run(ApiClient.getApi().verticalList(0, 20)).body;
        List<Image> second = run(ApiClient.getApi().verticalList(20, 20)).body;
        List<Image> last = run(ApiClient.getApi().verticalList(40, 20)).body;

        assertEquals(20, first.size());
        assertEquals(20, second.size());
        // The data ends during the third page, which means the server holds between 41 and 59
        // pictures.
        assertTrue("the last page is short", last.size() > 0 && last.size() < 20);
        Set<String> pids = new HashSet<String>();
        for (List<Image> page : new List[]{first, second, last}) {
            for (Image image : page) {
                // Set.add returns false for a pid already seen, so any repeat across the pages
                // fails.
                assertTrue("picture " + image.pid + " shown twice", pids.add(image.pid));
                // Picture URLs must point at the server's own base URL.
                assertTrue(image.imgUrl.startsWith(TestSupport.server().baseUrl()));
            }
        }
    }

    @Test
    public void failingCallReachesOnFailureAndOnError() {
        TestSupport.server().setFailing(true);
        // When the server answers with an error, onFailure and onError must both receive one
        // RestError carrying the server's message.
        Outcome<AdPop> failed = run(ApiClient.getApi().getAdPop());
        assertFalse(failed.succeeded);
        assertEquals("服务器错误", failed.failure.message);
        assertSame(failed.failure, failed.error);
        TestSupport.server().setFailing(false);

        // A stopped server gives a connection failure. No body arrives, and the message is
        // non-empty; the finally block brings the server back even if an assertion fails.
        TestSupport.server().stop();
        try {
            Outcome<AdPop> down = run(ApiClient.getApi().getAdPop());
            assertFalse(down.succeeded);
            assertNull(down.body);
            assertTrue(down.failure.message.length() > 0);
            assertSame(down.failure, down.error);
        } finally {
            TestSupport.server();
        }
        // After the restart, the same call succeeds again.
        assertTrue(run(ApiClient.getApi().getAdPop()).succeeded);
    }
}
