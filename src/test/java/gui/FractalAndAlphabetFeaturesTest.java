/*
 * Checks fractal, complexity and symbolic-alphabet features on synthetic series. One test runs the
 * program end to end through TestRecords and reads back an ARFF row; the others call the feature
 * classes directly. Because TestRecords.noise seeds its generator with a fixed value, the shared
 * noise series is the same on every run, which keeps the tolerances stable. The expected values
 * come from the scaling of white noise and of its running sum, the dimension of a straight line,
 * and letters traced by hand from RR changes.
 */
package gui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import features.nonlinear.fractal.DetrendedFluctuationAnalysis;
import features.nonlinear.fractal.HiguchiFractalDimension;
import features.nonlinear.fractal.HurstExponent;
import features.nonlinear.other.AllanFactor;
import features.nonlinear.other.LempelZivComplexity;
import features.symbolicDynamics.AlphabetEntropy;

public class FractalAndAlphabetFeaturesTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * JUnit 4 makes a new instance for each test method, so this is rebuilt each time, but the
	 * fixed seed makes every copy identical: 2048 values, mean 0, sd 1.
	 */
	private final double[] noise = TestRecords.noise(2048, 0, 1);

	@Test
	public void rowHasAValueForEveryAttribute() throws Exception {
		File arff = new File(folder.getRoot(), "fr.arff");
		// The same alphabet tokens go into both runs, so the columns created in the first run
		// match the values written in the second.
		String alphabet = "-ae -aeAve -aeVar -aeMax -aeAveLet -aeVarLet -aeMaxLet -aeExi -aeCou -aeRat";
		// The first run creates the ARFF header from the short token list. The second appends one
		// row for the 200-interval RR record, whose intervals are spread around 0.8 s with sd
		// 0.04.
		TestRecords.createAndExtract(arff, "-hur -hig -dfa -al -lzc -mai " + alphabet + " -aeSin",
				"-sttime0 -segm150 -rro -hur -hig -hfd6 -dfa -msdfa4 -aldfa12 -al -tscal5 -lzc -mai -masca5 " + alphabet
						+ " -aeNoChThr10 -aeSin",
				TestRecords.write(folder.getRoot(), "r.txt", TestRecords.rrOnly(TestRecords.noise(200, 0.8, 0.04))));
		List<String> attributes = TestRecords.attributes(arff);
		String[] row = TestRecords.rows(arff).get(0);
		// A column without a value, or an extra one, would shift every later index that indexOf
		// looks up.
		assertEquals(attributes.size(), row.length);
		assertTrue(row[attributes.indexOf("Alphabet_letter1")].matches("[A-Z]+"));
		assertEquals("yes", row[attributes.indexOf("AA_exists")]);
		assertTrue(TestRecords.value(arff, row, "Alphabet_entropy6") >= 0);
	}

	@Test
	public void fractalScalingOfNoiseAndItsSum() {
		// walk is the running sum of the noise; line rises by 0.01 per sample.
		double[] walk = new double[noise.length], line = new double[100];
		for (int i = 0; i < noise.length; i++)
			walk[i] = (i > 0 ? walk[i - 1] : 0) + noise[i];
		for (int i = 0; i < line.length; i++)
			line[i] = 0.01 * i;
		// Both exponents of white noise are expected near 0.5, and the second exponent of its
		// running sum near 1.5.
		assertEquals(0.5, DetrendedFluctuationAnalysis.calculateAlphas(noise, 5, 13)[0], 0.1);
		assertEquals(0.5, DetrendedFluctuationAnalysis.calculateAlphas(noise, 5, 13)[1], 0.1);
		assertEquals(1.5, DetrendedFluctuationAnalysis.calculateAlphas(walk, 5, 13)[1], 0.15);
		assertEquals(0.5, HurstExponent.calculateHurstExponent(noise), 0.15);
		// Noise is expected to fill the plane, giving a value near 2. The straight line must give
		// 1 almost exactly.
		assertEquals(2.0, new HiguchiFractalDimension(noise).calculateHiguchiFD(8), 0.1);
		assertEquals(1.0, new HiguchiFractalDimension(line).calculateHiguchiFD(8), 1e-6);
	}

	@Test
	public void complexityAndCountingFactors() {
		// periodic repeats 1, 1, 0, 0; regular is constant at 0.5.
		double[] periodic = new double[noise.length], regular = new double[100];
		for (int i = 0; i < periodic.length; i++)
			periodic[i] = i % 4 < 2 ? 1 : 0;
		java.util.Arrays.fill(regular, 0.5);
		assertTrue(LempelZivComplexity.calculateLZC(periodic) < 0.1);
		assertTrue(LempelZivComplexity.calculateLZC(noise) > 0.8);
		// A constant series must give an Allan factor of 0 within 1e-12. The noisy 200-value
		// series must give more than 0.01.
		assertEquals(0, AllanFactor.calculateAllanFactor(regular, 5), 1e-12);
		assertTrue(AllanFactor.calculateAllanFactor(TestRecords.noise(200, 0.8, 0.2), 5) > 0.01);
	}

	@Test
	public void lettersAreThePatternsOfThreeChanges() {
		// changes in ms: -20, -20, -20, then 0 (under the threshold of 5), +20, +20, +20, +20, +3
		double[] rr = { 0.86, 0.84, 0.82, 0.80, 0.80, 0.82, 0.84, 0.86, 0.88, 0.883 };
		AlphabetEntropy alphabet = new AlphabetEntropy(rr, 5);
		// Ten intervals give nine changes, so there are seven windows of three changes. Window 7,
		// (+20, +20, +3), has a last change under the threshold and becomes Z instead of AA.
		assertArrayEquals(new String[] { "A", "B", "F", "R", "AA", "AA" }, alphabet.getFirstLetters(6));
		assertEquals("Z", alphabet.getFirstLetters(7)[6]);
		// the three equal changes of A and AA share their sum evenly: log2(3) bits
		assertEquals(Math.log(3) / Math.log(2), alphabet.getFirstEntropies(6)[0], 1e-9);
		// Index 26 holds AA, which fills two of the seven windows. A fills one of them, so its
		// rate is 1/7.
		assertEquals(2, alphabet.getLetterCount()[26]);
		assertEquals(1.0 / 7, alphabet.getLetterRate()[0], 1e-12);
		assertEquals(Math.log(3) / Math.log(2), alphabet.getMaximumEntropy(), 1e-9);
		// changes of exactly the threshold are changes, whichever way the subtraction rounds
		double[] staircase = { 0.808, 0.813, 0.818, 0.823, 0.828, 0.833, 0.838, 0.843, 0.848 };
		// Nine values rise by 0.005 s, so there are eight changes of exactly 5 ms and six windows,
		// each of three rises.
		assertArrayEquals(new String[] { "AA", "AA", "AA", "AA", "AA", "AA" }, new AlphabetEntropy(staircase, 5).getFirstLetters(6));
	}
}
