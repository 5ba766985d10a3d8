/*
 * Registers sessions in a cache under "busiKey.key" and closes them again, with optional
 * authentication and event callbacks. newSession authenticates, stores the session, closes any
 * session it displaces and fires INIT. endSession then either closes a session directly, when
 * close-mode flags are set on it, or removes it from the cache by the key recorded on the session
 * before closing it and firing END. All per-business-key state lives in session attributes, using
 * the names from SessionConstant.
 */
package com.draletro.common.tools.sessioncontrol;

import com.draletro.common.tools.CommonOprFlags;
import com.draletro.common.tools.ICommonOprFlags;
import com.draletro.common.tools.cache.CacheConstant;
import com.draletro.common.tools.cache.ICacheAccessor;
import com.draletro.common.tools.cache.LimitVolPerKeyCacheAccessor;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SessionControler implements SessionControl {
	private static final Logger	logger			= LoggerFactory.getLogger(SessionControler.class);

	/**
	 * newSession treats a non-null result of put on this accessor as the session that was
	 * previously stored under the same key.
	 */
	private ICacheAccessor		accessor		= new LimitVolPerKeyCacheAccessor();										// 对应accessor的获取，这里需要带有一定的过滤作用，以便认证的有效性
	private SessionCertificate	certificator;
	private SessionEventInform	eventInformer;
	private ICommonOprFlags accessorOprFlags;

	public SessionControler() {
		accessor.setDefaultFlags(new CommonOprFlags(CacheConstant.RETURN_OLD_OVERWRITE, SessionConstant.TRUE));
		certificator = null;
		eventInformer = null;
		// Empty flags object passed to every put and remove.
		accessorOprFlags = new CommonOprFlags();
	}

	public void newSession(String busiKey, DataWrapper dw, SessionWrapper session) throws Exception {
		if (busiKey == null) {
			busiKey = "default"; 											// 可以认为是默认的映射，这样写程序时，只有使用的时候有所区别
		}

		// The flag is scoped by busiKey, so one session can be registered under several business
		// keys independently.
		String inited = (String) session.getAttribute(SessionConstant.SESSION_PROCESSED_FLAG + "." + busiKey); // 这里需要取得自己的init属性，如果这个属性是true，则说明处理已经处理
		if (inited != null && inited.equalsIgnoreCase(SessionConstant.TRUE)) {
			return; // 已经处理了，就不需要去处理了
		}
		if (certificator != null) {
			try { // 对应的认证在执行能够如期回来，就使用过滤确实不太严重
				certificator.doCertificate(dw, session);
			}
			catch (Exception ee) { // 如果认证失败，则需要关闭会话，并且返回保存
				logger.warn("Session certificate fail");
				// Both close-mode flags make endSession close this session without touching the
				// cache, because it was never put there. The exception is then rethrown, so the
				// caller still sees the failure.
				session.setAttribute(SessionConstant.SESSION_OPRTYPE_JUSTCLOSE, SessionConstant.TRUE);
				session.setAttribute(SessionConstant.SESSION_OPRTYPE_BEENREMOVED, SessionConstant.TRUE);		// 因为新加入，并且原始没有去除
				endSession(busiKey, null, session);
				throw ee;
			}
		}

		if (accessor != null) {
			// For example, a null busiKey and a dw key "u42" give "default.u42". dw must be
			// non-null here.
			String key = busiKey + "." + dw.getKey();
			SessionWrapper ses = (SessionWrapper) accessor.put(key, session, accessorOprFlags);
			if (ses != null) { // 返回的session不为null，说明老的session还存在，则需要关闭老的ses
				logger.info("session [" + ses.getSessionId() +"] replaced by session [" + session.getSessionId() +"], old session is about to be closed");
				// The cache key now maps to the new session, so the old one is only closed. A
				// normal removal would evict the new session.
				ses.setAttribute(SessionConstant.SESSION_OPRTYPE_JUSTCLOSE, SessionConstant.TRUE);		// 因为旧的session不处理去除，因为已经替换对应的session
				ses.setAttribute(SessionConstant.SESSION_OPRTYPE_BEENREMOVED, SessionConstant.TRUE);		// 因为旧的session不处理去除，因为已经替换对应的session
				endSession(busiKey, null, ses);
			}
			// Recording the key lets endSession remove the entry directly instead of scanning the
			// cache.
			session.setAttribute(SessionConstant.SESSION_STOREKEY_HEAD + "." + busiKey, key);
		}

		if (eventInformer != null) {
			 eventInformer.doInform(SessionConstant.SESSION_EVENTINFORM_INIT + "." + busiKey, dw, session);
		}
		// Set last, so if authentication, put or the INIT callback throws, a later newSession call
		// runs the whole sequence again.
		session.setAttribute(SessionConstant.SESSION_PROCESSED_FLAG + "." + busiKey, SessionConstant.TRUE);
	}

	public void endSession(String busiKey, DataWrapper dw, SessionWrapper session) throws Exception {
		SessionWrapper realSession = null;
		if (busiKey == null) {
			busiKey = "default"; 											// 可以认为是默认的映射，这样写程序时，只有使用的时候有所区别
		}

		String justClose;
		String bremoved;
		justClose = (String) session.getAttribute(SessionConstant.SESSION_OPRTYPE_JUSTCLOSE);
		bremoved = (String) session.getAttribute(SessionConstant.SESSION_OPRTYPE_BEENREMOVED);
		// Close-only path, used for a displaced session or one that failed authentication. The
		// flags are cleared so that a later endSession on the same session goes through cache
		// removal.
		if ((justClose != null && justClose.equalsIgnoreCase(SessionConstant.TRUE))
				|| (bremoved != null && bremoved.equalsIgnoreCase(SessionConstant.TRUE))) { // 因为被替换而仅仅的关闭，则关闭时就会出来的问题是，这个会话已经被放到别的地方持有了，因此，这里不对这个对象做判断，删除就不用处理了，而如果是都转接删除，说明，在别处新增时出现问题，则需要执行去除动作
			realSession = session;
			session.setAttribute(SessionConstant.SESSION_OPRTYPE_JUSTCLOSE, null);
			session.setAttribute(SessionConstant.SESSION_OPRTYPE_BEENREMOVED, null);
		}
		else {
			// 因为是需要去除，因此需要找到对应的key，而key在设置后，需要放到session上，以便使的删除，避免了遍历，也同样因为遍历的自身复杂度带来的问题
			String key = (String) session.getAttribute(SessionConstant.SESSION_STOREKEY_HEAD + "." + busiKey);
			if (key != null) {
				// realSession stays null when no key was recorded or the cache returns nothing.
				// The warning below is then logged, and neither the close nor the END event
				// happens.
				realSession = (SessionWrapper) accessor.remove(key, session, accessorOprFlags);
			}
		}

		if (realSession == null) {
			logger.warn("destination session obtain fail");
		}
		else {
			realSession.closeSession(); 									// 因为来源都和这个一样，因此就不用去其他的地方去找了
			if (eventInformer != null) {
				 eventInformer.doInform(SessionConstant.SESSION_EVENTINFORM_END + "." + busiKey, dw, realSession);
			}
		}

	}

	public ICacheAccessor getAccessor() {
		return accessor;
	}

	public void setAccessor(ICacheAccessor accessor) {
		this.accessor = accessor;
		// A replacement accessor gets the same default flags as the constructor sets. A null
		// argument throws here.
		this.accessor.setDefaultFlags(new CommonOprFlags(CacheConstant.RETURN_OLD_OVERWRITE, SessionConstant.TRUE));
	}

	public SessionCertificate getCertificator() {
		return certificator;
	}

	public void setCertificator(SessionCertificate certificator) {
		this.certificator = certificator;
	}

	public SessionEventInform getEventInformer() {
		return eventInformer;
	}

	public void setEventInformer(SessionEventInform eventInformer) {
		this.eventInformer = eventInformer;
	}

	/**
	 * 强调一下，本来是不应该会有的，
	 */
	public List<SessionWrapper> getSession(String busiKey, DataWrapper keywrapper) throws Exception {
		// Unlike newSession, a null busiKey is not replaced with "default" here. The cached value
		// is cast to a list.
		String key = busiKey + "." + keywrapper.getKey();
		return (List<SessionWrapper>) accessor.get(key);
	}

	public ICommonOprFlags getAccessorOprFlags() {
		return accessorOprFlags;
	}

	public void setAccessorOprFlags(ICommonOprFlags accessorOprFlags) {
		this.accessorOprFlags = accessorOprFlags;
	}
}
