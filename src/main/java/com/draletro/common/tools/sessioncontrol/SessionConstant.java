/*
 * String keys and values that SessionControler stores as session attributes. The processing,
 * store-key and event names get "." plus a business key appended, so each business key keeps its
 * own state on one session.
 */
package com.draletro.common.tools.sessioncontrol;

/**
 * 会话使用的约定常量
 */
public interface SessionConstant {
	public static final String	TRUE					= "TRUE";																// 为了统一使用
	public static final String	FALSE					= "FALSE";
	public static final String	SESSION_PROCESSED_FLAG	= "SESSION_PROCESSED_FLAG";									// 会话已经被初始化处理，也用来表示会话不需要被处理
	public static final String	SESSION_STOREKEY_HEAD	= "SESSION_STOREKEY_HEAD";									// 会话存储KEY的负责人，相当于让自己方便处理
	public static final String	SESSION_EVENTINFORM_INIT	= "SESSION_EVENTINFORM_INIT";									// 会话处理被回掉一些执行后的一些告警
	public static final String	SESSION_EVENTINFORM_END	= "SESSION_EVENTINFORM_END";									// 会话处理被回掉一些执行后的一些告警
	/**
	 * Both close-mode flags are read and then cleared by endSession, so they affect only the next
	 * close.
	 */
	public static final String	SESSION_OPRTYPE_JUSTCLOSE	= "SESSION_OPRTYPE_JUSTCLOSE";										// 会话结束时仅关闭，不从缓存中移除
	public static final String	SESSION_OPRTYPE_BEENREMOVED	= "SESSION_OPRTYPE_BEENREMOVED";											// 会话已不在缓存中，结束时无需再移除

}
