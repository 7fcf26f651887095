/*
 * Checks spectral band powers, Haar wavelet deviations and the time-frequency mode output on RR
 * records built with known sine modulation. The modulated helper adds sines to seeded noise and
 * advances time by each finished interval, so the sines follow beat times rather than beat
 * indices. The records pass through TestRecords to the program's terminal form, which writes the
 * ARFF rows and the _psd and _hht text files that the tests read back. The Haar test calls the
 * wavelet class directly on a step and a ramp, whose coefficients can be worked out by hand.
 */
package gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import features.timeFrequency.HaarWavelet;

public class FrequencyFeaturesTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/** @return an RR-only record of 300 beats with a little noise, modulated by sines at the frequencies, amplitude 0.05 s each */
	private File modulated(String name, double... frequencies) throws Exception {
		double[] rr = TestRecords.noise(300, 0.8, 0.005);
		// t is the beat time in seconds, starting at 0.
		double t = 0;
		for (int i = 0; i < rr.length; i++) {
			for (double f : frequencies)
				rr[i] += 0.05 * Math.sin(2 * Math.PI * f * t);
			// t is advanced with the already modulated interval, so each sine is evaluated at the
			// start time of its own beat.
			t += rr[i];
		}
		return TestRecords.write(folder.getRoot(), name, TestRecords.rrOnly(rr));
	}

	@Test
	public void bandPowersFollowTheModulationForEachEstimator() throws Exception {
		// 0.1 Hz is expected in the low band and 0.25 Hz in the high band, as the dominance check
		// below requires.
		File slow = modulated("slow.txt", 0.1), fast = modulated("fast.txt", 0.25);
		// Each pass runs the create step on psd.arff again and then reads rows 0 and 1 as the slow
		// and fast records, in the order they were passed.
		for (String estimator : new String[] { "-fft -hann", "-burg -ord", "-lomb" }) {
			File arff = new File(folder.getRoot(), "psd.arff");
			TestRecords.createAndExtract(arff, "-lf -hf -lhf -tpsd -spc", "-sttime0 -segm200 -rro " + estimator
					+ " -lf -lfLH -hf -hfL0.15H0.4 -lhf -tpsd -spc -psdout", slow, fast);
			List<String[]> rows = TestRecords.rows(arff);
			double slowLF = TestRecords.value(arff, rows.get(0), "Low_frequency_PSD");
			double slowHF = TestRecords.value(arff, rows.get(0), "High_frequency_PSD");
			double fastLF = TestRecords.value(arff, rows.get(1), "Low_frequency_PSD");
			double fastHF = TestRecords.value(arff, rows.get(1), "High_frequency_PSD");
			// Each record's own band must hold more than ten times the power of the other band,
			// for every estimator.
			assertTrue(estimator, slowLF > 10 * slowHF && fastHF > 10 * fastLF);
			// The ratio column must equal the quotient of the two band columns of the same row.
			assertEquals(estimator, slowLF / slowHF, TestRecords.value(arff, rows.get(0), "Low_high_frequency_PSD_ratio"), 1e-9);
			// the sine's variance, 0.05^2/2, lies almost wholly in its band
			assertEquals(estimator, 0.00125, slowLF, 0.0004);
			assertTrue(estimator, TestRecords.value(arff, rows.get(0), "Total_PSD") >= slowLF);
			// The -psdout token makes the program write slow_psd.txt, named after the record. Its
			// first line must begin with 0.
			assertTrue(Files.readAllLines(new File(folder.getRoot(), "slow_psd.txt").toPath()).get(0).startsWith("0"));
		}
	}

	@Test
	public void timeFrequencyTabGivesHaarColumnsAndModes() throws Exception {
		File arff = new File(folder.getRoot(), "tf.arff");
		TestRecords.createAndExtract(arff, "-hw3 -hw4 -hw8 -hw16 -hw32", "-sttime0 -segm200 -rro -hw3 -hw4 -hw8 -hw16 -hw32 -hht",
				modulated("two.txt", 0.25, 0.04));
		String[] row = TestRecords.rows(arff).get(0);
		// Five Haar scales and the mode output give a row of seven values; indices 1 to 5 must be
		// positive.
		assertEquals(7, row.length);
		for (int i = 1; i < 6; i++)
			assertTrue(Double.parseDouble(row[i]) > 0);
		// Each space-separated entry on the first line holds a frequency and then an amplitude,
		// separated by a comma.
		String[] modes = Files.readAllLines(new File(folder.getRoot(), "two_hht.txt").toPath()).get(0).split(" ");
		assertTrue(modes.length >= 2);
		// The faster tone, 0.25 Hz, must come first, and the frequencies must fall strictly from
		// each entry to the next.
		assertEquals(0.25, Double.parseDouble(modes[0].split(",")[0]), 0.03);
		for (int i = 1; i < modes.length; i++)
			assertTrue(Double.parseDouble(modes[i - 1].split(",")[0]) > Double.parseDouble(modes[i].split(",")[0]));
	}

	@Test
	public void oneToneGivesOneMode() throws Exception {
		double[] rr = new double[300];
		double t = 0;
		// No noise is added, and t is advanced only after each interval is set, so the record
		// holds the single 0.1 Hz tone of amplitude 0.05.
		for (int i = 0; i < rr.length; t += rr[i], i++)
			rr[i] = 0.8 + 0.05 * Math.sin(2 * Math.PI * 0.1 * t);
		File tone = TestRecords.write(folder.getRoot(), "tone.txt", TestRecords.rrOnly(rr));
		TestRecords.createAndExtract(new File(folder.getRoot(), "tone.arff"), "-mean", "-sttime0 -segm60 -rro -hht", tone);
		String[] modes = Files.readAllLines(new File(folder.getRoot(), "tone_hht.txt").toPath()).get(0).split(" ");
		assertEquals(0.1, Double.parseDouble(modes[0].split(",")[0]), 0.005);
		assertEquals(0.05, Double.parseDouble(modes[0].split(",")[1]), 0.002);
		// Every mode after the first must carry an amplitude below 0.005, a tenth of the tone's.
		for (int i = 1; i < modes.length; i++)
			assertTrue(modes[i], Double.parseDouble(modes[i].split(",")[1]) < 0.005);
	}

	@Test
	public void haarDeviationOfAStep() {
		// The step is 0 for indices 0 to 29 and 1 for indices 30 to 63.
		double[] step = new double[64];
		for (int i = 30; i < 64; i++)
			step[i] = 1;
		// only the window 28..31 (0, 0, 1, 1) has a coefficient, -2/sqrt(4) = -1, among 16
		assertEquals(0.25, HaarWavelet.calculateHaarWaveletSD(step, 4), 1e-12);
		// scale 32: the coefficients -2/sqrt(32) and 0
		assertEquals(0.25, HaarWavelet.calculateHaarWaveletSD(step, 32), 1e-12);
		// on a ramp the middle beat of scale 3 weighs nothing, so no level leaks into the coefficients
		double[] ramp = new double[64];
		for (int i = 0; i < ramp.length; i++)
			ramp[i] = 0.6 + 0.002 * i;
		assertEquals(0, HaarWavelet.calculateHaarWaveletSD(ramp, 3), 1e-12);
	}
}
