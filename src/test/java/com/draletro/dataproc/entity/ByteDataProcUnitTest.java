/*
 * Tests the ByteDataProcUnit states. setNewData moves NEW to READY_TO_FETCH, and getProcData
 * returns the previous result's left-over bytes followed by the new block's bytes. setProcResult
 * moves to RESULT_SET, or to FINISHED on a last block. A finished unit refuses new data, a result
 * is refused until its data is fetched, and setNewData waits while another thread holds the unit's
 * monitor.
 */
package com.draletro.dataproc.entity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

public class ByteDataProcUnitTest {

	/**
	 * Links the block and context both ways, as the unit expects from a block it is given.
	 */
	private static DataBlockInfo block(DataProcCtx ctx, int count, String data, boolean last) throws Exception {
		DataBlockInfo block = new DataBlockInfo();
		block.setBlockCnt(count);
		block.setDataBytes(data.getBytes("US-ASCII"));
		block.setLastPieceFlag(last);
		block.setCtxRef(ctx);
		ctx.setDataBlock(block);
		return block;
	}

	@Test
	public void leftOverBytesLeadTheNextBlockAndTheLastBlockFinishes() throws Exception {
		DataProcCtxInfo ctx = new DataProcCtxInfo();
		ctx.setDataSessionId("upload-1");
		ctx.setTransport(new DataRouteInfo());
		ByteDataProcUnit unit = new ByteDataProcUnit();

		// "ab|c" is fetched whole. The result keeps "c" as left-over, so the next block "d|" is
		// fetched as "cd|".
		unit.setNewData(block(ctx, 1, "ab|c", false));
		assertArrayEquals("ab|c".getBytes("US-ASCII"), (byte[]) unit.getProcData());
		unit.setProcResult(new DataProcResultInfo("ab", "c".getBytes("US-ASCII")));
		assertEquals(DataProcUnit.DataStatus.RESULT_SET, unit.getDataStatus());

		unit.setNewData(block(ctx, 2, "d|", true));
		assertArrayEquals("cd|".getBytes("US-ASCII"), (byte[]) unit.getProcData());
		// The last block with no left-over finishes the unit, and getResult gives that block's
		// result.
		unit.setProcResult(new DataProcResultInfo("cd", null));
		assertEquals(DataProcUnit.DataStatus.FINISHED, unit.getDataStatus());
		assertEquals("cd", unit.getResult());

		try {
			unit.setNewData(block(ctx, 3, "e", false));
			fail("a finished unit takes no new data");
		} catch (Exception expected) {
		}
	}

	@Test
	public void aResultBeforeItsDataIsRefusedAndKeepsTheOldLeftOver() throws Exception {
		ByteDataProcUnit unit = new ByteDataProcUnit();
		try {
			unit.getProcData();
			fail("no data was set");
		} catch (Exception expected) {
		}
		DataProcCtxInfo ctx = new DataProcCtxInfo();
		unit.setNewData(block(ctx, 1, "xy", false));
		unit.getProcData();
		unit.setProcResult(new DataProcResultInfo(null, "y".getBytes("US-ASCII")));
		unit.setNewData(block(ctx, 2, "z", false));
		try {
			unit.setProcResult(new DataProcResultInfo(null, "lost".getBytes("US-ASCII")));
			fail("a result needs its data fetched first");
		} catch (Exception expected) {
		}
		assertEquals(DataProcUnit.DataStatus.READY_TO_FETCH, unit.getDataStatus());
		assertArrayEquals("yz".getBytes("US-ASCII"), (byte[]) unit.getProcData());
	}

	@Test
	public void aMoveWaitsWhileAnotherThreadHoldsTheUnit() throws Exception {
		final ByteDataProcUnit unit = new ByteDataProcUnit();
		final DataBlockInfo data = block(new DataProcCtxInfo(), 1, "a", false);
		Thread setter = new Thread(new Runnable() {
			public void run() {
				try {
					unit.setNewData(data);
				} catch (Exception e) {
					throw new IllegalStateException(e);
				}
			}
		});
		// The setter reaching BLOCKED while this thread holds the unit's monitor shows that
		// setNewData synchronizes on the unit. Until the monitor is released the state stays NEW.
		synchronized (unit) {
			setter.start();
			while (setter.getState() != Thread.State.BLOCKED) {
				// A setter that ends without ever blocking would loop forever without this check.
				assertTrue("the move ran while the unit was held", setter.isAlive());
				Thread.sleep(5);
			}
			assertEquals(DataProcUnit.DataStatus.NEW, unit.getDataStatus());
		}
		setter.join(5000);
		assertEquals(DataProcUnit.DataStatus.READY_TO_FETCH, unit.getDataStatus());
	}
}
