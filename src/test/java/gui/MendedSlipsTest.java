/*
 * Collects single checks across the program: time-domain and entropy features on hand-built
 * series, the RR reader on one-line input, and Swing windows. The feature tests compare against
 * values that can be traced by hand. The window tests are skipped when no display is present. They
 * reach private GUI fields and the private startExtraction method by reflection, through the set
 * and field helpers, and dispose each window they open. The dialog test clicks each dialog's
 * default button from a helper thread once the dialog is showing, so the modal showDialog call can
 * return.
 */
package gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.GraphicsEnvironment;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.SwingUtilities;

import org.apache.commons.math3.complex.Complex;
import org.junit.Assume;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import features.linear.frequencyDomain.operations.RandomPhases;
import features.linear.timeDomain.PNNX;
import features.linear.timeDomain.SDANN;
import features.nonlinear.entropy.CarnapEntropy1D;
import features.nonlinear.entropy.CorrectedConditionalShannonEntropy;
import features.nonlinear.other.MultiscaleAsymmetryIndex;
import features.symbolicDynamics.SequentialSpectrum;
import gui.dialogs.AboutDialog;
import gui.dialogs.AlphabetEntropyDialog;
import gui.dialogs.AnalysisParametersDialog;
import gui.dialogs.DFADialog;
import gui.dialogs.LinearFrequencyFeaturesDialog;
import gui.dialogs.LinearTimeFeaturesDialog;
import gui.dialogs.NonlinearFeaturesDialog;
import gui.dialogs.SymbolicDynamicsDialog;
import gui.dialogs.TimeFrequencyFeaturesDialog;
import gui.dialogs.createOutput.AlphabetEntropyCreateOutputDialog;
import gui.dialogs.createOutput.AnalysisParametersCreateOutputDialog;
import gui.dialogs.createOutput.LinearFrequencyFeaturesCreateOutputDialog;
import gui.dialogs.createOutput.LinearTimeFeaturesCreateOutputDialog;
import gui.dialogs.createOutput.NonlinearFeaturesCreateOutputDialog;
import gui.dialogs.createOutput.SymbolicDynamicsCreateOutputDialog;
import gui.dialogs.createOutput.TimeFrequencyFeaturesCreateOutputDialog;
import inputOutput.InputDataSignals;

public class MendedSlipsTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void sdannKeepsEverySegment() {
		// Two segments of four have means 1 and 3, each 1 away from the overall mean 2. The sample
		// deviation is therefore sqrt((1 + 1) / 1) = sqrt(2).
		assertEquals(Math.sqrt(2), SDANN.calculateSDANN(new double[] { 1, 1, 1, 1, 3, 3, 3, 3 }, 2), 1e-12);
		// three segments of two, about the mean 4 of all seven
		assertEquals(Math.sqrt((2.5 * 2.5 + 0.5 * 0.5 + 1.5 * 1.5) / 2), SDANN.calculateSDANN(new double[] { 1, 2, 3, 4, 5, 6, 7 }, 3), 1e-12);
	}

	@Test
	public void correctedConditionalEntropyOfADeterministicSequenceIsZero() {
		// The values cycle through 0 to 5, ten times over.
		double[] cycle = new double[60];
		for (int i = 0; i < cycle.length; i++)
			cycle[i] = i % 6;
		// each value has its own box and fixes the next one
		assertEquals(0, CorrectedConditionalShannonEntropy.calculateCorrectedConditionalShannonEntropy(cycle, 2, 6), 1e-12);
	}

	@Test
	public void asymmetryIndexOfFallingIntervalsIsMinusOne() {
		// Each interval is 1 to 7 ms shorter than the one before, so the series falls at every
		// step.
		double[] falling = new double[120];
		falling[0] = 1.2;
		for (int i = 1; i < falling.length; i++)
			falling[i] = falling[i - 1] - 0.001 * (1 + i % 7);
		double[] index = MultiscaleAsymmetryIndex.calculateMultiscaleAsymmetryIndex(falling, 3);
		// With every change a decrease, the first value must be exactly -1 and the second exactly
		// 0.
		assertEquals(-1, index[0], 1e-12);
		assertEquals(0, index[1], 1e-12);
	}

	@Test
	public void sequentialSpectrumCountsRunsThatFillTheirWindow() {
		// The series is 101 equal values with 50 as the last argument; both occupancy rows must be
		// 1 at position 50.
		SequentialSpectrum spectrum = new SequentialSpectrum(new double[101], SequentialSpectrum.BINARY_CODING, null, 50);
		spectrum.determineBinaryMonosequences(true);
		spectrum.calculateBinaryOccupancy();
		double[][] occupancy = spectrum.getBinaryOccupancy();
		assertEquals(1, occupancy[0][50], 0);
		assertEquals(1, occupancy[1][50], 0);
	}

	@Test
	public void carnapEntropyOfEqualValuesIsZero() {
		assertEquals(0, CarnapEntropy1D.calculateCarnapEntropy1D(new double[] { 0.8, 0.8, 0.8, 0.8 }), 0);
	}

	@Test
	public void rrIntervalsOnOneLineAndDifferencesOfATrail() throws Exception {
		// The line begins with a space and ends with a separator, so stray leading or trailing
		// whitespace must not add values, for a single space, a tab or a mix of both.
		for (String separator : new String[] { " ", "\t", "  \t " }) {
			InputDataSignals signals = new InputDataSignals();
			signals.setRRIntervalsOnly(true);
			String line = " " + String.join(separator, "0.8", "0.9", "1.0", "1.1", "1.2") + separator;
			signals.readHRVFile(TestRecords.write(folder.getRoot(), "line.txt", line + "\n").getPath());
			assertEquals(5, signals.getAnnotationsTimesAsIntervalValues(0.0, 10.0).size());
			assertEquals(1.2, signals.getAnnotationsTimesAsIntervalValues(0.0, 10.0).get(4), 1e-12);
			// Neighbouring values differ by 0.1, so the first differences are all 0.1 and their
			// own differences are 0, matching the two expected values.
			assertEquals(0.1, signals.getDifferenceMaxForTrail(1, 0.0, 5.0, 1), 1e-9);
			assertEquals(0.0, signals.getDifferenceMinForTrail(2, 0.0, 5.0, 1), 1e-9);
		}
	}

	@Test
	public void pnnxCountsDifferencesOfExactlyTheThresholdAmongAllDifferences() {
		// Every difference is exactly 50 ms, so all four count and the result is 100. Differences
		// of 49 ms count for none and give 0.
		double[] alternation = { 0.800, 0.850, 0.800, 0.850, 0.800 };
		assertEquals(100, PNNX.calculatePNNX(alternation, 50), 0);
		assertEquals(0, PNNX.calculatePNNX(new double[] { 0.800, 0.849, 0.800, 0.849 }, 50), 0);
	}

	@Test
	public void clearAllOnTheCreateOutputTabClearsSymbolicDynamics() throws Exception {
		// The test is skipped, not failed, when no display is available.
		Assume.assumeFalse(GraphicsEnvironment.isHeadless());
		GUI gui = new GUI("test", new java.awt.Point(0, 0), new java.awt.Dimension(740, 760), true);
		((StringBuilder) field(gui, "symbolicDynamicsFeaturesOutputBuilder")).append("-ssp -ssapen ");
		((JButton) field(gui, "parametersOutputClearAllButton")).doClick();
		// The symbolic tokens appended directly must not survive Clear All into the assembled
		// output arguments.
		assertEquals(-1, field(gui, "commandLineArgumentsOutputBuilder").toString().indexOf("-ssp"));
		gui.dispose();
	}

	@Test
	public void extractionFromTheWindowWithOneTokenTakesEveryInputFile() throws Exception {
		Assume.assumeFalse(GraphicsEnvironment.isHeadless());
		File arff = new File(folder.getRoot(), "out.arff");
		// Sixty noisy intervals, with -1 so that the rhythm never changes to atrial fibrillation.
		String record = TestRecords.annotated(TestRecords.noise(60, 0.8, 0.03), -1);
		String[] inputs = { TestRecords.write(folder.getRoot(), "one.txt", record).getPath(), TestRecords.write(folder.getRoot(), "two.txt", record).getPath() };
		// from the terminal form messages are printed rather than shown
		TestRecords.run("-carff" + arff.getPath(), "-mean");
		GUI gui = new GUI("test", new java.awt.Point(0, 0), new java.awt.Dimension(740, 760), true);
		((StringBuilder) field(gui, "commandLineArgumentsBuilder")).append("-mean ");
		((StringBuilder) field(gui, "inputFilesStringBuilder")).append("-use ");
		set(gui, "outputFilePath", "-aarff" + arff.getPath());
		set(gui, "inputFilesPaths", inputs);
		// startExtraction is private, so it is reached by reflection.
		java.lang.reflect.Method start = GUI.class.getDeclaredMethod("startExtraction");
		start.setAccessible(true);
		start.invoke(gui);
		// Two input files must give two rows, one per file.
		assertEquals(2, TestRecords.rows(arff).size());
		gui.dispose();
	}

	/**
	 * getDeclaredField sees only fields declared by the runtime class itself; an inherited field
	 * throws NoSuchFieldException.
	 */
	private static void set(Object object, String name, Object value) throws Exception {
		java.lang.reflect.Field field = object.getClass().getDeclaredField(name);
		field.setAccessible(true);
		field.set(object, value);
	}

	/**
	 * Has the same lookup rule as set, and returns the field's current value.
	 */
	private static Object field(Object object, String name) throws Exception {
		java.lang.reflect.Field field = object.getClass().getDeclaredField(name);
		field.setAccessible(true);
		return field.get(object);
	}

	@Test
	public void aboutDialogShowsItsOkButton() {
		Assume.assumeFalse(GraphicsEnvironment.isHeadless());
		AboutDialog dialog = new AboutDialog(null, false);
		boolean found = false;
		// Only direct children of the content pane are scanned, so an Ok button nested inside a
		// panel would not be found.
		for (Component component : dialog.getContentPane().getComponents())
			found |= component instanceof JButton && ((JButton) component).getText().equals("Ok");
		assertTrue(found);
		dialog.dispose();
	}

	@Test
	public void optionDialogsShowThemselvesModallyUntilOk() throws Exception {
		Assume.assumeFalse(GraphicsEnvironment.isHeadless());
		JDialog[] dialogs = { new AlphabetEntropyDialog(null, false), new AnalysisParametersDialog(null, false), new DFADialog(null, false),
				new LinearFrequencyFeaturesDialog(null, false), new LinearTimeFeaturesDialog(null, false), new NonlinearFeaturesDialog(null, false),
				new SymbolicDynamicsDialog(null, false), new TimeFrequencyFeaturesDialog(null, false), new AlphabetEntropyCreateOutputDialog(null, false),
				new AnalysisParametersCreateOutputDialog(null, false), new LinearFrequencyFeaturesCreateOutputDialog(null, false),
				new LinearTimeFeaturesCreateOutputDialog(null, false), new NonlinearFeaturesCreateOutputDialog(null, false),
				new SymbolicDynamicsCreateOutputDialog(null, false), new TimeFrequencyFeaturesCreateOutputDialog(null, false) };
		for (final JDialog dialog : dialogs) {
			// The thread spins until the dialog shows, then clicks its default button on the event
			// thread. This ends the modal wait that showDialog begins.
			Thread ok = new Thread(() -> {
				while (!dialog.isShowing())
					Thread.onSpinWait();
				SwingUtilities.invokeLater(() -> dialog.getRootPane().getDefaultButton().doClick());
			});
			// It is a daemon thread, so a dialog that never shows cannot keep the JVM alive after
			// the test ends.
			ok.setDaemon(true);
			ok.start();
			String name = dialog.getClass().getSimpleName();
			// showDialog is looked up by its public signature (Component, String) on each dialog
			// class and must return true after Ok.
			assertTrue(name, (Boolean) dialog.getClass().getMethod("showDialog", Component.class, String.class).invoke(dialog, null, name));
			dialog.dispose();
		}
	}

	@Test
	public void randomPhasesCoverTheWholeCircle() {
		Complex[] spectrum = new Complex[1000];
		// Every entry is 2i: modulus 2, phase 90 degrees, real part 0.
		java.util.Arrays.fill(spectrum, new Complex(0, 2));
		boolean negative = false;
		for (Complex z : RandomPhases.doRandomPhases(spectrum, true)) {
			// The modulus must stay 2. A real part below -1 needs a phase more than 120 degrees
			// from the positive real axis, so at least one of the 1000 phases must have moved
			// there.
			assertEquals(2, z.abs(), 1e-12);
			negative |= z.getReal() < -1;
		}
		assertTrue(negative);
	}
}
