/*
 * Exercises the static queues of MessageQueueHandler: bare objects are wrapped and stamped on
 * send, a queue returns messages in order and null once empty, an IMessage passes through as is, a
 * blocking receive waits for a send, and concurrent first sends to a new queue keep every message.
 * Queues outlive each test, so each test uses its own queue ids.
 */
package com.draletro.common.messagequeue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Date;
import java.util.concurrent.CyclicBarrier;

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
		// The stamp is taken at or after the moment before the send.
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
		// An IMessage is queued as the same instance, not wrapped again.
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
		// Polls until the receiver is parked waiting, failing at once if it ended early instead of
		// spinning forever; only then is the reply sent, so the wake-up path is what runs.
		while (receiver.getState() != Thread.State.WAITING) {
			assertTrue(receiver.isAlive());
			Thread.sleep(5);
		}
		MessageQueueHandler.send("replies", "answer");
		receiver.join(5000);
		assertEquals("answer", got[0].getMessageBody());
	}

	@Test
	public void firstSendsToOneQueueFromManyThreadsLoseNoMessage() throws Exception {
		// Each round uses a new queue id so all four sends race to create it; the barrier releases
		// them together.
		for (int round = 0; round < 200; round++) {
			final String queueId = "burst-" + round;
			final CyclicBarrier start = new CyclicBarrier(4);
			Thread[] senders = new Thread[4];
			for (int i = 0; i < senders.length; i++) {
				senders[i] = new Thread(() -> {
					try {
						start.await();
					} catch (Exception e) {
						throw new IllegalStateException(e);
					}
					MessageQueueHandler.send(queueId, "m");
				});
				senders[i].start();
			}
			for (Thread sender : senders) {
				sender.join(5000);
			}
			int got = 0;
			while (MessageQueueHandler.recieve(queueId) != null) {
				got++;
			}
			// Fewer than four means a send was lost while the queue was being created.
			assertEquals(queueId, senders.length, got);
		}
	}
}
