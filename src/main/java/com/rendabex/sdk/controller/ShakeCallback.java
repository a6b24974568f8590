package com.rendabex.sdk.controller;

/**
 * Told when the accelerometer reports a shake (see ActivityController.onSensorChanged).
 */
public interface ShakeCallback {
	public void onShake();
}
