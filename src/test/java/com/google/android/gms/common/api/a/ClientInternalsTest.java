/*
 * Robolectric tests that build l, n and t objects directly and check the fields failure, finished,
 * pending and resolving, with calls made on the main looper or against a separate handler thread.
 */
package com.google.android.gms.common.api.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.HandlerThread;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Api;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ClientInternalsTest {
    private final ConnectionResult failed = new ConnectionResult(8);

    @Test
    public void bindingReportRecordsFailuresAndFinishesWhenAllReported() {
        // Expects a successful report to leave failure unset and the run unfinished, and the
        // second report, a failure, to be stored and finish it.
        l client = new l(Looper.getMainLooper(), 0, 2);
        new n(client, new Api(), 0).onReportServiceBinding(new ConnectionResult(0));
        assertNull(client.failure);
        assertFalse(client.finished);
        new n(client, new Api(), 1).onReportServiceBinding(failed);
        assertSame(failed, client.failure);
        assertTrue(client.finished);

        // With different constructor numbers, a failing report is expected to leave failure null
        // and pending at 1.
        l later = new l(Looper.getMainLooper(), 1, 1);
        new n(later, new Api(), 0).onReportServiceBinding(failed);
        assertNull(later.failure);
        assertEquals(1, later.pending);
    }

    @Test(expected = IllegalStateException.class)
    public void bindingReportOffTheClientThreadIsRefused() {
        HandlerThread thread = new HandlerThread("client");
        thread.start();
        // The client's looper belongs to the started handler thread while the call comes from the
        // test thread, and an IllegalStateException is expected.
        new n(new l(thread.getLooper(), 0, 1), new Api(), 0).onReportServiceBinding(failed);
    }

    @Test
    public void connectionCallbacksHandOnOrResolve() {
        l client = new l(Looper.getMainLooper(), 0, 1);
        t callbacks = new t(client);
        callbacks.onConnected(new Bundle());
        // finished only turns true after the main looper idles, so the test expects onConnected to
        // post its work rather than finish inline.
        assertFalse(client.finished);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(client.finished);

        l failing = new l(Looper.getMainLooper(), 0, 1);
        new t(failing).onConnectionFailed(failed);
        assertTrue(failing.resolving);
        assertTrue(failing.finished);
        ConnectionResult second = new ConnectionResult(4);
        // Presets a stored failure with resolving off; a second failure is then expected to
        // replace it without starting resolution.
        failing.failure = failed;
        failing.resolving = false;
        new t(failing).onConnectionFailed(second);
        assertFalse(failing.resolving);
        assertSame(second, failing.failure);
    }
}
