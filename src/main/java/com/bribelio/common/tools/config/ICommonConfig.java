/*
 * Gets and sets string configuration values by key, with a caller-supplied default.
 */
package com.bribelio.common.tools.config;

public interface ICommonConfig {

	public String getConf(String key, String defaultValue);
	
	public void setConf(String key, String value);
}
