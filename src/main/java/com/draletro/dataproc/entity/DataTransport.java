package com.draletro.dataproc.entity;

/**
 * @ClassName DataTransport
 *
 * @Description TODO(数据传递地址接口)
 *
 */
public interface DataTransport {
	// 读取器类型
	public String getType();
	public void setType(String type);
	
	// 读取器PATH
	public String getUrl();
	public void setUrl(String url);
	
	// 读取适配器
	public Object getTransHandler();
	public void setTransHandler(Object transHandler);
}
