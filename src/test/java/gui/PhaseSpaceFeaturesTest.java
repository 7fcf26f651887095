/*
 * Checks phase-space features in two ways. Through the program's terminal form, every selected
 * feature must give a finite ARFF value at each lag. By direct calls, series with known geometry
 * are used: an alternating pair, a slow wave, a dense sine, a period-4 pattern, the logistic map,
 * and constant versus widely spread noise. Results are compared against closed forms or against
 * each other, such as chaos versus a periodic sine, with tolerances wide enough for finite series.
 */
package gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import features.nonlinear.phaseSpace.CentralTendencyMeasure;
import features.nonlinear.phaseSpace.CorrelationDimension;
import features.nonlinear.phaseSpace.LargestLyapunovExponent;
import features.nonlinear.phaseSpace.PoincarePlot;
import features.nonlinear.phaseSpace.RecurrenceQuantification;
import features.nonlinear.phaseSpace.SpatialFillingIndex;

public class PhaseSpaceFeaturesTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void everyPhaseSpaceColumnGetsAFiniteValuePerLag() throws Exception {
		double[] rr = TestRecords.noise(300, 0.8, 0.03);
		// A sine of 0.04 s advancing 0.9 rad per beat is added to the seeded noise.
		for (int i = 0; i < rr.length; i++)
			rr[i] += 0.04 * Math.sin(i * 0.9);
		File arff = new File(folder.getRoot(), "ps.arff");
		TestRecords.createAndExtract(arff, "-dm -lags1,3 -sdr -csi -cvi -sfi -ctm -lle -cdi -rcr",
				"-sttime0 -segm120 -rro -dim3 -lags1,3 -sdr -csi -cvi -sfdiv8 -ctm -lle -cdi -rcr",
				TestRecords.write(folder.getRoot(), "r.txt", TestRecords.rrOnly(rr)));
		List<String> attributes = TestRecords.attributes(arff);
		String[] row = TestRecords.rows(arff).get(0);
		assertEquals(attributes.size(), row.length);
		// Two lags and the chosen features give 23 columns, and the second to last must belong to
		// lag 3.
		assertEquals(23, row.length);
		assertEquals("Recurrence_Lam_lag_3", attributes.get(row.length - 2));
		// Column 1 must read 3.0, matching the -dim3 token.
		assertEquals(3.0, Double.parseDouble(row[1]), 0);
		// Columns 0 and the last are skipped; every column between must parse to a finite number.
		for (int i = 2; i < row.length - 1; i++)
			assertTrue(attributes.get(i) + " " + row[i], Double.isFinite(Double.parseDouble(row[i])));
	}

	@Test
	public void poincareDescriptorsOfAnAlternatingSeries() {
		double[] rr = new double[100];
		for (int i = 0; i < rr.length; i++)
			rr[i] = i % 2 == 0 ? 0.7 : 0.9;
		// all points lie at (0.7, 0.9) and (0.9, 0.7), across the line of identity
		assertEquals(0.2 / Math.sqrt(2), PoincarePlot.calculateSD1(rr), 0.01);
		assertEquals(0, PoincarePlot.calculateSD2(rr), 0.01);
		// SD2 is near 0, so the ratio must exceed 10.
		assertTrue(PoincarePlot.calculateStandardDeviationRatio(rr) > 10);
		double[] wave = new double[200];
		for (int i = 0; i < wave.length; i++)
			wave[i] = 0.8 + 0.1 * Math.sin(i * 0.05);
		// a slow wave lies along the line of identity: T small, L large
		assertTrue(PoincarePlot.calculateCardiacSympatheticIndex(wave) > 10);
		double sd1 = PoincarePlot.calculateSD1(wave), sd2 = PoincarePlot.calculateSD2(wave);
		// The vagal index must equal log10 of 16·SD1·SD2, the product of 4·SD1 and 4·SD2.
		assertEquals(Math.log10(16 * sd1 * sd2), PoincarePlot.calculateCardiacVagalIndex(wave), 1e-12);
	}

	@Test
	public void correlationDimensionOfADenseSineIsOne() {
		double[] sine = new double[1000];
		// Steps of 0.0731 rad make 1000 samples span about 73 rad. The embedded points therefore
		// retrace one closed curve many times.
		for (int i = 0; i < sine.length; i++)
			sine[i] = Math.sin(i * 0.0731);
		assertEquals(1.0, CorrelationDimension.calculateCorrelationDimension(sine, 2, 5), 0.15);
	}

	@Test
	public void recurrenceOfAPeriodicSeries() {
		double[] periodic = new double[200];
		for (int i = 0; i < periodic.length; i++)
			periodic[i] = i % 4;
		// The values cycle 0, 1, 2, 3. With embedding 2 and lag 1 the vectors (0,1), (1,2), (2,3)
		// and (3,0) each recur every fourth step.
		double[] rqa = RecurrenceQuantification.calculateRQA(periodic, 2, 1);
		// each vector recurs every fourth step: a share of about 1/4, all on diagonal lines
		assertEquals(0.25, rqa[0], 0.01);
		assertEquals(1.0, rqa[2], 1e-12);
		assertEquals(0.0, rqa[4], 1e-12);
		double[] noise = TestRecords.noise(200, 0, 1);
		// Unpatterned noise must give a third value under 0.5, against 1.0 for the periodic
		// series.
		assertTrue(RecurrenceQuantification.calculateRQA(noise, 2, 1)[2] < 0.5);
	}

	@Test
	public void lyapunovExponentIsLargerForChaos() {
		double[] logistic = new double[500], periodic = new double[500];
		logistic[0] = 0.3;
		// The logistic map with factor 4, started at 0.3, is chaotic.
		for (int i = 1; i < logistic.length; i++)
			logistic[i] = 4 * logistic[i - 1] * (1 - logistic[i - 1]);
		for (int i = 0; i < periodic.length; i++)
			periodic[i] = Math.sin(i * 0.7);
		double chaotic = LargestLyapunovExponent.calculateLLE(logistic, 2, 1);
		assertTrue(chaotic > 0.3);
		// The chaotic exponent must exceed that of the periodic sine by more than 0.3.
		assertTrue(chaotic > LargestLyapunovExponent.calculateLLE(periodic, 2, 1) + 0.3);
	}

	@Test
	public void fillingAndCentralTendencyAtTheirExtremes() {
		double[] constant = new double[100], spread = TestRecords.noise(100, 0.8, 0.3);
		java.util.Arrays.fill(constant, 0.8);
		// The constant series must give exactly 0.01 with 10 as the last argument. The widely
		// spread noise must fall under 0.001.
		assertEquals(0.01, SpatialFillingIndex.calculateSpatialFillingIndex(constant, 1, 10), 1e-12);
		assertTrue(SpatialFillingIndex.calculateSpatialFillingIndex(spread, 1, 10) < 0.001);
		// All constant points lie at the same place, so every one is within the radius and the
		// measure is 1.
		assertEquals(1.0, CentralTendencyMeasure.calculateCTM(constant, 1, CentralTendencyMeasure.DEFAULT_RADIUS), 0);
		assertTrue(CentralTendencyMeasure.calculateCTM(spread, 1, CentralTendencyMeasure.DEFAULT_RADIUS) < 0.2);
	}
}
