/*
 * A blocking deque of messages that records when add, poll or takeFirst was last called, and
 * stamps each added message with the time it was queued.
 */
package com.draletro.common.messagequeue;

import java.util.Date;
import java.util.concurrent.LinkedBlockingDeque;

public class MessageQueue extends LinkedBlockingDeque<IMessage>{
	
	private Date lastOprTimeStamp;

	@Override
	public IMessage takeFirst() throws InterruptedException {
		// Updated before blocking, so it records when the wait began, not when a message arrived.
		updateOprTime();
		return super.takeFirst();
	}

	public Date getLastOprTimeStamp() {
		return lastOprTimeStamp;
	}

	public void updateOprTime() {
		this.lastOprTimeStamp = new Date();
		
	}

	@Override
	public boolean add(IMessage message) {
		message.setTimeStamp(new Date());
		updateOprTime();
		return super.add(message);
	}

	@Override
	public IMessage poll() {
		updateOprTime();
		return super.poll();
	}

	
	
}
