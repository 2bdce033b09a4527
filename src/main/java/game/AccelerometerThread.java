/*
 * Runs the game loop on its own thread while taking accelerometer events as a SensorEventListener.
 * Each step smooths the latest tilt, passes the time since the previous step and the tilt to
 * GameState.update under frameLock, requests a render, sleeps so the step lasts at least 16 ms,
 * then blocks on pauseLock while paused. onSensorChanged writes tilt from the sensor callback, and
 * the loop reads and overwrites it. pause unregisters the listener and sets the pause flags;
 * resumeThread re-registers it, clears the tilt and wakes the loop.
 */
package game;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.opengl.GLSurfaceView;
import android.os.SystemClock;

import com.evvitix.radioball.GameActivity;

public final class AccelerometerThread extends Thread implements SensorEventListener
{
    public float tilt;
    public boolean running;
    public float smoothedTilt;
    public final SensorManager sensorManager;
    public final GLSurfaceView glView;
    public final Object pauseLock;
    public boolean paused;
    /**
     * Static, so it is shared by every instance; it selects which axis and sign onSensorChanged
     * reads.
     */
    public static int sensorAxis;
    /**
     * Supplied by the caller and held by the loop around each update and render request.
     */
    public final Object frameLock;

    public AccelerometerThread(GameActivity activity, GLSurfaceView glView, Object frameLock)
    {
        this.glView = glView;
        this.frameLock = frameLock;
        sensorManager = (SensorManager)activity.getSystemService(Context.SENSOR_SERVICE);
        pauseLock = new Object();
        paused = false;
    }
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
    public final void onAccuracyChanged(Sensor sensor, int accuracy)
    {
    }
    @Override
    public final void onSensorChanged(SensorEvent event)
    {
        // A sensorAxis outside 0 to 3 matches no case, so tilt keeps its previous value.
        switch (sensorAxis)
        {
            case 0:
                tilt = (-event.values[0]);
                break;
            case 1:
                tilt = event.values[1];
                break;
            case 2:
                tilt = event.values[0];
                break;
            case 3:
                tilt = (-event.values[1]);
        }
    }
    public final void resumeThread()
    {
        synchronized (pauseLock)
        {
            tilt = 0.0F;
            smoothedTilt = 0.0F;
            // The same call appears in run.
            sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_GAME);
            // Cleared inside pauseLock only after the listener is registered and both tilts are
            // zeroed, so the waiting loop resumes with reset values.
            paused = false;
            pauseLock.notifyAll();
        }
    }
    @Override
    public final void run()
    {
        this.tilt = 0.0F;
        this.smoothedTilt = 0.0F;
        sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_GAME);

        GameState.paused = false;
        GameRenderer.frameCount = 0;
        this.running = true;

        long lastStart = SystemClock.uptimeMillis();
        while (this.running)
        {
            long stepStart = SystemClock.uptimeMillis();
            // elapsed spans the whole previous step, including its sleep; on the first step it is
            // about 0.
            long elapsed = stepStart - lastStart;
            // low-pass filter on the sensor tilt
            this.tilt = (0.9F * this.tilt);
            this.smoothedTilt = (0.1F * this.smoothedTilt + this.tilt);
            this.tilt = this.smoothedTilt;

            synchronized (this.frameLock)
            {
                GameState.update(elapsed, this.tilt);
                this.glView.requestRender();
            }

            long stepTime = SystemClock.uptimeMillis() - stepStart;

            // keep each step at least 16 ms long
            if (stepTime < 16L)
            {
                try
                {
                    Thread.sleep(16L - stepTime);
                }
                catch (InterruptedException e)
                {
                }
            }

            synchronized (this.pauseLock)
            {
                if (this.paused)
                {
                    // paused is checked again after each wake-up, so the wait ends only once
                    // resumeThread has cleared the flag.
                    while (this.paused)
                        try
                        {
                            this.pauseLock.wait();
                        }
                        catch (InterruptedException e)
                        {
                        }
                    // Restarting stepStart at wake-up keeps the paused time out of the next step's
                    // elapsed value.
                    stepStart = SystemClock.uptimeMillis();
                }
                lastStart = stepStart;
            }

        }
    }
}
