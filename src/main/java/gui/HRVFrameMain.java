package gui;

import java.awt.Dimension;
import java.awt.GraphicsEnvironment;
import java.awt.Point;
import java.util.Arrays;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import inputOutput.OutputFile;

/**
 * Starts the program: with no arguments it opens the window, otherwise it runs the given command line tokens.
 * The window hands its tokens to {@link #parseArguments(String[])} too.
 */
public class HRVFrameMain {

	/** create-output tokens in the order of the params indices of OutputFile.createArffFile; -test (79) removes the class column */
	public static final String[] OUTPUT_TOKENS = { "-tis", "-seg", "-st", "-co", "-dm", "-mfactAp", "-mfactSamp", "-mfactFAp", "-sfi", "-sdr",
			"-csi", "-cvi", "-cdi", "-ctm", "-ape", "-mape", "-sme", "-msampe", "-fape", "-mfape",
			"-cnp", "-sea", "-asta", "-msme", "-msce", "-shen", "-ccs", "-cren", "-ren", "-ulf",
			"-vlf", "-lf", "-hf", "-lhf", "-tpsd", "-spc", "-lle", "-dfa", "-hig", "-hur",
			"-mean", "-sdn", "-sdsd", "-sda", "-rms", "-p05", "-p10", "-p15", "-p20", "-p30",
			"-p40", "-p50", "-hti", "-tin", "-fn", "-al", "-cvrr", "-vrd", "-tod", "-aeAveLet",
			"-aeVarLet", "-aeMaxLet", "-aeAve", "-aeVar", "-aeMax", "-aeExi", "-aeCou", "-aeRat", "-aeSin", "-mai",
			"-hw3", "-hw4", "-hw8", "-hw16", "-hw32", "-acc", "-lzc", "-ssapen", "-rcr", "-test" };

	/** true when the program runs from a terminal, so messages go to the console */
	private static boolean terminal = false;

	public static void main(String[] args) {
		if (args.length == 0) {
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					new GUI("HRV feature extraction", new Point(50, 20), new Dimension(740, 760), true).setVisible(true);
				}
			});
		} else {
			terminal = true;
			parseArguments(args);
		}
	}

	/**
	 * Runs the tokens: "-carff&lt;path&gt;" first creates an output file, "-aarff&lt;path&gt;" first runs an extraction.
	 * Errors are reported as a message.
	 * @param arguments the tokens
	 */
	public static void parseArguments(String[] arguments) {
		try {
			if (arguments.length > 0 && arguments[0].startsWith("-carff"))
				createOutputFile(arguments);
			else if (arguments.length > 0 && arguments[0].startsWith("-aarff"))
				new FeatureExtraction(arguments).run();
			else
				report("The first argument must be -carff<path> or -aarff<path>.");
		} catch (Exception e) {
			report(e.getMessage() == null ? e.toString() : e.getMessage());
		}
	}

	private static void createOutputFile(String[] arguments) throws Exception {
		boolean[] params = new boolean[OUTPUT_TOKENS.length];
		String relation = "hrv_data";
		int[] lags = null;
		int scales = 10, scalesCarnap = 10;
		for (int i = 1; i < arguments.length; i++) {
			String token = arguments[i];
			int index = Arrays.asList(OUTPUT_TOKENS).indexOf(token);
			if (index >= 0)
				params[index] = true;
			else if (token.startsWith("-rel"))
				relation = token.substring(4);
			else if (token.startsWith("-lags"))
				lags = parseLags(token.substring(5));
			else if (token.startsWith("-mssca"))
				scales = Integer.parseInt(token.substring(6));
			else if (token.startsWith("-mcsca"))
				scalesCarnap = Integer.parseInt(token.substring(6));
		}
		if (lags == null)
			lags = new int[] { 1 };
		OutputFile.createArffFile(unquote(arguments[0].substring(6)), params, scales, scalesCarnap, relation, false, lags);
		report("Output file created.");
	}

	/**
	 * @param text comma separated lags, e.g. "1,2,4"
	 * @return the lags
	 */
	static int[] parseLags(String text) {
		String[] parts = text.split(",");
		int[] lags = new int[parts.length];
		for (int i = 0; i < parts.length; i++)
			lags[i] = Integer.parseInt(parts[i].trim());
		return lags;
	}

	/**
	 * @return the text without its surrounding quotes
	 */
	static String unquote(String text) {
		if (text.length() > 1 && text.startsWith("\"") && text.endsWith("\""))
			return text.substring(1, text.length() - 1);
		return text;
	}

	/**
	 * Shows the message in a dialog, or prints it when the program runs from a terminal or without a display.
	 */
	static void report(String message) {
		if (terminal || GraphicsEnvironment.isHeadless())
			System.out.println(message);
		else
			JOptionPane.showMessageDialog(null, message);
	}
}
