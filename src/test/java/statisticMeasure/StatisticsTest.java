/*
 * Checks the Statistics helpers on tiny arrays and lists, where each expected value can be traced
 * by hand. It covers range minimum and maximum, where the end index is excluded and values can be
 * compared by absolute size, as well as sample variance and deviation, and extremes of lagged
 * differences of a chosen order.
 */
package statisticMeasure;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class StatisticsTest {

	@Test
	public void rangesEndBeforeTheirEndAndCompareAbsoluteValuesOnRequest() {
		double[] series = { 3, -5, 1, 9 };
		List<Double> list = Arrays.asList(3.0, -5.0, 1.0, 9.0);
		// The range 0 to 3 excludes the 9. Compared by magnitude, the minimum is 1 and the maximum
		// 5, returned as magnitudes.
		assertEquals(-5, Statistics.minimum(series, 0, 3, false), 0);
		assertEquals(1, Statistics.minimum(series, 0, 3, true), 0);
		assertEquals(5, Statistics.maximum(list, 0, 3, true), 0);
		assertEquals(3, Statistics.maximum(list, 0, 3, false), 0);
		assertEquals(-7, Statistics.maximum(new int[] { -7, -9 }, false));
		assertEquals(9, Statistics.maximum(new int[] { -7, -9 }, true));
	}

	@Test
	public void sampleVarianceAndDifferencesOfAnOrderAtALag() {
		assertEquals(1, Statistics.variance(new double[] { 1, 2, 3 }, 2), 1e-12);
		assertEquals(Math.sqrt(2.5), Statistics.standardDeviation(new double[] { 1, 2, 3, 4, 5 }), 1e-12);
		List<Double> list = Arrays.asList(1.0, 2.0, 4.0, 8.0, 16.0, 100.0);
		// lag 2 over [0, 5): 4-1, 8-2, 16-4, then of order 2: 12-3
		assertEquals(3, Statistics.getDifferenceMinimumNthOrder(list, 2, 0, 5, false, 1), 1e-12);
		assertEquals(9, Statistics.getDifferenceMaximumNthOrder(list, 2, 0, 5, false, 2), 1e-12);
	}
}
