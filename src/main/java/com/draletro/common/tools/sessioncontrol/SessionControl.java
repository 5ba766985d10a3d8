/*
 * Contract for registering, ending and looking up sessions under a business key combined with the
 * key from a DataWrapper.
 */
package com.draletro.common.tools.sessioncontrol;

import java.util.List;

public interface SessionControl {
	public void newSession(String busiKey, DataWrapper keywrapper, SessionWrapper session) throws Exception;
	public void endSession(String busiKey, DataWrapper keywrapper, SessionWrapper session)throws Exception;
	public List<SessionWrapper> getSession(String busiKey, DataWrapper keywrapper)throws Exception;
}
