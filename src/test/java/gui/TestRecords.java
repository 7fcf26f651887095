package gui;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Test support: writes small records, runs the program from its terminal form and reads the ARFF file back.
 */
class TestRecords {

	static final String HEADER = "      Time   Sample #  Type  Sub Chan  Num\tAux";

	/** @return an annotation line at the time with the label and the optional rhythm code */
	static String line(double t, String label, String rhythm) {
		int minutes = (int) (t / 60);
		String time = String.format(Locale.US, "%d:%06.3f", minutes, t - 60 * minutes);
		return String.format(Locale.US, "%12s %8d %5s %4d %4d %4d", time, Math.round(t * 360), label, 0, 0, 0) + (rhythm == null ? "" : "\t" + rhythm) + "\n";
	}

	/**
	 * @return an annotated record that starts with a (N rhythm line at 0 s, its first beat at 0.25 s, and changes to
	 *         atrial fibrillation just before beat index afib (no change if negative)
	 */
	static String annotated(double[] rr, int afib) {
		StringBuilder text = new StringBuilder(HEADER + "\n").append(line(0.05, "+", "(N"));
		double t = 0.3;
		for (int i = 0; i <= rr.length; i++) {
			if (i == afib)
				text.append(line(t - 0.01, "+", "(AFIB"));
			text.append(line(t, "N", null));
			if (i < rr.length)
				t += rr[i];
		}
		return text.toString();
	}

	static String rrOnly(double[] rr) {
		StringBuilder text = new StringBuilder();
		for (double value : rr)
			text.append(String.format(Locale.US, "%.4f\n", value));
		return text.toString();
	}

	static File write(File dir, String name, String content) throws Exception {
		File file = new File(dir, name);
		Files.write(file.toPath(), content.getBytes("UTF-8"));
		return file;
	}

	/** Runs the program with the arguments as from a terminal. @return what it printed */
	static String run(String... arguments) {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed));
		try {
			HRVFrameMain.main(arguments);
		} finally {
			System.setOut(out);
		}
		return printed.toString();
	}

	/** Creates the output file with the create-output tokens and extracts with the extraction tokens from the records. */
	static String createAndExtract(File arff, String outputTokens, String extractionTokens, File... records) {
		List<String> arguments = new ArrayList<String>();
		arguments.add("-carff" + arff.getPath());
		for (String token : outputTokens.split(" "))
			arguments.add(token);
		run(arguments.toArray(new String[0]));
		arguments.clear();
		arguments.add("-aarff" + arff.getPath());
		for (String token : extractionTokens.split(" "))
			arguments.add(token);
		arguments.add("-use");
		for (File record : records)
			arguments.add(record.getPath());
		return run(arguments.toArray(new String[0]));
	}

	static List<String> attributes(File arff) throws Exception {
		List<String> attributes = new ArrayList<String>();
		for (String line : Files.readAllLines(arff.toPath()))
			if (line.startsWith("@attribute "))
				attributes.add(line.split(" ")[1]);
		return attributes;
	}

	static List<String[]> rows(File arff) throws Exception {
		List<String> lines = Files.readAllLines(arff.toPath());
		List<String[]> rows = new ArrayList<String[]>();
		for (String line : lines.subList(lines.indexOf("@data") + 1, lines.size()))
			if (!line.trim().isEmpty())
				rows.add(line.split(", "));
		return rows;
	}

	/** @return the value of the attribute in the row */
	static double value(File arff, String[] row, String attribute) throws Exception {
		return Double.parseDouble(row[attributes(arff).indexOf(attribute)]);
	}

	/** @return a series of Gaussian noise of the given size, the same for every call */
	static double[] noise(int n, double mean, double sd) {
		java.util.Random random = new java.util.Random(7);
		double[] series = new double[n];
		for (int i = 0; i < n; i++)
			series[i] = mean + sd * random.nextGaussian();
		return series;
	}
}
