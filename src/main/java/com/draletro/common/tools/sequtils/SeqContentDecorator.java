/*
 * Wraps another SeqGenerator and passes every number it yields, current or next, through
 * decorateSeq, so decorators can be stacked around a pool. getBatchGen clones this decorator and
 * points the clone at a batch generator taken from the wrapped one, so batch numbers are decorated
 * the same way. The nested padding decorator hands each number to CommonUtils.padString with its
 * configured type, position, content and length.
 */
package com.draletro.common.tools.sequtils;

import com.draletro.common.tools.CommonUtils;

import java.lang.reflect.InvocationTargetException;

import org.apache.commons.beanutils.BeanUtils;

/**
 * 用于实现SeqGenerator装饰的父类
 */
public abstract class SeqContentDecorator implements SeqNoProcUtil.SeqGenerator{
	
	private SeqNoProcUtil.SeqGenerator seqGen;

	public SeqNoProcUtil.SeqGenerator getSeqGen() {
		return seqGen;
	}

	public void setSeqGen(SeqNoProcUtil.SeqGenerator seqGen) {
		this.seqGen = seqGen;
	}

	/**
	 * 用于对序列号填充内容
	 */
	public static class SeqContentDecoratorPad extends SeqContentDecorator{
		private String padType;
		private String padPos;
		private String padContent;
		private Long destLength;

		@Override
		protected String decorateSeq(String srcStr) {
			String resultStr = CommonUtils.padString(srcStr, getPadType(), getPadPos(), getPadContent(), getDestLength(),false);
			return resultStr;
		}

		public String getPadType() {
			if(padType==null){
				// An unset pad type falls back to FIXLEN.
				padType="FIXLEN";
			}
			return padType;
		}

		public void setPadType(String padType) {
			this.padType = padType;
		}

		public String getPadPos() {
			return padPos;
		}

		public void setPadPos(String padPos) {
			this.padPos = padPos;
			// The value is stored before the check, so a rejected value stays in the field when
			// the exception is thrown; null fails on the equalsIgnoreCase call itself.
			if(!padPos.equalsIgnoreCase("l") && !padPos.equalsIgnoreCase("r")){
				String eMessage = "padPos = [" + padPos +"]";
				throw new IllegalArgumentException(eMessage);
			}
		}

		public String getPadContent() {
			return padContent;
		}

		public void setPadContent(String padContent) {
			this.padContent = padContent;
		}

		public Long getDestLength() {
			return destLength;
		}

		public void setDestLength(Long destLength) {
			this.destLength = destLength;
		}

	}

	public SeqContentDecorator() {
		super();
	}

	@Override
	public SeqNoProcUtil.SeqGenerator getBatchGen(Long batchAmount) {
		SeqContentDecorator seqGenD;
		try {
			// cloneBean builds a new instance through the public no-arg constructor and copies the
			// bean properties, so a subclass setting reaches the clone only through a getter and
			// setter pair; the copied seqGen is replaced below.
			seqGenD = (SeqContentDecorator) BeanUtils.cloneBean(this);
		} catch (IllegalAccessException e) {
			// Any reflection failure is thrown on, since no generator can be made.
			throw new IllegalStateException(e);
		} catch (java.lang.InstantiationException e) {
			throw new IllegalStateException(e);
		} catch (InvocationTargetException e) {
			throw new IllegalStateException(e);
		} catch (NoSuchMethodException e) {
			throw new IllegalStateException(e);
		}
		SeqNoProcUtil.SeqGenerator seqGen=this.seqGen.getBatchGen(batchAmount);
		seqGenD.setSeqGen(seqGen);
		return seqGenD;
	}

	@Override
	public String getCurrSeq() {
		return decorateSeq(seqGen.getCurrSeq());
	}

	@Override
	public String getNext() {
		return decorateSeq(seqGen.getNext());
	}

	/**
	 * 做具体的序列号处理，各子类实现
	 */
	protected abstract String decorateSeq(String srcStr);

}
