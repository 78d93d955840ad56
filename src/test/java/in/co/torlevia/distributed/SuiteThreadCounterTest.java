/*
 * Checks how SuiteThreadCounter hands out slot numbers: with the limit "2", two distinct slots are
 * given and then none is free until one is released, and the released slot is the next one given;
 * with the non-numeric limit "x", acquire counts up from 0 and a slot is still reported free after
 * five.
 */
package in.co.torlevia.distributed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class SuiteThreadCounterTest {

	@Test
	public void limitedCounterHandsOutEachSlotOnceUntilReleased() {
		SuiteThreadCounter counter = new SuiteThreadCounter("suite", "2");
		int first = counter.acquire();
		int second = counter.acquire();
		assertTrue(first != second);
		assertFalse(counter.available());
		counter.release(first);
		assertTrue(counter.available());
		assertEquals(first, counter.acquire());
	}

	@Test
	public void zeroOrTextMeansUnlimited() {
		SuiteThreadCounter counter = new SuiteThreadCounter("suite", "x");
		for (int i = 0; i < 5; i++) {
			assertEquals(i, counter.acquire());
		}
		assertTrue(counter.available());
	}
}
