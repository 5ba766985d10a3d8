package com.draletro.common.tools.sessioncontrol;

/**
 * 因为从外面进来，session, 与DataWapper序列，是不知道的，那么怎么去之他们？
 * 只能是通过瀑布的原理，找到对应的对象后进行
 */
public interface WrapperFactory {
	/**
	 *	根据传入的v， 得到对应的Wrapper，回到最底层，其可能是未知的内容，可以是session，也可以是idProvider, 或者是其他
	 */
	public Object getWrapper(Object v);
}
