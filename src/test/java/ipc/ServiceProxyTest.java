/*
 * Tests ServiceProxy.transactForReply against an in-process Binder, whose transact calls
 * onTransact directly, so no service or second process is needed. RemoteBinder records the code it
 * gets and writes either a value or an exception into the reply. The tests check that the reply
 * comes back readable, that a remote exception is thrown again in the caller, and that the input
 * parcel is recycled either way.
 */
package ipc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import android.os.Binder;
import android.os.Parcel;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ServiceProxyTest {

    /** Answers 42 to code 1 and writes an IllegalStateException for any other code. */
    private static final class RemoteBinder extends Binder {
        /**
         * Last transaction code seen, so the test can check that the proxy passed its code
         * through.
         */
        int code;

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
            this.code = code;
            if (code == 1) {
                // The no-exception header comes before the payload, because the caller reads that
                // header first and would not reach the 42 without it.
                reply.writeNoException();
                reply.writeInt(42);
            } else {
                reply.writeException(new IllegalStateException("boom"));
            }
            // True marks the code as handled; for other codes the failure travels as the exception
            // in the reply, not as a false return.
            return true;
        }
    }

    @Test
    public void transactForReplyReturnsTheReplyAndRecyclesTheInput() throws Exception {
        RemoteBinder binder = new RemoteBinder();
        ServiceProxy proxy = new ServiceProxy(binder);
        assertSame(binder, proxy.asBinder());
        Parcel data = Parcel.obtain();
        data.writeInt(7);
        Parcel reply = proxy.transactForReply(data, 1);
        assertEquals(1, binder.code);
        assertEquals(42, reply.readInt());
        // The reply belongs to the caller, which recycles it after reading.
        reply.recycle();
        // A size of 0 is taken as the sign that transactForReply recycled the input parcel.
        assertEquals(0, data.dataSize());
    }

    @Test
    public void transactForReplyRethrowsTheRemoteException() throws Exception {
        Parcel data = Parcel.obtain();
        data.writeInt(7);
        try {
            new ServiceProxy(new RemoteBinder()).transactForReply(data, 2);
            fail();
        } catch (IllegalStateException e) {
            assertEquals("boom", e.getMessage());
        }
        // The input is recycled even when the call ends in the rethrown exception.
        assertEquals(0, data.dataSize());
    }
}
