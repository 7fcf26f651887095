/*
 * Runs the extraction end to end on small generated records and checks the rows appended to the
 * ARFF file: one per segment, with start times, labels and values. It also checks what is printed
 * when a file is missing or a segment is too short for a feature. Before each test the records are
 * rebuilt from one series of 200 intervals, near 0.8 s in the first half and near 0.7 s with wider
 * swings in the second. That series is written once with annotations and once as bare intervals.
 */
package gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FeatureExtractionTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private final double[] rr = new double[200];
	private File annotated, rrOnly, arff;

	@Before
	public void writeRecords() throws Exception {
		for (int i = 0; i < rr.length; i++)
			rr[i] = i < 100 ? 0.8 + 0.02 * Math.sin(i) : 0.7 + 0.2 * Math.sin(i * 2.3);
		annotated = TestRecords.write(folder.getRoot(), "rec1.txt", TestRecords.annotated(rr, 100));
		rrOnly = TestRecords.write(folder.getRoot(), "rr2.txt", TestRecords.rrOnly(rr));
		arff = new File(folder.getRoot(), "out.arff");
	}

	/** @return mean of the intervals between the beats of the annotated record that lie in [start, start+length] */
	private double expectedMean(double start, double length) {
		// Walks the beat times, the first at 0.25 s and each next one an interval later, and
		// returns the span from the first to the last beat inside the window. The caller divides
		// that span by the number of intervals to get their mean.
		double first = -1, last = 0, t = 0.25;
		for (int i = 0; i <= rr.length; t += i < rr.length ? rr[i] : 0, i++)
			if (t >= start && t <= start + length) {
				first = first < 0 ? t : first;
				last = t;
			}
		return last - first;
	}

	@Test
	public void appendsOneRowPerSegment() throws Exception {
		TestRecords.createAndExtract(arff, "-tis -seg -st -co -mean -sdn -ointervals", "-sttime0 -segm30 -er -lfb -dnb -mean -sdn -ointervals", annotated);
		List<String[]> rows = TestRecords.rows(arff);
		// The intervals sum to about 80 s plus 70 s, so 30 s segments starting at 0, 30, 60, 90
		// and 120 s give five rows.
		assertEquals(5, rows.size());
		String[] labels = { "Normal", "Normal", "Atrial_fibrillation", "Atrial_fibrillation", "Atrial_fibrillation" };
		for (int i = 0; i < rows.size(); i++) {
			assertEquals("rec1", rows.get(i)[0]);
			assertEquals(30.0 * i, TestRecords.value(arff, rows.get(i), "Start_time"), 1e-9);
			assertEquals(labels[i], rows.get(i)[rows.get(i).length - 1]);
		}
		String[] intervals = Files.readAllLines(new File(folder.getRoot(), "rec1_intervals.txt").toPath()).get(0).split(" ");
		assertEquals(expectedMean(0, 30) / intervals.length, TestRecords.value(arff, rows.get(0), "Mean"), 1e-3);
		// the rhythm line at 0.05 s is the first annotation, the first beat at 0.25 s the second
		assertEquals(0, TestRecords.value(arff, rows.get(0), "Start_point"), 0);
		assertEquals(intervals.length, TestRecords.value(arff, rows.get(0), "Segment_length_in_points"), 0);
		// the next segment starts after the last beat of this one
		assertEquals(intervals.length + 2, TestRecords.value(arff, rows.get(1), "Start_point"), 0);

		// Without -er only one row is appended, and -sigArrhythmia puts its own label in the last
		// column in place of the annotated one.
		TestRecords.run("-aarff" + arff.getPath(), "-sttime0", "-segm30", "-sigArrhythmia", "-dnb", "-mean", "-sdn", "-use", annotated.getPath());
		assertEquals(6, TestRecords.rows(arff).size());
		String[] given = TestRecords.rows(arff).get(5);
		assertEquals("Arrhythmia", given[given.length - 1]);
	}

	@Test
	public void readsAFlutterEndLabelAndTabLinesWithoutRhythm() throws Exception {
		double[] beats = java.util.Arrays.copyOf(rr, 40);
		String plain = TestRecords.annotated(beats, -1);
		// a flutter start and end, non-beats between beats 20 and 21, at times without brackets
		List<String> lines = new java.util.ArrayList<String>(java.util.Arrays.asList(plain.split("\n")));
		double t = 0.3;
		for (int i = 0; i < 20; i++)
			t += beats[i];
		// Adding the end marker first and then the start marker at the same index leaves the "["
		// line ahead of the "]" line.
		lines.add(23, TestRecords.line(t + 0.2, "]", null).trim());
		lines.add(23, TestRecords.line(t + 0.1, "[", null).trim());
		// the tab layout after a t0 line, with a time and a label on each line
		StringBuilder tabs = new StringBuilder(TestRecords.HEADER + "\n" + TestRecords.line(0.05, "+", "(N") + "t0\n");
		t = 0.3;
		// Writes one line per beat, 41 for the 40 intervals, each holding a time and the label N
		// separated by a tab.
		for (int i = 0; i <= beats.length; t += i < beats.length ? beats[i] : 0, i++)
			tabs.append(String.format(java.util.Locale.US, "%.3f\tN\n", t));
		TestRecords.createAndExtract(arff, "-mean -sdn", "-sttime0 -segm30 -dnb -mean -sdn", TestRecords.write(folder.getRoot(), "plain.txt", plain),
				TestRecords.write(folder.getRoot(), "flutter.txt", String.join("\n", lines) + "\n"), TestRecords.write(folder.getRoot(), "tabs.txt", tabs.toString()));
		List<String[]> rows = TestRecords.rows(arff);
		// There is one row per record. Equal Mean and SDNN show that the flutter markers and the
		// tab layout leave the intervals read unchanged.
		assertEquals(3, rows.size());
		for (String[] row : rows.subList(1, 3)) {
			assertEquals(TestRecords.value(arff, rows.get(0), "Mean"), TestRecords.value(arff, row, "Mean"), 1e-9);
			assertEquals(TestRecords.value(arff, rows.get(0), "SDNN"), TestRecords.value(arff, row, "SDNN"), 1e-9);
		}
	}

	@Test
	public void takesRRIntervalsOnlyBySegmentsOfPoints() throws Exception {
		TestRecords.createAndExtract(arff, "-tis -seg -st -co -mean", "-start0 -count50 -er -rro -mean", rrOnly);
		List<String[]> rows = TestRecords.rows(arff);
		// Segments of 50 intervals over 200 give four rows; the second starts at point 50 and
		// averages rr[50] to rr[99].
		assertEquals(4, rows.size());
		double sum = 0;
		for (int i = 50; i < 100; i++)
			sum += rr[i];
		assertEquals(50.0, TestRecords.value(arff, rows.get(1), "Start_point"), 0);
		assertEquals(sum / 50, TestRecords.value(arff, rows.get(1), "Mean"), 1e-4);
		// Column 6 holds the ARFF missing-value mark.
		assertEquals("?", rows.get(1)[6]);
		double seconds = TestRecords.value(arff, rows.get(1), "Segment_length_in_seconds");
		// The length in seconds is the sum of the segment's intervals, that is count times mean,
		// and each segment starts where the previous one ends.
		assertEquals(50 * TestRecords.value(arff, rows.get(1), "Mean"), seconds, 1e-9);
		assertEquals(TestRecords.value(arff, rows.get(1), "Start_time") + seconds, TestRecords.value(arff, rows.get(2), "Start_time"), 1e-9);
	}

	@Test
	public void reportsAMissingFileAndLeavesOutShortSegments() throws Exception {
		String printed = TestRecords.createAndExtract(arff, "-mean -acc", "-sttime0 -segm20 -er -lfb -dnb -mean -acc",
				new File(folder.getRoot(), "missing.txt"), annotated);
		// The missing file is reported and the run goes on to the next record. Every segment of
		// that record is then left out, with -acc named in the message, so no row is written.
		assertTrue(printed, printed.contains("missing.txt: File not found"));
		assertTrue(printed, printed.contains("rec1, segment 1: left out"));
		assertTrue(printed, printed.contains("-acc"));
		assertEquals(0, TestRecords.rows(arff).size());
		printed = TestRecords.run("-aarff" + new File(folder.getRoot(), "none.arff").getPath(), "-mean", "-use", annotated.getPath());
		// Extracting into an ARFF file that does not exist asks for it to be created first.
		assertTrue(printed, printed.contains("Create it first"));
	}

	@Test
	public void leavesOutOnlyTheSegmentsTooShortForAFeatureOrItsParameters() throws Exception {
		double[] paused = new double[60];
		java.util.Arrays.fill(paused, 0.75);
		paused[20] = 3;
		File pause = TestRecords.write(folder.getRoot(), "pause.txt", TestRecords.rrOnly(paused));
		// The intervals total 59 × 0.75 + 3 = 47.25 s, cut into 4 s segments.
		String printed = TestRecords.createAndExtract(arff, "-tis -mean -lf -hig -al", "-sttime0 -segm4 -er -rro -mean -fft -lf", pause);
		assertTrue(printed, printed.contains("left out, 2 intervals are fewer than the 3 that -lf needs"));
		List<String[]> rows = TestRecords.rows(arff);
		// the segment [16, 20] holds the beats at 18, 18.75 and 19.5 s
		assertEquals(10, rows.size());
		assertEquals(40.0, TestRecords.value(arff, rows.get(9), "Start_time"), 0);
		printed = TestRecords.run("-aarff" + arff.getPath(), "-start0", "-count12", "-er", "-rro", "-hig", "-hfd7", "-use", pause.getPath());
		// The message sets the need of -hig under -hfd7 at 14 intervals, more than the 12 per
		// segment, so this run adds no row.
		assertTrue(printed, printed.contains("12 intervals are fewer than the 14 that -hig needs"));
		// A plain run of 12 intervals lasts 12 × 0.75 = 9 s, under the 10 s of two 5 s windows.
		// The run holding the 3 s pause lasts 11 × 0.75 + 3 = 11.25 s.
		printed = TestRecords.run("-aarff" + arff.getPath(), "-start0", "-count12", "-er", "-rro", "-al", "-tscal5", "-use", pause.getPath());
		assertTrue(printed, printed.contains("shorter than the two windows of 5.0 s that -al needs"));
		// only the 12 intervals that hold the pause last two windows
		assertEquals(11, TestRecords.rows(arff).size());
	}
}
