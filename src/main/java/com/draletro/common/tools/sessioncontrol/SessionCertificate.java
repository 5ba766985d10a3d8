package com.draletro.common.tools.sessioncontrol;

// 在存放session时，会区分对应的认证方式，这个是面向认证分类的;
// 如果是同一个连接处理许多的流程，这样处理主要需要要求cache的生存期能够满足需求
public interface SessionCertificate {
	/**
	 * 执行认证处理流程，本方法需要依据业务的要求。需要做出对应的处理
	 * 可以是新的请求，也可以是复用老的请求;另外，对于相关事件来说，并不知道，
	 *   其可以通过对应对象内部属性的KEY来处理，这个在前提时候研究，本类框架并不过问
	 * @param dw， 该部分数据主要是属于key的适配，具体属于什么使用方，是被自己，还是其他的使用方，这里需要确认，才能组织好对应的KEY，并能正确无异议的找到正常的数据
	 * @param session
	 * @throws Exception
	 */
	public void doCertificate(DataWrapper dw, SessionWrapper session) throws Exception;

}
