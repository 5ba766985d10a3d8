package com.draletro.common.messagequeue;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MessageQueueHandler {
	/**
	 * Shared statically; a queue is created with putIfAbsent, so concurrent sends that create
	 * queues end up with one queue per id.
	 */
	private static Map<String,MessageQueue> queueMap = Collections.synchronizedMap(new HashMap<String,MessageQueue>());
	
	public static void initQueue(List<String> queueIdList)
	{
		for(String id:queueIdList)
		{
			if(queueMap.get(id) == null)
			{
				queueMap.putIfAbsent(id, new MessageQueue());
			}
		}
	}
	
	public static void send(String queueId,IMessage message)
	{
		MessageQueue queue = queueMap.get(queueId);
		
		// An unknown queue id is created the first time something is sent to it.
		if(queue == null)
		{
			queueMap.putIfAbsent(queueId, new MessageQueue());
			queue = queueMap.get(queueId);
		}
		
		//确保回复队列存在
		String repQId = message.getReplyQueueId();
		// The reply queue is created up front, so a receiver polling it gets null rather than a
		// missing queue.
		if(repQId != null)
		{
			MessageQueue repQue = queueMap.get(repQId);
			if(repQue == null)
			{
				queueMap.putIfAbsent(repQId, new MessageQueue());
			}
		}
		
		queue.add(message);
	}
	
	public static void send(String queueId,Object message)
	{
		IMessage mess = new Message();
		mess.setMessageBody(message);
		send(queueId,mess);
	}
	
	/**
	 * 非阻塞方式
	 * @param queueId
	 * @return
	 */
	public static IMessage recieve(String queueId)
	{
		return recieve(queueId,false);
	}
	
	/**
	 * An unknown id returns null. A null blockFlag throws NullPointerException when unboxed.
	 */
	public static IMessage recieve(String queueId,Boolean blockFlag)
	{
		MessageQueue queue = queueMap.get(queueId);
		
		if(queue == null)
		{
			return null;
		}
		
		if(!blockFlag)
		{
			return queue.poll();
		}
		else
		{
			try {
				return queue.takeFirst();
			} catch (InterruptedException e) {
				// If interrupted, null is returned and the interrupt flag is restored.
				e.printStackTrace();
				Thread.currentThread().interrupt();
			}
		}
		
		return null;
	}
}
