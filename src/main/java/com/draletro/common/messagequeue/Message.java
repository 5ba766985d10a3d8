/*
 * Holds one queued message as plain state: a body of any type, an id, a time stamp and the id of a
 * queue for replies, each read and written through accessors that check nothing.
 */
package com.draletro.common.messagequeue;

import java.util.Date;

/**
 * Plain message bean; MessageQueueHandler.send wraps a bare object in one of these.
 */
public class Message implements IMessage {

	private Date timeStamp;
	private String messageId;
	/**
	 * The setter stores the reference it is given, so sender and receiver share the same body
	 * object.
	 */
	private Object messageBody;
	private String replyQueueId;

	public Date getTimeStamp() {
		return timeStamp;
	}

	public void setTimeStamp(Date timeStamp) {
		this.timeStamp = timeStamp;
	}

	public String getMessageId() {
		return messageId;
	}

	public void setMessageId(String messageId) {
		this.messageId = messageId;
	}

	public Object getMessageBody() {
		return messageBody;
	}

	public void setMessageBody(Object messageBody) {
		this.messageBody = messageBody;
	}

	public String getReplyQueueId() {
		return replyQueueId;
	}

	public void setReplyQueueId(String replyQueueId) {
		this.replyQueueId = replyQueueId;
	}

}
