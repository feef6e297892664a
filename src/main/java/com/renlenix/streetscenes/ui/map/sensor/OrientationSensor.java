/*
 * Wraps the platform orientation sensor and forwards azimuth readings to one listener, dropping
 * changes of one degree or less. Set the listener before start, because onSensorChanged calls it
 * without a null check, and call stop only after start has assigned sensorManager.
 */
package com.renlenix.streetscenes.ui.map.sensor;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

public class OrientationSensor implements SensorEventListener {
    private Context context;
    private SensorManager sensorManager;
    private Sensor sensor;
    /**
     * Starts at 0, so the first reading above 1 degree is always reported.
     */
    private float lastAzimuth;
    private OrientationListener listener;

    public OrientationSensor(Context context) {
        this.context = context;
    }

    public void start() {
        // 获取SensorManager实例
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        // 获取方向传感器
        if (sensorManager != null) {
            sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
        }
        // 注册监听器
        if (sensor != null) {
            // SENSOR_DELAY_UI asks for a rate suited to on-screen updates; when the device lacks
            // the sensor nothing is registered and the listener never fires.
            sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_UI);
        }
    }

    public void stop() {
        // 注销监听器
        sensorManager.unregisterListener(this);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() == Sensor.TYPE_ORIENTATION) {
            float azimuth = event.values[0]; // 方位角 (0-360)

            // 过滤掉微小变化
            if (Math.abs(azimuth - lastAzimuth) > 1) {
                listener.onOrientationChanged(azimuth);
                // Updated only when reported, so slow turns add up until they pass 1 degree.
                lastAzimuth = azimuth;
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    // 设置方向监听器
    public void setOnOrientationListener(OrientationListener listener) {
        this.listener = listener;
    }

    // 方向变化回调接口
    public interface OrientationListener {
        void onOrientationChanged(float azimuth);
    }
}
