/*
 * One session: its id, its source object, how it is closed, and an attribute store that
 * SessionControler uses for its flags and its cache key.
 */
package com.draletro.common.tools.sessioncontrol;

/**
 * 对于会话的管理方面，需要注意是如果使用多个会话处理单元，则需要分别处理，否则对于会话的处理，会涉及会话本身的有效性认证，这个是要特别注意的;
 * 对于真实的关闭来说，又分为是否是按照会话初始化情况来认定，还是直接判断认定，则是要两个KEY的，一个会话单元要求客户端必须处理一次
 * 同样的，分开判断比较好。两个KEY的区别就是，一个是负责认定，一个负责本会话，是否来源同一个会话
 */
public interface SessionWrapper {
	public String getSessionId();
	public void   setSessionObj(Object obj);				// 需要保存会话的来源对象，便于自身的关闭
	public Object getSessionObj();
	public void	  closeSession();
	public Object getAddress(String flag);
	public Object getAttribute(Object key);
	public void setAttribute(Object key, Object value);
	public boolean equals(Object obj); 						//  相等的比较
}
