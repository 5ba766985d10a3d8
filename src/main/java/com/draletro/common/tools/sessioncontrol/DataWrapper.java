package com.draletro.common.tools.sessioncontrol;

/**
 * 数据封装，某种映射条件的封装，本实现用来配合底层内存缓存模块的使用，可以自定义对应的实现
 */
public interface DataWrapper {
	/**
	 * 取得原始所依赖判断的原始依赖源，即是对应key主要是使用原始对象来处理后的，该方法可用来取得对应的原始依赖源。
	 * 这里的原始依赖源看似多此一举，但是由于在实现时，点使用对应key时，再反向解析对应的原始数据，其复杂度可以)1，因此
	 * 这里也合理
	 * @return
	 */
	public Object getKeySource();
	/**
	 * 设置上述get对应的内容
	 * @param keySource
	 */
	public void setKeySource(Object keySource);
	/**
	 * 取得最终在缓存中存放的key
	 * @return
	 */
	public String getKey();

}
