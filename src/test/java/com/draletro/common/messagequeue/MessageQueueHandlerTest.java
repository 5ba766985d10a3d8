package com.draletro.common.messagequeue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Date;

import org.junit.Test;

public class MessageQueueHandlerTest {

	@Test
	public void sentObjectsComeBackInOrderWithTheirTimeStamp() {
		Date before = new Date();
		MessageQueueHandler.send("orders", "first");
		MessageQueueHandler.send("orders", Integer.valueOf(2));

		IMessage first = MessageQueueHandler.recieve("orders");
		assertEquals("first", first.getMessageBody());
		assertNotNull(first.getTimeStamp());
		assertTrue(!first.getTimeStamp().before(before));
		assertEquals(2, MessageQueueHandler.recieve("orders").getMessageBody());
		assertNull(MessageQueueHandler.recieve("orders"));
	}

	@Test
	public void replyQueueExistsAfterTheSendAndUnknownQueueGivesNull() throws Exception {
		IMessage request = new Message();
		request.setMessageId("req-1");
		request.setReplyQueueId("replies");
		MessageQueueHandler.send("requests", request);
		assertSame(request, MessageQueueHandler.recieve("requests"));

		// a blocking receive waits on an existing queue, and returns null at once on an unknown one
		assertNull(MessageQueueHandler.recieve("nowhere", true));
		final IMessage[] got = new IMessage[1];
		Thread receiver = new Thread(new Runnable() {
			public void run() {
				got[0] = MessageQueueHandler.recieve("replies", true);
			}
		});
		receiver.start();
		while (receiver.getState() != Thread.State.WAITING) {
			assertTrue(receiver.isAlive());
			Thread.sleep(5);
		}
		MessageQueueHandler.send("replies", "answer");
		receiver.join(5000);
		assertEquals("answer", got[0].getMessageBody());
	}
}
