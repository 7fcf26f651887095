/*
 * Checks the header that a -carff token list produces: which columns appear, in what order, with
 * which relation name, lags and scales, and that a first token naming neither job is reported.
 * Each test writes into a temporary folder and reads the file back through TestRecords.
 */
package gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class CreateOutputTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void createsTheHeaderOfTheTabsTokens() throws Exception {
		File arff = new File(folder.getRoot(), "out.arff");
		// as the tab sends them: the path token twice, then analysis, linear time, frequency and nonlinear groups
		TestRecords.run("-carff" + arff.getPath(), "-carff" + arff.getPath(), "-relhrv_data", "-tis", "-seg", "-mean", "-sdn",
				"-acc", "-lf", "-hf", "-dm", "-lags1,2", "-sfi", "-mssca3", "-msme");
		List<String> lines = Files.readAllLines(arff.toPath());
		assertEquals("@relation hrv_data", lines.get(1));
		assertEquals(Arrays.asList("record_name", "Start_time", "Segment_length_in_seconds", "Attractor_dimension",
				"Spatial_filling_index_lag_1", "Spatial_filling_index_lag_2", "Multiscale_sample_entropy_measure_scale_1",
				"Multiscale_sample_entropy_measure_scale_2", "Multiscale_sample_entropy_measure_scale_3", "Low_frequency_PSD",
				"High_frequency_PSD", "Mean", "SDNN", "Autocorrelation_coefficient", "signal_type"), TestRecords.attributes(arff));
		assertEquals("@data", lines.get(lines.size() - 1));
	}

	@Test
	public void stripsQuotesAndDefaultsLagsAndScales() throws Exception {
		File arff = new File(folder.getRoot(), "quoted.arff");
		// The quotes around the path are removed by unquote before the file is written.
		TestRecords.run("-carff\"" + arff.getPath() + "\"", "-ctm", "-msce");
		List<String> attributes = TestRecords.attributes(arff);
		// With no -lags or -mcsca token the lags fall back to {1} and the Carnap scales to 10, so
		// index 1 is the lag-1 column and indices 2 to 11 hold scales 1 to 10; "@relation " is ten
		// characters, leaving the default name.
		assertEquals("Central_tendency_measure_lag_1", attributes.get(1));
		assertEquals("Carnap_entropy_measure_scale_10", attributes.get(11));
		assertEquals("hrv_data", Files.readAllLines(arff.toPath()).get(1).substring(10));
	}

	@Test
	public void testTokenLeavesOutTheClassAndFlagsMatchWhole() throws Exception {
		File arff = new File(folder.getRoot(), "exact.arff");
		// Flags are looked up as whole tokens, so -hw32 does not set -hw3, and -ae, -start0,
		// -sttime0 and -ssp set nothing.
		TestRecords.run("-carff" + arff.getPath(), "-test", "-hw32", "-aeAveLet", "-ae", "-start0", "-sttime0", "-ssp", "-vrd", "-tod");
		List<String> attributes = TestRecords.attributes(arff);
		assertFalse(attributes.contains("signal_type"));
		assertFalse(attributes.contains("Haar_wavelet_scale_3"));
		assertTrue(attributes.contains("Haar_wavelet_scale_32"));
		assertFalse(attributes.contains("AverageAlphabetEntropy"));
		assertTrue(attributes.contains("AA_average_entropy"));
		assertFalse(attributes.contains("Start_point"));
		assertFalse(attributes.contains("Start_time"));
		assertFalse(attributes.contains("SeqSpectrumApEn0"));
		assertTrue(attributes.containsAll(Arrays.asList("PAC_flag", "Third_order_square_difference_sum")));
	}

	@Test
	public void reportsAnUnknownJob() {
		assertTrue(TestRecords.run("-xyz").contains("-carff"));
	}
}
