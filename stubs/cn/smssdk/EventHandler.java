package cn.smssdk;

/**
 * Stand-in for the SMS SDK's event callback (the SDK and its server are not part of this build).
 */
public abstract class EventHandler {
	public abstract void afterEvent(int event, int result, Object data);
}
