/*
 * Receives session init and end events, with the business key appended.
 */
package com.draletro.common.tools.sessioncontrol;

// session事件的通知，当会话发生初始化结束时，去做对应的处理，注意：并非其他会话失败，而是会话本身;
// 会话必须是初始化完成动作才有效，要区分开认证
public interface SessionEventInform {
	public void doInform(String eventType, DataWrapper dw, SessionWrapper session);
}
