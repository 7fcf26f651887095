/*
 * Exercises the entropy and symbolic dynamics features in two ways: through a full
 * create-and-extract run on an RR-only record, and by calling the calculators directly on small
 * series. The shared series rr is rounded so the direct calculations see the same values the
 * extraction reads from the written record, which lets results be compared to 1e-12.
 */
package gui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import features.nonlinear.entropy.ApproximateEntropy;
import features.nonlinear.entropy.FuzzyApproximateEntropy;
import features.nonlinear.entropy.MultiscaleEntropy;
import features.nonlinear.entropy.RenyiEntropy;
import features.nonlinear.entropy.SampleEntropy;
import features.nonlinear.entropy.ShannonEntropy;
import features.symbolicDynamics.SequentialSpectrum;
import statisticMeasure.Statistics;

public class EntropyFeaturesTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private final double[] rr = TestRecords.noise(200, 0.8, 0.04);

	{
		// as the record holds them
		for (int i = 0; i < rr.length; i++)
			rr[i] = Math.round(rr[i] * 10000) / 10000.0;
	}

	@Test
	public void everyEntropyAndSymbolicColumnGetsAValue() throws Exception {
		File arff = new File(folder.getRoot(), "en.arff");
		TestRecords.createAndExtract(arff, "-mfactAp -mfactSamp -mfactFAp -ape -mape -sme -msampe -fape -mfape -cnp -msme -msce "
				+ "-shen -ccs -cren -ren -mssca4 -mcsca3 -ssp -ssapen", "-sttime0 -segm150 -rro -dim2 -shen -endiv6 -ccs -endiv6 -cren "
				+ "-endiv6 -ren -reo3 -ape -mfAp2 -mape -mfAp2 -sme -mfSamp2 -msampe -mfSamp2 -fape -mffAp2 -mfape -mffAp2 -cnp -msme "
				+ "-mfSamp2 -mssca4 -msce -mcsca3 -ssp -ssws20 -ssapen -ssapd0.2 -ssapm1",
				TestRecords.write(folder.getRoot(), "r.txt", TestRecords.rrOnly(rr)));
		List<String> attributes = TestRecords.attributes(arff);
		String[] row = TestRecords.rows(arff).get(0);
		assertEquals(attributes.size(), row.length);
		// Column 0 is the record name and the last is the class. Every other cell must parse as a
		// number of at least zero, so a "?" fails with an exception and NaN fails the comparison.
		for (int i = 1; i < row.length - 1; i++)
			assertTrue(attributes.get(i) + " " + row[i], Double.parseDouble(row[i]) >= 0);
		assertTrue(TestRecords.value(arff, row, "Maximum_approximate_entropy") >= TestRecords.value(arff, row, "Approximate_entropy_0_2"));
	}

	@Test
	public void sequentialSpectrumApEnComesFromTheOccupancy() throws Exception {
		File arff = new File(folder.getRoot(), "ss.arff"), record = TestRecords.write(folder.getRoot(), "r.txt", TestRecords.rrOnly(rr));
		TestRecords.createAndExtract(arff, "-ssp -ssapen", "-sttime0 -segm150 -rro -ssp -ssws20 -ssapen -ssapd0.3 -ssapm1", record);
		int length = 0;
		// Counts the leading intervals whose running sum stays at or below 150 s: the loop stops
		// once adding the next interval passes 150, matching the -segm150 segment.
		for (double t = rr[0]; t <= 150; t += rr[++length])
			;
		double[] segment = java.util.Arrays.copyOf(rr, length);
		SequentialSpectrum spectrum = new SequentialSpectrum(segment, SequentialSpectrum.BINARY_CODING, null, 20);
		spectrum.determineBinaryMonosequences(true);
		spectrum.calculateBinaryOccupancy();
		double[][] occupancy = spectrum.getBinaryOccupancy();
		// The occupancy rows are laid end to end into one series. ApEn with m = 1 and r = 0.3
		// times its standard deviation mirrors -ssapm1 and -ssapd0.3.
		double[] series = new double[occupancy.length * occupancy[0].length];
		for (int w = 0; w < occupancy.length; w++)
			System.arraycopy(occupancy[w], 0, series, w * occupancy[w].length, occupancy[w].length);
		double expected = ApproximateEntropy.calculateApEn(series, 1, 0.3 * Statistics.standardDeviation(series));
		assertEquals(expected, TestRecords.value(arff, TestRecords.rows(arff).get(0), "SeqSpectrumApEn1"), 1e-12);

		TestRecords.run("-aarff" + arff.getPath(), "-sttime0", "-segm150", "-rro", "-ssp", "-ssws20", "-use", record.getPath());
		// Rerunning with -use writes the occupancy table beside the record; its second line holds
		// one more space-separated field than there are occupancy rows.
		List<String> tables = Files.readAllLines(new File(folder.getRoot(), "r_sequential_spectrum.txt").toPath());
		assertEquals(2, tables.size());
		assertEquals(occupancy.length, tables.get(1).split(" ").length - 1);
	}

	@Test
	public void regularityEntropiesAreNearZeroForRegularSeries() {
		double[] constant = new double[100], periodic = new double[100];
		java.util.Arrays.fill(constant, 0.8);
		for (int i = 0; i < periodic.length; i++)
			periodic[i] = 0.8 + 0.1 * (i % 3);
		double r = 0.2 * Statistics.standardDeviation(rr);
		// A constant series and one repeating with period 3 are fully predictable, so SampEn is
		// exactly zero for both and ApEn stays near zero, while the noisy rr scores high.
		assertEquals(0, ApproximateEntropy.calculateApEn(constant, 2, r), 1e-12);
		assertEquals(0, SampleEntropy.calculateSampEn(constant, 2, r), 1e-12);
		assertEquals(0, SampleEntropy.calculateSampEn(periodic, 2, r), 1e-12);
		assertTrue(ApproximateEntropy.calculateApEn(periodic, 2, r) < 0.05);
		assertTrue(ApproximateEntropy.calculateApEn(rr, 2, r) > 0.5);
		assertTrue(SampleEntropy.calculateSampEn(rr, 2, r) > 1);
		assertTrue(FuzzyApproximateEntropy.calculateFuzzyApEn(periodic, 2, r) < FuzzyApproximateEntropy.calculateFuzzyApEn(rr, 2, r));
		// At scale 1 the multiscale result uses the series unchanged with r = 0.15 times its
		// standard deviation. Coarse graining by 2 averages disjoint pairs, (1,2) to 1.5 and (3,4)
		// to 3.5, and drops the leftover 5.
		assertEquals(SampleEntropy.calculateSampEn(rr, 2, 0.15 * Statistics.standardDeviation(rr)),
				MultiscaleEntropy.calculateMultiscaleSampleEntropy(rr, 2, 3)[0], 1e-12);
		assertArrayEquals(new double[] { 1.5, 3.5 }, MultiscaleEntropy.coarseGrain(new double[] { 1, 2, 3, 4, 5 }, 2), 0);
	}

	@Test
	public void partitionEntropies() {
		double[] uniform = new double[60];
		for (int i = 0; i < uniform.length; i++)
			uniform[i] = i;
		// one value in ten boxes each of six
		assertEquals(Math.log(6) / Math.log(2), ShannonEntropy.calculateShannonEntropy(uniform, 1, 6), 1e-12);
		// Rényi entropy tends to Shannon entropy as its order approaches 1, hence the 0.01
		// tolerance at order 1.0001, and at order 2 it lies below it.
		assertEquals(ShannonEntropy.calculateShannonEntropy(rr, 2, 6), RenyiEntropy.calculateRenyiEntropy(rr, 2, 6, 1.0001), 0.01);
		assertTrue(RenyiEntropy.calculateRenyiEntropy(rr, 2, 6, 2) < ShannonEntropy.calculateShannonEntropy(rr, 2, 6));
	}
}
