/*
 * A queued message carries an id, a body of any type, the id of a queue for replies, and a
 * timestamp.
 */
package com.draletro.common.messagequeue;

import java.util.Date;

public interface IMessage {

	public Date getTimeStamp() ;

	public void setTimeStamp(Date timeStamp) ;

	public String getMessageId() ;

	public void setMessageId(String messageId) ;
	
	public Object getMessageBody() ;

	public void setMessageBody(Object messageBody);

	public String getReplyQueueId() ;

	public void setReplyQueueId(String replyQueueId) ;

}
