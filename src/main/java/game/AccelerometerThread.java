package game;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.opengl.GLSurfaceView;
import android.os.SystemClock;

import com.evvitix.radioball.GameActivity;

/**
 * Game loop thread that also receives accelerometer events. It steps GameState with the measured
 * elapsed time and filtered tilt, then requests a render, roughly every 16 ms.
 */
public final class AccelerometerThread extends Thread implements SensorEventListener
{
    public float tilt;
    public boolean running;
    public float smoothedTilt;
    public final SensorManager sensorManager;
    public final GLSurfaceView glView;
    public final Object pauseLock;
    public boolean paused;
    public static int sensorAxis;
    public final Object frameLock;

    public AccelerometerThread(GameActivity paramActivity, GLSurfaceView paramGLSurfaceView, Object frameLock)
    {
        glView = paramGLSurfaceView;
        this.frameLock = frameLock;
        // "sensor" is the value of Context.SENSOR_SERVICE.
        sensorManager = (SensorManager)paramActivity.getSystemService("sensor");
        pauseLock = new Object();
        paused = false;
    }
    /**
     * Unregisters the sensor; the run loop then blocks at the end of its current step until
     * resumeThread clears paused.
     */
    public final void pause()
    {
        synchronized (pauseLock)
        {
            paused = true;
            GameState.paused = true;
            GameRenderer.frameCount = 0;
            sensorManager.unregisterListener(this);
        }
    }
    @Override
    public final void onAccuracyChanged(Sensor paramSensor, int paramInt)
    {
    }
    @Override
    public final void onSensorChanged(SensorEvent paramSensorEvent)
    {
        // sensorAxis 0..3 selects which accelerometer axis, and which sign, becomes tilt. Any
        // other value leaves tilt unchanged.
        switch (sensorAxis)
        {
            case 0:
                tilt = (-paramSensorEvent.values[0]);
                break;
            case 1:
                tilt = paramSensorEvent.values[1];
                break;
            case 2:
                tilt = paramSensorEvent.values[0];
                break;
            case 3:
                tilt = (-paramSensorEvent.values[1]);
        }
    }
    public final void resumeThread()
    {
        synchronized (pauseLock)
        {
            // Zeroing both values keeps tilt from before the pause out of the first steps after
            // resuming.
            tilt = 0.0F;
            smoothedTilt = 0.0F;
            // Type 1 is Sensor.TYPE_ACCELEROMETER and rate 1 is SENSOR_DELAY_GAME; the same call
            // appears in run.
            sensorManager.registerListener(this, sensorManager.getDefaultSensor(1), 1);
            paused = false;
            pauseLock.notifyAll();
        }
    }
    @Override
    public final void run()
    {
        this.tilt = 0.0F;
        this.smoothedTilt = 0.0F;
        sensorManager.registerListener(this, sensorManager.getDefaultSensor(1), 1);

        GameState.paused = false;
        GameRenderer.frameCount = 0;
        this.running = true;

        long l1 = SystemClock.uptimeMillis();
        while (this.running)
        {
            long l2 = SystemClock.uptimeMillis();
            long l3 = l2 - l1;
            // low-pass filter on the sensor tilt
            this.tilt = (0.9F * this.tilt);
            // Example: raw tilt 10 and smoothed 0 give tilt 9 and smoothed 9. The next step, with
            // no new event, gives tilt 8.1 and smoothed 9.0.
            this.smoothedTilt = (0.1F * this.smoothedTilt + this.tilt);
            this.tilt = this.smoothedTilt;

            // The update and requestRender happen under the frameLock supplied by the
            // constructor's caller.
            synchronized (this.frameLock)
            {
                GameState.update(l3, this.tilt);
                this.glView.requestRender();
            }

            long l4 = SystemClock.uptimeMillis() - l2;

            // keep each step at least 16 ms long
            if (l4 < 16L)
            {
                try
                {
                    // An interrupt only shortens this sleep; the loop carries on.
                    Thread.sleep(16L - l4);
                }
                catch (InterruptedException localInterruptedException)
                {
                }
            }

            synchronized (this.pauseLock)
            {
                if (this.paused)
                {
                    while (this.paused)
                        try
                        {
                            this.pauseLock.wait();
                        }
                        catch (InterruptedException localInterruptedException)
                        {
                        }
                    // Restarting l2 at wake-up keeps the paused time out of the next step's
                    // elapsed value.
                    l2 = SystemClock.uptimeMillis();
                }
                l1 = l2;
            }

        }
    }
}
