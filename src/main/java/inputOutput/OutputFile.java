/*
 * Writes ARFF files for HRV feature classification: one method writes the header, one appends a
 * row of segment features, and one appends a beat-level row. createArffFile declares one attribute
 * line for each enabled feature flag and ends with @data. appendArffFile re-reads that header from
 * disk and walks its attribute lines in order, appending the matching value from an
 * ExtractionResults object for each line. The exact attribute strings are therefore the contract
 * between the two methods, and renaming one in either place needs the same change in the other.
 * appendArffFileBeatByBeat builds its row from its three flags alone and writes to a writer that
 * the caller owns.
 */
package inputOutput;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

/**
 * Has only static methods and no fields, so calls share nothing except the file on disk.
 * createArffFile must have run on a path before appendArffFile is called on it, because
 * appendArffFile expects the header lines to be there.
 */
public class OutputFile {

	public static final void createArffFile(String filePath,  boolean[] params, int numberOfMultiScale, int numberOfMultiScaleCarnap, String fileName, 
			boolean dieteren, int[] indicesLag) throws Exception{
		// Declared before both try blocks so that the second block and its finally can use it. The
		// first catch always throws, which is what lets the compiler treat the writer as assigned
		// after that block.
		BufferedWriter arffWriter;
		try{
			// FileWriter without the append flag replaces the file's contents, so calling this on
			// a file that already holds data rows discards them. Only FileNotFoundException is
			// turned into the message below; any other IOException from opening passes out
			// unchanged through the throws clause.
			arffWriter = new BufferedWriter(new FileWriter(filePath));

		}catch(FileNotFoundException fnfe){
			throw new Exception("File not found. We are sorry for the inconvenience."); 
		}

		// Every write and every params lookup sits inside this try. Any exception raised here is
		// replaced by the single message in the catch, including the lag exceptions thrown below
		// and an array index out of bounds. The writer is closed in finally either way.
		try{
			/* Must add data to arff file */

			arffWriter.append("% ARFF file for HRV signal classification");
			// newLine writes the platform line separator, so header lines end in whichever
			// separator the system uses; BufferedReader.readLine in appendArffFile strips either
			// kind.
			arffWriter.newLine();
			// appendArffFile discards the first two lines by count without checking their text, so
			// the comment line and this relation line must stay first, in this order, with one
			// line each.
			arffWriter.append("@relation " + fileName);
			arffWriter.newLine();
			// The record name is always declared, whatever params holds, and appendArffFile fills
			// it from data.recordName, so every row starts with the record name.
			arffWriter.append("@attribute record_name string");
			arffWriter.newLine();
			/* Now the time segment will be appended */
			if(params[0]){
				// Indices 0 to 3 select the segment position columns: start time, length in
				// seconds, start point and length in points, each a single numeric value.
				arffWriter.append("@attribute Start_time numeric");
				arffWriter.newLine();
			}
			if(params[1]){
				arffWriter.append("@attribute Segment_length_in_seconds numeric");
				arffWriter.newLine();
			}
			if(params[2]){
				arffWriter.append("@attribute Start_point numeric");
				arffWriter.newLine();
			}
			if(params[3]){
				arffWriter.append("@attribute Segment_length_in_points numeric");
				arffWriter.newLine();
			}
			/* Now the nonlinear parameters will be appended if there is any */
			if(params[4]){
				// Indices 4 to 7 declare the embedding dimension and the three m factors;
				// appendArffFile fills them from data.dimension, mAp, mSamp and mFAp and writes
				// them only when they are greater than zero.
				arffWriter.append("@attribute Attractor_dimension numeric");
				arffWriter.newLine();
			}

			if(params[5]){
				arffWriter.append("@attribute Factor_m_approximate_entropy numeric");
				arffWriter.newLine();
			}

			if(params[6]){
				arffWriter.append("@attribute Factor_m_sample_entropy numeric");
				arffWriter.newLine();
			}

			if(params[7]){
				arffWriter.append("@attribute Factor_m_fuzzy_approximate_entropy numeric");
				arffWriter.newLine();
			}

			// Lag-indexed block with one column per entry of indicesLag, named after the lag value
			// itself, so lags {1, 2, 4} give Spatial_filling_index_lag_1, _lag_2 and _lag_4. An
			// empty array declares no columns. A null array prints to stderr and throws, and the
			// catch at the end turns that into the generic message.
			if(params[8]){
				if(indicesLag != null){
					for(int i = 0; i < indicesLag.length; i++){
						arffWriter.append("@attribute Spatial_filling_index_lag_" + indicesLag[i] + " numeric");
						arffWriter.newLine();
					}
				}else{
					System.err.print("Lags should be specified when creating nonlinear attributes in .arff file.");
					throw new Exception("Lags should be specified when creating nonlinear attributes in .arff file.");
				}
			}

			// appendArffFile fills the next three columns from sdr, csi and cvi. Only sdr is
			// range-checked there, and it is written whatever its sign.
			if(params[9]){
				arffWriter.append("@attribute Standard_deviation_ratio numeric");
				arffWriter.newLine();
			}

			if(params[10]){
				arffWriter.append("@attribute Cardiac_sympathetic_index numeric");
				arffWriter.newLine();
			}

			if(params[11]){
				arffWriter.append("@attribute Cardiac_vagal_index numeric");
				arffWriter.newLine();
			}

			// Follows the lag pattern of index 8 for correlation dimension columns; appendArffFile
			// writes all of data.cdindices when it meets the first of these lines.
			if(params[12]){
				if(indicesLag != null){
					for(int i = 0; i < indicesLag.length; i++){
						arffWriter.append("@attribute Correlation_dimension_D2_lag_" + indicesLag[i] + " numeric");
						arffWriter.newLine();
					}
				}else{
					System.err.print("Lags should be specified when creating nonlinear attributes in .arff file.");
					throw new Exception("Lags should be specified when creating nonlinear attributes in .arff file.");
				}
			}

			// Follows the same lag pattern for central tendency columns, which are filled from
			// data.ctmindices.
			if(params[13]){
				if(indicesLag != null){
					for(int i = 0; i < indicesLag.length; i++){
						arffWriter.append("@attribute Central_tendency_measure_lag_" + indicesLag[i] + " numeric");
						arffWriter.newLine();
					}
				}else{
					System.err.print("Lags should be specified when creating nonlinear attributes in .arff file.");
					throw new Exception("Lags should be specified when creating nonlinear attributes in .arff file.");
				}
			}

			// Four approximate entropy columns are written together, and their suffixes are fixed
			// text that no code parses. appendArffFile writes the whole data.resApEn array on the
			// first of these lines, so that array's length must be four for the row to match these
			// columns.
			if(params[14]){
				arffWriter.append("@attribute Approximate_entropy_0_1 numeric");
				arffWriter.newLine();
				arffWriter.append("@attribute Approximate_entropy_0_15 numeric");
				arffWriter.newLine();
				arffWriter.append("@attribute Approximate_entropy_0_2 numeric");
				arffWriter.newLine();
				arffWriter.append("@attribute Approximate_entropy_0_25 numeric");
				arffWriter.newLine();
			}

			// The maximum is a separate flag from the four-column block above. appendArffFile
			// writes element 0 of data.maxApEn here, or 0.0 when that array is null.
			if(params[15]){
				arffWriter.append("@attribute Maximum_approximate_entropy numeric");
				arffWriter.newLine();
			}

			// appendArffFile matches these lines with the prefix '@attribute Sample_entropy'.
			// Because the prefix includes '@attribute ', it does not match the
			// Maximum_sample_entropy or Multiscale_sample_entropy lines.
			if(params[16]){
				arffWriter.append("@attribute Sample_entropy_0_1 numeric");
				arffWriter.newLine();
				arffWriter.append("@attribute Sample_entropy_0_15 numeric");
				arffWriter.newLine();
				arffWriter.append("@attribute Sample_entropy_0_2 numeric");
				arffWriter.newLine();
				arffWriter.append("@attribute Sample_entropy_0_25 numeric");
				arffWriter.newLine();
			}

			if(params[17]){
				arffWriter.append("@attribute Maximum_sample_entropy numeric");
				arffWriter.newLine();
			}

			// Uses the same four tolerances as the approximate and sample entropy blocks, filled
			// from data.resFApEn. These lines do not start with '@attribute Approximate_entropy',
			// so that prefix match in appendArffFile does not pick them up.
			if(params[18]){
				arffWriter.append("@attribute Fuzzy_approximate_entropy_0_1 numeric");
				arffWriter.newLine();
				arffWriter.append("@attribute Fuzzy_approximate_entropy_0_15 numeric");
				arffWriter.newLine();
				arffWriter.append("@attribute Fuzzy_approximate_entropy_0_2 numeric");
				arffWriter.newLine();
				arffWriter.append("@attribute Fuzzy_approximate_entropy_0_25 numeric");
				arffWriter.newLine();
			}

			if(params[19]){
				arffWriter.append("@attribute Maximum_fuzzy_approximate_entropy numeric");
				arffWriter.newLine();
			}

			if(params[20]){
				// The single Carnap entropy column is matched by equality in appendArffFile, which
				// keeps it apart from the per-scale Carnap columns declared under index 24.
				arffWriter.append("@attribute Carnap_entropy numeric");
				arffWriter.newLine();
			}

			// Declares two columns, but appendArffFile reacts only to the minus-minus line, where
			// it writes the whole data.sta array. The plus-plus line matches no branch there, so a
			// two-element sta array fills both columns.
			if(params[21]){
				arffWriter.append("@attribute Simple_sta_minus_minus_quadrant numeric");
				arffWriter.newLine();
				arffWriter.append("@attribute Simple_sta_plus_plus_quadrant numeric");
				arffWriter.newLine();
			}

			if(params[22]){
				// Declares thirteen columns: f1 to f9 and g2 to g5. appendArffFile writes the
				// whole data.asta array on the f1 line, and the other twelve lines match no
				// branch, so asta needs thirteen entries to fill them.
				arffWriter.append("@attribute Advanced_sta_f1 numeric");
				arffWriter.newLine();
				arffWriter.append("@attribute Advanced_sta_f2 numeric");
				arffWriter.newLine();
				arffWriter.append("@attribute Advanced_sta_f3 numeric");
				arffWriter.newLine();
				arffWriter.append("@attribute Advanced_sta_f4 numeric");
				arffWriter.newLine();
				arffWriter.append("@attribute Advanced_sta_f5 numeric");
				arffWriter.newLine();
				arffWriter.append("@attribute Advanced_sta_f6 numeric");
				arffWriter.newLine();
				arffWriter.append("@attribute Advanced_sta_f7 numeric");
				arffWriter.newLine();
				arffWriter.append("@attribute Advanced_sta_f8 numeric");
				arffWriter.newLine();
				arffWriter.append("@attribute Advanced_sta_f9 numeric");
				arffWriter.newLine();
				arffWriter.append("@attribute Advanced_sta_g2 numeric");
				arffWriter.newLine();
				arffWriter.append("@attribute Advanced_sta_g3 numeric");
				arffWriter.newLine();
				arffWriter.append("@attribute Advanced_sta_g4 numeric");
				arffWriter.newLine();
				arffWriter.append("@attribute Advanced_sta_g5 numeric");
				arffWriter.newLine();
			}
			if(params[23]){
				// Scales are numbered from 1, so numberOfMultiScale = 3 declares scales 1, 2 and
				// 3, while zero or a negative count declares none. appendArffFile fills all of
				// them from data.multiSE on the first line.
				for(int i = 0; i < numberOfMultiScale; i++){
					arffWriter.append("@attribute Multiscale_sample_entropy_measure_scale_" + (i+1) + " numeric");
					arffWriter.newLine();
				}
			}
			if(params[24]){
				// Uses the same numbering as the loop above. appendArffFile writes data.multiCE
				// only on the line ending in scale_1, so a count of zero here means no Carnap
				// scale values are written.
				for(int i = 0; i < numberOfMultiScaleCarnap; i++){
					arffWriter.append("@attribute Carnap_entropy_measure_scale_" + (i+1) + " numeric");
					arffWriter.newLine();
				}
			}

			if(params[25]){
				// Indices 25 to 39 each declare one entropy, spectral, fractal or scaling column,
				// except index 37, which declares both a short and a long DFA exponent.
				arffWriter.append("@attribute Shannon_entropy numeric");
				arffWriter.newLine();
			}

			if(params[26]){
				arffWriter.append("@attribute Corrected_conditional_Shannon_entropy numeric");
				arffWriter.newLine();
			}

			if(params[27]){
				arffWriter.append("@attribute Correlation_entropy numeric");
				arffWriter.newLine();
			}

			if(params[28]){
				arffWriter.append("@attribute Renyi_entropy numeric");
				arffWriter.newLine();
			}

			if(params[29]){
				arffWriter.append("@attribute Ultra_low_frequency_PSD numeric");
				arffWriter.newLine();
			}

			if(params[30]){
				arffWriter.append("@attribute Very_low_frequency_PSD numeric");
				arffWriter.newLine();
			}

			if(params[31]){
				arffWriter.append("@attribute Low_frequency_PSD numeric");
				arffWriter.newLine();
			}

			if(params[32]){
				arffWriter.append("@attribute High_frequency_PSD numeric");
				arffWriter.newLine();
			}

			if(params[33]){
				arffWriter.append("@attribute Low_high_frequency_PSD_ratio numeric");
				arffWriter.newLine();
			}

			if(params[34]){
				arffWriter.append("@attribute Total_PSD numeric");
				arffWriter.newLine();
			}

			if(params[35]){
				arffWriter.append("@attribute Spectral_entropy numeric");
				arffWriter.newLine();
			}

			if(params[36]){
				arffWriter.append("@attribute Largest_Lyapunov_exponent numeric");
				arffWriter.newLine();
			}

			if(params[37]){
				// Two DFA columns are declared under one flag. appendArffFile matches each by
				// equality and writes dfaS and dfaL separately, so their order here must stay
				// short before long.
				arffWriter.append("@attribute Detrended_fluctuation_analysis_alpha_short numeric");
				arffWriter.newLine();
				arffWriter.append("@attribute Detrended_fluctuation_analysis_alpha_long numeric");
				arffWriter.newLine();
			}

			if(params[38]){
				arffWriter.append("@attribute Higuchi_FD numeric");
				arffWriter.newLine();
			}

			if(params[39]){
				arffWriter.append("@attribute Hurst_exp numeric");
				arffWriter.newLine();
			}

			/* Here SDNN, mean, SDANN and all the other things will be appended */
			if(params[40]){
				// Indices 40 to 55 declare the time-domain statistics. Each is a single numeric
				// column that appendArffFile fills from one scalar field.
				arffWriter.append("@attribute Mean numeric");
				arffWriter.newLine();
			}

			if(params[41]){
				arffWriter.append("@attribute SDNN numeric");
				arffWriter.newLine();
			}

			if(params[42]){
				arffWriter.append("@attribute SDSD numeric");
				arffWriter.newLine();
			}

			if(params[43]){
				arffWriter.append("@attribute SDANN numeric");
				arffWriter.newLine();
			}

			if(params[44]){
				arffWriter.append("@attribute RMSSD numeric");
				arffWriter.newLine();
			}

			if(params[45]){
				arffWriter.append("@attribute pNN5 numeric");
				arffWriter.newLine();
			}

			if(params[46]){
				arffWriter.append("@attribute pNN10 numeric");
				arffWriter.newLine();
			}

			if(params[47]){
				arffWriter.append("@attribute pNN15 numeric");
				arffWriter.newLine();
			}

			if(params[48]){
				arffWriter.append("@attribute pNN20 numeric");
				arffWriter.newLine();
			}

			if(params[49]){
				arffWriter.append("@attribute pNN30 numeric");
				arffWriter.newLine();
			}

			if(params[50]){
				arffWriter.append("@attribute pNN40 numeric");
				arffWriter.newLine();
			}

			if(params[51]){
				arffWriter.append("@attribute pNN50 numeric");
				arffWriter.newLine();
			}

			if(params[52]){
				arffWriter.append("@attribute HRV_triangular_index numeric");
				arffWriter.newLine();
			}

			if(params[53]){
				arffWriter.append("@attribute TINN numeric");
				arffWriter.newLine();
			}
			if(params[54]){
				arffWriter.append("@attribute Fano_factor numeric");
				arffWriter.newLine();
			}

			if(params[55]){
				arffWriter.append("@attribute Allan_factor numeric");
				arffWriter.newLine();
			}
			/* Some stuff about the arrhytmia will be saved, too! */

			if(params[56]){
				arffWriter.append("@attribute CVRR numeric");
				arffWriter.newLine();
			}

			if(params[57]){
				// Declares six binary nominal columns with the values {0,1}. appendArffFile writes
				// all six flags, in this order, when it meets the Vbigeminy line, and the other
				// five lines match none of its branches.
				arffWriter.append("@attribute Vbigeminy_flag {0,1}");
				arffWriter.newLine();
				arffWriter.append("@attribute Vtrigeminy_flag {0,1}");
				arffWriter.newLine();

				arffWriter.append("@attribute Vtachycardia_flag {0,1}");
				arffWriter.newLine();

				arffWriter.append("@attribute Vflutter_flag {0,1}");
				arffWriter.newLine();

				arffWriter.append("@attribute PVC_flag {0,1}");
				arffWriter.newLine();

				arffWriter.append("@attribute PAC_flag {0,1}");
				arffWriter.newLine();
			}
			if(params[58]){
				arffWriter.append("@attribute Third_order_square_difference_sum numeric");
				arffWriter.newLine();
			}

			if(params[59]){
				// Declares per-letter columns for the 27 letters A to Z and AA. appendArffFile
				// writes the whole averageAlphabetEntropyPerLetter array on the A line, so that
				// array must be non-null and hold 27 values whenever this flag is set.
				arffWriter.append("@attribute A_average_entropy numeric");
				arffWriter.newLine();
				arffWriter.append("@attribute B_average_entropy numeric");
				arffWriter.newLine();
				arffWriter.append("@attribute C_average_entropy numeric");
				arffWriter.newLine();
				arffWriter.append("@attribute D_average_entropy numeric");
				arffWriter.newLine();
				arffWriter.append("@attribute E_average_entropy numeric");
				arffWriter.newLine();
				arffWriter.append("@attribute F_average_entropy numeric");
				arffWriter.newLine();
				arffWriter.append("@attribute G_average_entropy numeric");
				arffWriter.newLine();
				arffWriter.append("@attribute H_average_entropy numeric");
				arffWriter.newLine();
				arffWriter.append("@attribute I_average_entropy numeric");
				arffWriter.newLine();
				arffWriter.append("@attribute J_average_entropy numeric");
				arffWriter.newLine();
				arffWriter.append("@attribute K_average_entropy numeric");
				arffWriter.newLine();
				arffWriter.append("@attribute L_average_entropy numeric");
				arffWriter.newLine();
				arffWriter.append("@attribute M_average_entropy numeric");
				arffWriter.newLine();
				arffWriter.append("@attribute N_average_entropy numeric");
				arffWriter.newLine();
				arffWriter.append("@attribute O_average_entropy numeric");
				arffWriter.newLine();
				arffWriter.append("@attribute P_average_entropy numeric");
				arffWriter.newLine();
				arffWriter.append("@attribute Q_average_entropy numeric");
				arffWriter.newLine();
				arffWriter.append("@attribute R_average_entropy numeric");
				arffWriter.newLine();
				arffWriter.append("@attribute S_average_entropy numeric");
				arffWriter.newLine();
				arffWriter.append("@attribute T_average_entropy numeric");
				arffWriter.newLine();
				arffWriter.append("@attribute U_average_entropy numeric");
				arffWriter.newLine();
				arffWriter.append("@attribute V_average_entropy numeric");
				arffWriter.newLine();
				arffWriter.append("@attribute W_average_entropy numeric");
				arffWriter.newLine();
				arffWriter.append("@attribute X_average_entropy numeric");
				arffWriter.newLine();
				arffWriter.append("@attribute Y_average_entropy numeric");
				arffWriter.newLine();
				arffWriter.append("@attribute Z_average_entropy numeric");
				arffWriter.newLine();
				arffWriter.append("@attribute AA_average_entropy numeric");
				arffWriter.newLine();
			}
			if(params[60]){
				// Declares the same 27 letters for variance. They are filled from
				// varianceAlphabetEntropyPerLetter on the A line only, with the same non-null
				// requirement.
				arffWriter.append("@attribute A_entropy_variance numeric");
				arffWriter.newLine();
				arffWriter.append("@attribute B_entropy_variance numeric");
				arffWriter.newLine();
				arffWriter.append("@attribute C_entropy_variance numeric");
				arffWriter.newLine();
				arffWriter.append("@attribute D_entropy_variance numeric");
				arffWriter.newLine();
				arffWriter.append("@attribute E_entropy_variance numeric");
				arffWriter.newLine();
				arffWriter.append("@attribute F_entropy_variance numeric");
				arffWriter.newLine();
				arffWriter.append("@attribute G_entropy_variance numeric");
				arffWriter.newLine();
				arffWriter.append("@attribute H_entropy_variance numeric");
				arffWriter.newLine();
				arffWriter.append("@attribute I_entropy_variance numeric");
				arffWriter.newLine();
				arffWriter.append("@attribute J_entropy_variance numeric");
				arffWriter.newLine();
				arffWriter.append("@attribute K_entropy_variance numeric");
				arffWriter.newLine();
				arffWriter.append("@attribute L_entropy_variance numeric");
				arffWriter.newLine();
				arffWriter.append("@attribute M_entropy_variance numeric");
				arffWriter.newLine();
				arffWriter.append("@attribute N_entropy_variance numeric");
				arffWriter.newLine();
				arffWriter.append("@attribute O_entropy_variance numeric");
				arffWriter.newLine();
				arffWriter.append("@attribute P_entropy_variance numeric");
				arffWriter.newLine();
				arffWriter.append("@attribute Q_entropy_variance numeric");
				arffWriter.newLine();
				arffWriter.append("@attribute R_entropy_variance numeric");
				arffWriter.newLine();
				arffWriter.append("@attribute S_entropy_variance numeric");
				arffWriter.newLine();
				arffWriter.append("@attribute T_entropy_variance numeric");
				arffWriter.newLine();
				arffWriter.append("@attribute U_entropy_variance numeric");
				arffWriter.newLine();
				arffWriter.append("@attribute V_entropy_variance numeric");
				arffWriter.newLine();
				arffWriter.append("@attribute W_entropy_variance numeric");
				arffWriter.newLine();
				arffWriter.append("@attribute X_entropy_variance numeric");
				arffWriter.newLine();
				arffWriter.append("@attribute Y_entropy_variance numeric");
				arffWriter.newLine();
				arffWriter.append("@attribute Z_entropy_variance numeric");
				arffWriter.newLine();
				arffWriter.append("@attribute AA_entropy_variance numeric");
				arffWriter.newLine();
			}

			if(params[61]){
				// Declares the same 27 letters for the maximum. They are filled from
				// maximumAlphabetEntropyPerLetter on the A line only, with the same non-null
				// requirement.
				arffWriter.append("@attribute A_maximum_entropy numeric");
				arffWriter.newLine();
				arffWriter.append("@attribute B_maximum_entropy numeric");
				arffWriter.newLine();
				arffWriter.append("@attribute C_maximum_entropy numeric");
				arffWriter.newLine();
				arffWriter.append("@attribute D_maximum_entropy numeric");
				arffWriter.newLine();
				arffWriter.append("@attribute E_maximum_entropy numeric");
				arffWriter.newLine();
				arffWriter.append("@attribute F_maximum_entropy numeric");
				arffWriter.newLine();
				arffWriter.append("@attribute G_maximum_entropy numeric");
				arffWriter.newLine();
				arffWriter.append("@attribute H_maximum_entropy numeric");
				arffWriter.newLine();
				arffWriter.append("@attribute I_maximum_entropy numeric");
				arffWriter.newLine();
				arffWriter.append("@attribute J_maximum_entropy numeric");
				arffWriter.newLine();
				arffWriter.append("@attribute K_maximum_entropy numeric");
				arffWriter.newLine();
				arffWriter.append("@attribute L_maximum_entropy numeric");
				arffWriter.newLine();
				arffWriter.append("@attribute M_maximum_entropy numeric");
				arffWriter.newLine();
				arffWriter.append("@attribute N_maximum_entropy numeric");
				arffWriter.newLine();
				arffWriter.append("@attribute O_maximum_entropy numeric");
				arffWriter.newLine();
				arffWriter.append("@attribute P_maximum_entropy numeric");
				arffWriter.newLine();
				arffWriter.append("@attribute Q_maximum_entropy numeric");
				arffWriter.newLine();
				arffWriter.append("@attribute R_maximum_entropy numeric");
				arffWriter.newLine();
				arffWriter.append("@attribute S_maximum_entropy numeric");
				arffWriter.newLine();
				arffWriter.append("@attribute T_maximum_entropy numeric");
				arffWriter.newLine();
				arffWriter.append("@attribute U_maximum_entropy numeric");
				arffWriter.newLine();
				arffWriter.append("@attribute V_maximum_entropy numeric");
				arffWriter.newLine();
				arffWriter.append("@attribute W_maximum_entropy numeric");
				arffWriter.newLine();
				arffWriter.append("@attribute X_maximum_entropy numeric");
				arffWriter.newLine();
				arffWriter.append("@attribute Y_maximum_entropy numeric");
				arffWriter.newLine();
				arffWriter.append("@attribute Z_maximum_entropy numeric");
				arffWriter.newLine();
				arffWriter.append("@attribute AA_maximum_entropy numeric");
				arffWriter.newLine();
			}

			if(params[62]){
				// Indices 62 to 64 declare the three whole-alphabet summaries, each a single
				// numeric column written whatever its sign.
				arffWriter.append("@attribute AverageAlphabetEntropy numeric");
				arffWriter.newLine();
			}

			if(params[63]){
				arffWriter.append("@attribute AlphabetEntropyVariance numeric");
				arffWriter.newLine();
			}

			if(params[64]){
				arffWriter.append("@attribute MaximumAlphabetEntropy numeric");
				arffWriter.newLine();
			}

			if(params[65]){
				// Declares 27 nominal columns with the values yes and no. appendArffFile turns
				// each boolean of existsLetter into one of these two words on the A line.
				arffWriter.append("@attribute A_exists {yes, no}");
				arffWriter.newLine();
				arffWriter.append("@attribute B_exists {yes, no}");
				arffWriter.newLine();
				arffWriter.append("@attribute C_exists {yes, no}");
				arffWriter.newLine();
				arffWriter.append("@attribute D_exists {yes, no}");
				arffWriter.newLine();
				arffWriter.append("@attribute E_exists {yes, no}");
				arffWriter.newLine();
				arffWriter.append("@attribute F_exists {yes, no}");
				arffWriter.newLine();
				arffWriter.append("@attribute G_exists {yes, no}");
				arffWriter.newLine();
				arffWriter.append("@attribute H_exists {yes, no}");
				arffWriter.newLine();
				arffWriter.append("@attribute I_exists {yes, no}");
				arffWriter.newLine();
				arffWriter.append("@attribute J_exists {yes, no}");
				arffWriter.newLine();
				arffWriter.append("@attribute K_exists {yes, no}");
				arffWriter.newLine();
				arffWriter.append("@attribute L_exists {yes, no}");
				arffWriter.newLine();
				arffWriter.append("@attribute M_exists {yes, no}");
				arffWriter.newLine();
				arffWriter.append("@attribute N_exists {yes, no}");
				arffWriter.newLine();
				arffWriter.append("@attribute O_exists {yes, no}");
				arffWriter.newLine();
				arffWriter.append("@attribute P_exists {yes, no}");
				arffWriter.newLine();
				arffWriter.append("@attribute Q_exists {yes, no}");
				arffWriter.newLine();
				arffWriter.append("@attribute R_exists {yes, no}");
				arffWriter.newLine();
				arffWriter.append("@attribute S_exists {yes, no}");
				arffWriter.newLine();
				arffWriter.append("@attribute T_exists {yes, no}");
				arffWriter.newLine();
				arffWriter.append("@attribute U_exists {yes, no}");
				arffWriter.newLine();
				arffWriter.append("@attribute V_exists {yes, no}");
				arffWriter.newLine();
				arffWriter.append("@attribute W_exists {yes, no}");
				arffWriter.newLine();
				arffWriter.append("@attribute X_exists {yes, no}");
				arffWriter.newLine();
				arffWriter.append("@attribute Y_exists {yes, no}");
				arffWriter.newLine();
				arffWriter.append("@attribute Z_exists {yes, no}");
				arffWriter.newLine();
				arffWriter.append("@attribute AA_exists {yes, no}");
				arffWriter.newLine();
			}
			if(params[66]){
				// Declares 27 count columns, which appendArffFile fills from alphabetCount on the
				// A line.
				arffWriter.append("@attribute A_count numeric");
				arffWriter.newLine();
				arffWriter.append("@attribute B_count numeric");
				arffWriter.newLine();
				arffWriter.append("@attribute C_count numeric");
				arffWriter.newLine();
				arffWriter.append("@attribute D_count numeric");
				arffWriter.newLine();
				arffWriter.append("@attribute E_count numeric");
				arffWriter.newLine();
				arffWriter.append("@attribute F_count numeric");
				arffWriter.newLine();
				arffWriter.append("@attribute G_count numeric");
				arffWriter.newLine();
				arffWriter.append("@attribute H_count numeric");
				arffWriter.newLine();
				arffWriter.append("@attribute I_count numeric");
				arffWriter.newLine();
				arffWriter.append("@attribute J_count numeric");
				arffWriter.newLine();
				arffWriter.append("@attribute K_count numeric");
				arffWriter.newLine();
				arffWriter.append("@attribute L_count numeric");
				arffWriter.newLine();
				arffWriter.append("@attribute M_count numeric");
				arffWriter.newLine();
				arffWriter.append("@attribute N_count numeric");
				arffWriter.newLine();
				arffWriter.append("@attribute O_count numeric");
				arffWriter.newLine();
				arffWriter.append("@attribute P_count numeric");
				arffWriter.newLine();
				arffWriter.append("@attribute Q_count numeric");
				arffWriter.newLine();
				arffWriter.append("@attribute R_count numeric");
				arffWriter.newLine();
				arffWriter.append("@attribute S_count numeric");
				arffWriter.newLine();
				arffWriter.append("@attribute T_count numeric");
				arffWriter.newLine();
				arffWriter.append("@attribute U_count numeric");
				arffWriter.newLine();
				arffWriter.append("@attribute V_count numeric");
				arffWriter.newLine();
				arffWriter.append("@attribute W_count numeric");
				arffWriter.newLine();
				arffWriter.append("@attribute X_count numeric");
				arffWriter.newLine();
				arffWriter.append("@attribute Y_count numeric");
				arffWriter.newLine();
				arffWriter.append("@attribute Z_count numeric");
				arffWriter.newLine();
				arffWriter.append("@attribute AA_count numeric");
				arffWriter.newLine();
			}
			if(params[67]){
				// Declares 27 rate columns, which appendArffFile fills from alphabetRate on the A
				// line.
				arffWriter.append("@attribute A_rate numeric");
				arffWriter.newLine();
				arffWriter.append("@attribute B_rate numeric");
				arffWriter.newLine();
				arffWriter.append("@attribute C_rate numeric");
				arffWriter.newLine();
				arffWriter.append("@attribute D_rate numeric");
				arffWriter.newLine();
				arffWriter.append("@attribute E_rate numeric");
				arffWriter.newLine();
				arffWriter.append("@attribute F_rate numeric");
				arffWriter.newLine();
				arffWriter.append("@attribute G_rate numeric");
				arffWriter.newLine();
				arffWriter.append("@attribute H_rate numeric");
				arffWriter.newLine();
				arffWriter.append("@attribute I_rate numeric");
				arffWriter.newLine();
				arffWriter.append("@attribute J_rate numeric");
				arffWriter.newLine();
				arffWriter.append("@attribute K_rate numeric");
				arffWriter.newLine();
				arffWriter.append("@attribute L_rate numeric");
				arffWriter.newLine();
				arffWriter.append("@attribute M_rate numeric");
				arffWriter.newLine();
				arffWriter.append("@attribute N_rate numeric");
				arffWriter.newLine();
				arffWriter.append("@attribute O_rate numeric");
				arffWriter.newLine();
				arffWriter.append("@attribute P_rate numeric");
				arffWriter.newLine();
				arffWriter.append("@attribute Q_rate numeric");
				arffWriter.newLine();
				arffWriter.append("@attribute R_rate numeric");
				arffWriter.newLine();
				arffWriter.append("@attribute S_rate numeric");
				arffWriter.newLine();
				arffWriter.append("@attribute T_rate numeric");
				arffWriter.newLine();
				arffWriter.append("@attribute U_rate numeric");
				arffWriter.newLine();
				arffWriter.append("@attribute V_rate numeric");
				arffWriter.newLine();
				arffWriter.append("@attribute W_rate numeric");
				arffWriter.newLine();
				arffWriter.append("@attribute X_rate numeric");
				arffWriter.newLine();
				arffWriter.append("@attribute Y_rate numeric");
				arffWriter.newLine();
				arffWriter.append("@attribute Z_rate numeric");
				arffWriter.newLine();
				arffWriter.append("@attribute AA_rate numeric");
				arffWriter.newLine();
			}
			if(params[68]){
				// Declares six letter columns, each nominal over the same 27 values, then six
				// entropy columns. appendArffFile writes all of consecutiveAlphabetEntropyLetters
				// and then all of consecutiveAlphabetEntropyEntropies on the first letter line, so
				// both arrays need six entries. Each letter must be one of the 27 declared values
				// to be a valid nominal value.
				arffWriter.append("@attribute Alphabet_letter1 {A,B,C,D,E,F,G,H,I,J,K,L,M,N,O,P,Q,R,S,T,U,V,W,X,Y,Z,AA}");
				arffWriter.newLine();
				arffWriter.append("@attribute Alphabet_letter2 {A,B,C,D,E,F,G,H,I,J,K,L,M,N,O,P,Q,R,S,T,U,V,W,X,Y,Z,AA}");
				arffWriter.newLine();
				arffWriter.append("@attribute Alphabet_letter3 {A,B,C,D,E,F,G,H,I,J,K,L,M,N,O,P,Q,R,S,T,U,V,W,X,Y,Z,AA}");
				arffWriter.newLine();
				arffWriter.append("@attribute Alphabet_letter4 {A,B,C,D,E,F,G,H,I,J,K,L,M,N,O,P,Q,R,S,T,U,V,W,X,Y,Z,AA}");
				arffWriter.newLine();
				arffWriter.append("@attribute Alphabet_letter5 {A,B,C,D,E,F,G,H,I,J,K,L,M,N,O,P,Q,R,S,T,U,V,W,X,Y,Z,AA}");
				arffWriter.newLine();
				arffWriter.append("@attribute Alphabet_letter6 {A,B,C,D,E,F,G,H,I,J,K,L,M,N,O,P,Q,R,S,T,U,V,W,X,Y,Z,AA}");
				arffWriter.newLine();
				arffWriter.append("@attribute Alphabet_entropy1 numeric");
				arffWriter.newLine();
				arffWriter.append("@attribute Alphabet_entropy2 numeric");
				arffWriter.newLine();
				arffWriter.append("@attribute Alphabet_entropy3 numeric");
				arffWriter.newLine();
				arffWriter.append("@attribute Alphabet_entropy4 numeric");
				arffWriter.newLine();
				arffWriter.append("@attribute Alphabet_entropy5 numeric");
				arffWriter.newLine();
				arffWriter.append("@attribute Alphabet_entropy6 numeric");
				arffWriter.newLine();
			}
			if(params[69]){
				// Declares the mean and the standard deviation, which appendArffFile reads from
				// mai[0] and mai[1].
				arffWriter.append("@attribute Multiscale_asymmetry_index_mean numeric");
				arffWriter.newLine();
				arffWriter.append("@attribute Multiscale_asymmetry_index_stdev numeric");
				arffWriter.newLine();
			}
			if(params[70]){
				// Each Haar scale (3, 4, 8, 16, 32) has its own flag, from index 70 to 74, so any
				// subset can be declared.
				arffWriter.append("@attribute Haar_wavelet_scale_3 numeric");
				arffWriter.newLine();
			}
			if(params[71]){
				arffWriter.append("@attribute Haar_wavelet_scale_4 numeric");
				arffWriter.newLine();
			}

			if(params[72]){
				arffWriter.append("@attribute Haar_wavelet_scale_8 numeric");
				arffWriter.newLine();
			}
			if(params[73]){
				arffWriter.append("@attribute Haar_wavelet_scale_16 numeric");
				arffWriter.newLine();
			}
			if(params[74]){
				arffWriter.append("@attribute Haar_wavelet_scale_32 numeric");
				arffWriter.newLine();
			}
			if(params[75]){
				arffWriter.append("@attribute Autocorrelation_coefficient numeric");
				arffWriter.newLine();
			}
			if(params[76]){
				arffWriter.append("@attribute Lempel-Ziv_complexity numeric");
				arffWriter.newLine();
			}		
			if(params[77]){
				// Declares two columns that appendArffFile fills from ssApEn[0] and ssApEn[1].
				arffWriter.append("@attribute SeqSpectrumApEn0 numeric");
				arffWriter.newLine();
				arffWriter.append("@attribute SeqSpectrumApEn1 numeric");
				arffWriter.newLine();
			}
			if(params[78]){
				// Declares five lag blocks under one flag, written block by block: all REC lags,
				// then all LMean lags, and so on. Two lags {1, 2} therefore give ten columns
				// ordered REC_1, REC_2, LMean_1, LMean_2 and onward. appendArffFile mirrors this
				// by writing each whole indices array on the first line of its block.
				if(indicesLag != null){

					for(int i = 0; i < indicesLag.length; i++){
						arffWriter.append("@attribute Recurrence_REC_lag_" + indicesLag[i] + " numeric");
						arffWriter.newLine();	
					}
					for(int i = 0; i < indicesLag.length; i++){
						arffWriter.append("@attribute Recurrence_LMean_lag_" + indicesLag[i] + " numeric");
						arffWriter.newLine();
					}
					for(int i = 0; i < indicesLag.length; i++){
						arffWriter.append("@attribute Recurrence_DET_lag_" + indicesLag[i] + " numeric");
						arffWriter.newLine();	
					}
					for(int i = 0; i < indicesLag.length; i++){
						arffWriter.append("@attribute Recurrence_ShEn_lag_" + indicesLag[i] + " numeric");
						arffWriter.newLine();	
					}
					for(int i = 0; i < indicesLag.length; i++){
						arffWriter.append("@attribute Recurrence_Lam_lag_" + indicesLag[i] + " numeric");
						arffWriter.newLine();	
					}
				}else{
					System.err.print("Lags should be specified when creating nonlinear attributes in .arff file.");
					throw new Exception("Lags should be specified when creating nonlinear attributes in .arff file.");
				}
			}
			// This flag is negated: the class attribute is written when params[79] is false and
			// left out when it is true. When present it is the last attribute, and appendArffFile
			// fills it with data.signalType.
			if(!params[79]){
				arffWriter.append("@attribute signal_type { Normal, PAC, PVC, Compensated_couplet, Decompensated_couplet, PVC_and_PAC, Fusion, Ventricular_ectopy, LBBB, RBBB, Ventricular_flutter, Atrial_flutter, Ventricular_tachycardia, Atrial_fibrillation, Wandering_atrial_pacemaker, Supraventricular_tachyarrhythmia, 2nd_degree_block, Junction_rhythm, Ventricular_bigeminy, Ventricular_trigeminy, Atrial_bigeminy, Atrial_trigeminy, Paced_rhythm, Sinus_bradycardia, Preexcitation_WPW, Idioventricular_rhythm, Sinus_pause, Arrhythmia, Congestive_heart_failure}");
				arffWriter.newLine();
			}

			// @data closes the header. appendArffFile stops reading at the line equal to this
			// exact text, so it must stay unchanged on its own line.
			arffWriter.append("@data");
			arffWriter.newLine();
		}catch(Exception exc){
			// This message replaces any exception raised in the try, including the missing-lag
			// one. The stderr print before each lag throw is the only place the specific reason
			// appears.
			throw new Exception("Unable to append data to the file." );
		}finally{
			// Closing flushes the buffered header to disk. It runs after success and after a
			// failure in the second try, but not when opening failed, because that path throws
			// before the second try starts.
			arffWriter.close();
		}
	}

	public static final void appendArffFile(String filePath, ExtractionResults data) throws Exception{
		// Holds the current header line, which the loop condition reassigns on each pass.
		String dane = "";
		// Accumulates the row. Every value appended below ends with ', ', and the trim after the
		// loop relies on that.
		StringBuilder datan = new StringBuilder();
		BufferedReader arffReader;
		try{
			// The reader is opened first and closed in finally before the writer is opened, so the
			// file is never open for reading and appending at the same time.
			arffReader = new BufferedReader(new FileReader(filePath));
		}catch(FileNotFoundException fnfe){
			throw new Exception("File not found. We are sorry for the inconvenience."); 
		}
		/* Skip the header lines that precede the attributes */
		arffReader.readLine();																					// % ARFF file
		arffReader.readLine();																																																// @relation ...

		// Block flags. Multi-line blocks are matched with contains, so every line of a block
		// enters the same branch; the first line writes the whole array and sets the flag, and the
		// remaining lines write nothing. With readApEn, for example, the _0_1 line writes all of
		// resApEn and the _0_15, _0_2 and _0_25 lines pass. A flag stays false while its array is
		// null, so the warning then repeats for each line of the block.
		boolean readSFI = false;
		boolean readCTM = false;
		boolean readCD = false;
		boolean readApEn = false;
		boolean readFApEn = false;
		boolean readSampEn = false;
		boolean readMSE = false;
		boolean readASTA = false;
		// The five recurrence flags are separate because the header writes the five recurrence
		// blocks one after another, each with its own name prefix.
		boolean readRecREC = false;
		boolean readRecLMean = false;
		boolean readRecDET = false;
		boolean readRecShEn = false;
		boolean readRecLam = false;


		try{
			// Reads until a line equals @data exactly, so even a difference in spacing does not
			// end the loop. If the file ends first, readLine returns null and calling equals on it
			// throws a NullPointerException, which is not an IOException and so passes the handler
			// below.
			while(!(dane = arffReader.readLine()).equals("@data")){
				// Header lines that match no branch add nothing to the row, for example a later
				// line of a block whose values were all written with its first line.
				if(dane.equals("@attribute record_name string")){
					/* The name of the record goes directly in */
					if(data.recordName != null){
						// The name is written as plain text followed by the separator. A null name
						// only prints a warning.
						datan.append(data.recordName + ", ");
					}else{
						System.err.print("No name of the record?");
					}
				}else if(dane.equals("@attribute Start_time numeric")){
					// Only non-negative start times are written; a negative one prints a warning
					// instead.
					if(data.startTime >= 0){
						datan.append(Double.toString(data.startTime) + ", ");
					}else{
						System.err.print("start time < 0 ??");
					}
				}else if(dane.equals("@attribute Segment_length_in_seconds numeric")){
					if(data.timeSegment >= 0){
						datan.append(Double.toString(data.timeSegment) + ", ");
					}else{
						System.err.print("end time < 0 ??");
					}
				}else if(dane.equals("@attribute Start_point numeric")){
					if(data.start >= 0){
						datan.append(Integer.toString(data.start) + ", ");
					}else{
						System.err.print("start point < 0 ??");
					}
				}else if(dane.equals("@attribute Segment_length_in_points numeric")){
					// The count must be strictly positive, unlike the two start fields above,
					// where zero is accepted.
					if(data.count > 0){
						datan.append(Integer.toString(data.count) + ", ");
					}else{
						System.err.print("count <= 0 ??");
					}
				}else if(dane.equals("@attribute Attractor_dimension numeric")){
					// The dimension and the three m factors below are written only when greater
					// than zero.
					if(data.dimension > 0){
						datan.append(Integer.toString(data.dimension) + ", ");
					}else{
						System.err.print("dimension = 0 ??");
					}
				}else if(dane.equals("@attribute Factor_m_approximate_entropy numeric")){
					if(data.mAp > 0){
						datan.append(Integer.toString(data.mAp) + ", ");
					}else{
						System.err.print("m factor approximate entropy <= 0 ??");
					}
				}else if(dane.equals("@attribute Factor_m_sample_entropy numeric")){
					if(data.mSamp > 0){
						datan.append(Integer.toString(data.mSamp) + ", ");
					}else{
						System.err.print("m factor sample entropy <= 0 ??");
					}
				}else if(dane.equals("@attribute Factor_m_fuzzy_approximate_entropy numeric")){
					if(data.mFAp > 0){
						datan.append(Integer.toString(data.mFAp) + ", ");
					}else{
						System.err.print("m factor fuzzy approximate entropy <= 0 ??");
					}
				}else if(dane.contains("@attribute Spatial_filling_index_lag")){
					if(!readSFI){

						if(data.sfindices != null){

							for(int i = 0; i < data.sfindices.length; i++){
								datan.append(Double.toString(data.sfindices[i]) + ", ");
							}
							readSFI = true;
						}else{
							System.err.print("spatial filling indices do not exist??");
						}
					}
				}else if(dane.equals("@attribute Standard_deviation_ratio numeric")){
					// The value is written in both branches. The sign test only adds a warning,
					// and here it also fires for zero.
					if(data.sdr <= 0){
						datan.append(Double.toString(data.sdr) + ", ");
						System.err.print("standard deviation ratio SD1/SD2 <= 0 ??");
					}else{
						datan.append(Double.toString(data.sdr) + ", ");
					}
				}else if(dane.equals("@attribute Cardiac_sympathetic_index numeric")){

					// Written with no check at all, as is the vagal index below.
					datan.append(Double.toString(data.csi) + ", ");

				}else if(dane.equals("@attribute Cardiac_vagal_index numeric")){
					datan.append(Double.toString(data.cvi) + ", ");
				}else if(dane.contains("@attribute Correlation_dimension_D2_lag_")){
					if(!readCD){
						if(data.cdindices != null){
							for(int i = 0; i < data.cdindices.length; i++){
								datan.append(Double.toString(data.cdindices[i]) + ", ");
							}
							readCD = true;
						}else{
							System.err.print("corelation dimension indices do not exist??");
						}
					}
				}else if(dane.contains("@attribute Central_tendency_measure_lag_")){
					if(!readCTM){
						if(data.ctmindices != null){
							for(int i = 0; i < data.ctmindices.length; i++){
								datan.append(Double.toString(data.ctmindices[i]) + ", ");
							}
							readCTM = true;
						}else{
							System.err.print("central tendency indices do not exist??");
						}
					}
				}else if(dane.contains("@attribute Approximate_entropy")){
					if(!readApEn){
						if(data.resApEn != null){
							for(int i = 0; i < data.resApEn.length; i++){
								datan.append(Double.toString(data.resApEn[i]) + ", ");
							}
							readApEn = true;
						}else{
							System.err.print("You cannot save the approximate entropies if there was no approximate entropy extraction");
						}
					}
				}else if(dane.equals("@attribute Maximum_approximate_entropy numeric")){
					// Unlike most branches, a null max array still fills the column:
					// Double.toString(0) widens 0 to a double and appends "0.0", then warns.
					if(data.maxApEn != null){
						datan.append(Double.toString(data.maxApEn[0]) + ", ");	
					}else{
						datan.append(Double.toString(0) + ", ");
						System.err.print("There was no extraction of maximum approximate entropy");
					}

				}else if(dane.contains("@attribute Sample_entropy")){

					if(!readSampEn){
						if(data.resSampEn != null){
							for(int i = 0; i < data.resSampEn.length; i++){
								datan.append(Double.toString(data.resSampEn[i]) + ", ");
							}
							readSampEn = true;
						}else{
							System.err.print("You cannot save the sample entropies if there was no sample entropy extraction");
						}
					}
				}else if(dane.equals("@attribute Maximum_sample_entropy numeric")){
					// Writes element 0 of maxSampEn, or "0.0" with a warning when the array is
					// null.
					if(data.maxSampEn != null){	
						datan.append(Double.toString(data.maxSampEn[0]) + ", ");	
					}else{
						datan.append(Double.toString(0) + ", ");
						System.err.print("There was no extraction of maximum sample entropy");
					}
				}else if(dane.contains("@attribute Fuzzy_approximate_entropy")){
					if(!readFApEn){
						if(data.resFApEn != null){
							for(int i = 0; i < data.resFApEn.length; i++){
								datan.append(Double.toString(data.resFApEn[i]) + ", ");
							}
							readFApEn = true;
						}else{
							System.err.print("You cannot save the fuzzy approximate entropies if there was no approximate entropy extraction");
						}
					}
				}else if(dane.equals("@attribute Maximum_fuzzy_approximate_entropy numeric")){
					// Writes element 0 of maxFApEn, or "0.0" with a warning when the array is
					// null.
					if(data.maxFApEn != null){
						datan.append(Double.toString(data.maxFApEn[0]) + ", ");	
					}else{
						datan.append(Double.toString(0) + ", ");
						System.err.print("There was no extraction of maximum fuzzy approximate entropy");
					}

				}else if(dane.equals("@attribute Carnap_entropy numeric")){
					// Written either way; a negative Carnap entropy only adds a warning.
					if(data.cnp < 0){
						datan.append(Double.toString(data.cnp) + ", ");
						System.err.print("Carnap entropy < 0 ??");
					}else{
						datan.append(Double.toString(data.cnp) + ", ");
					}
				}else if(dane.equals("@attribute Simple_sta_minus_minus_quadrant numeric")){
					// Writes the whole sta array on the minus-minus line. This branch has no flag
					// because it is matched by equality and runs once.
					if(data.sta != null){
						for(int i = 0; i < data.sta.length; i++){
							datan.append(Double.toString(data.sta[i]) + ", ");
						}
					}else{
						System.err.print("You cannot save the simple sequential trend analysis if there was no extraction");
					}


				}else if(dane.equals("@attribute Advanced_sta_f1 numeric")){
					// Writes the whole asta array on the f1 line. The flag has no effect here
					// because only one line is equal to the tested string.
					if(!readASTA){
						if(data.asta != null){
							for(int i = 0; i < data.asta.length; i++){
								datan.append(Double.toString(data.asta[i]) + ", ");
							}
							readASTA = true;
						}else{
							System.err.print("You cannot save the advanced sequential trend analysis if there was no extraction");
						}
					}
				}else if(dane.contains("@attribute Multiscale_sample_entropy")){
					if(!readMSE){
						if(data.multiSE != null){
							for(int i = 0; i < data.multiSE.length; i++){
								datan.append(Double.toString(data.multiSE[i]) + ", ");
							}
							readMSE = true;
						}else{

							System.err.print("You cannot save the multiscale sample entropies if there was no multiscale sample entropy extraction");
						}
					}
				}else if(dane.equals("@attribute Carnap_entropy_measure_scale_1 numeric")){
					// Matched by equality on the scale_1 line only, so the whole multiCE array is
					// written once without a flag; the scale_2 and later lines match no branch.
					if(data.multiCE != null){
						for(int i = 0; i < data.multiCE.length; i++){
							datan.append(Double.toString(data.multiCE[i]) + ", ");
						}
					}else{
						System.err.print("You cannot save the multiscale carnap entropies if there was no multiscale carnap entropy extraction");
					}
				}else if(dane.equals("@attribute Shannon_entropy numeric")){
					// The three entropies from here to Correlation_entropy are written whatever
					// their sign, with a warning when negative.
					if(data.shen < 0){
						datan.append(Double.toString(data.shen) + ", ");
						System.err.print("Shannon entropy < 0 ??");
					}else{
						datan.append(Double.toString(data.shen) + ", ");
					}
				}else if(dane.equals("@attribute Corrected_conditional_Shannon_entropy numeric")){
					if(data.ccs < 0){
						datan.append(Double.toString(data.ccs) + ", ");
						System.err.print("corrected conditional Shannon entropy < 0 ??");
					}else{
						datan.append(Double.toString(data.ccs) + ", ");
					}
				}else if(dane.equals("@attribute Correlation_entropy numeric")){
					if(data.cren < 0){
						datan.append(Double.toString(data.cren) + ", ");
						System.err.print("correlation entropy < 0 ??");
					}else{
						datan.append(Double.toString(data.cren) + ", ");
					}
				}else if(dane.equals("@attribute Renyi_entropy numeric")){
					// This value and those in the branches down to Hurst_exp are written
					// unchecked. The one exception is Higuchi_FD, which also warns when negative.
					datan.append(Double.toString(data.ren) + ", ");
				}else if(dane.equals("@attribute Ultra_low_frequency_PSD numeric")){
					datan.append(Double.toString(data.ulf) + ", ");
				}else if(dane.equals("@attribute Very_low_frequency_PSD numeric")){
					datan.append(Double.toString(data.vlf) + ", ");
				}else if(dane.equals("@attribute Low_frequency_PSD numeric")){
					datan.append(Double.toString(data.lf) + ", ");
				}else if(dane.equals("@attribute High_frequency_PSD numeric")){
					datan.append(Double.toString(data.hf) + ", ");
				}else if(dane.equals("@attribute Low_high_frequency_PSD_ratio numeric")){
					datan.append(Double.toString(data.lhf) + ", ");
				}else if(dane.equals("@attribute Total_PSD numeric")){
					datan.append(Double.toString(data.tPSD) + ", ");
				}else if(dane.equals("@attribute Spectral_entropy numeric")){
					datan.append(Double.toString(data.sce) + ", ");
				}else if(dane.equals("@attribute Largest_Lyapunov_exponent numeric")){
					datan.append(Double.toString(data.lle) + ", ");
				}else if(dane.equals("@attribute Detrended_fluctuation_analysis_alpha_short numeric")){
					datan.append(Double.toString(data.dfaS) + ", ");
				}else if(dane.equals("@attribute Detrended_fluctuation_analysis_alpha_long numeric")){
					datan.append(Double.toString(data.dfaL) + ", ");
				}else if(dane.equals("@attribute Higuchi_FD numeric")){
					if(data.higuchiFD < 0){
						datan.append(Double.toString(data.higuchiFD) + ", ");
						System.err.print("HiguchiFD < 0 ??");
					}else{
						datan.append(Double.toString(data.higuchiFD) + ", ");
					}
				}else if(dane.equals("@attribute Hurst_exp numeric")){
					datan.append(Double.toString(data.hurstExp) + ", ");
				}else if(dane.equals("@attribute Mean numeric")){
					// From Mean through TINN, each value is written whatever its sign, with a
					// warning when it is negative.
					if(data.mean < 0){
						datan.append(Double.toString(data.mean) + ", ");
						System.err.print("mean < 0 ??");
					}else{
						datan.append(Double.toString(data.mean) + ", ");
					}
				}else if(dane.equals("@attribute SDNN numeric")){
					if(data.sdn < 0){
						datan.append(Double.toString(data.sdn) + ", ");
						System.err.print("SDNN < 0 ??");
					}else{

						datan.append(Double.toString(data.sdn) + ", ");
					}

				}else if(dane.equals("@attribute SDSD numeric")){
					if(data.sdsd < 0){
						datan.append(Double.toString(data.sdsd) + ", ");
						System.err.print("SDSD < 0 ??");
					}else{

						datan.append(Double.toString(data.sdsd) + ", ");
					}
				}else if(dane.equals("@attribute SDANN numeric")){
					if(data.sdann < 0){
						datan.append(Double.toString(data.sdann) + ", ");
						System.err.print("SDANN < 0 ??");
					}else{

						datan.append(Double.toString(data.sdann) + ", ");
					}

				}else if(dane.equals("@attribute RMSSD numeric")){

					if(data.rms < 0){
						datan.append(Double.toString(data.rms) + ", ");
						System.err.print("RMSSD < 0 ??");
					}else{

						datan.append(Double.toString(data.rms) + ", ");
					}
				}else if(dane.equals("@attribute pNN5 numeric")){
					if(data.p5 < 0){
						datan.append(Double.toString(data.p5) + ", ");
						System.err.print("pNN5 < 0 ??");
					}else{

						datan.append(Double.toString(data.p5) + ", ");
					}
				}else if(dane.equals("@attribute pNN10 numeric")){
					if(data.p10 < 0){
						datan.append(Double.toString(data.p10) + ", ");
						System.err.print("pNN10 < 0 ??");
					}else{

						datan.append(Double.toString(data.p10) + ", ");
					}
				}else if(dane.equals("@attribute pNN15 numeric")){
					if(data.p15 < 0){
						datan.append(Double.toString(data.p15) + ", ");
						System.err.print("pNN15 < 0 ??");
					}else{

						datan.append(Double.toString(data.p15) + ", ");
					}
				}else if(dane.equals("@attribute pNN20 numeric")){
					if(data.p20 < 0){
						datan.append(Double.toString(data.p20) + ", ");
						System.err.print("pNN20 < 0 ??");
					}else{

						datan.append(Double.toString(data.p20) + ", ");
					}
				}else if(dane.equals("@attribute pNN30 numeric")){
					if(data.p30 < 0){
						datan.append(Double.toString(data.p30) + ", ");
						System.err.print("pNN30 < 0 ??");
					}else{

						datan.append(Double.toString(data.p30) + ", ");
					}
				}else if(dane.equals("@attribute pNN40 numeric")){
					if(data.p40 < 0){
						datan.append(Double.toString(data.p40) + ", ");
						System.err.print("pNN40 < 0 ??");
					}else{

						datan.append(Double.toString(data.p40) + ", ");
					}
				}else if(dane.equals("@attribute pNN50 numeric")){
					if(data.p50 < 0){
						datan.append(Double.toString(data.p50) + ", ");
						System.err.print("pNN50 < 0 ??");
					}else{

						datan.append(Double.toString(data.p50) + ", ");
					}
				}else if(dane.equals("@attribute HRV_triangular_index numeric")){
					if(data.hti < 0){
						datan.append(Double.toString(data.hti) + ", ");
						System.err.print("HRV triangular index < 0 ??");
					}else{
						datan.append(Double.toString(data.hti) + ", ");
					}
				}else if(dane.equals("@attribute TINN numeric")){
					if(data.tin < 0){
						datan.append(Double.toString(data.tin) + ", ");
						System.err.print("TINN < 0 ??");
					}else{

						datan.append(Double.toString(data.tin) + ", ");
					}
				}else if(dane.equals("@attribute Fano_factor numeric")){
					// This value and the next two are written unchecked.
					datan.append(Double.toString(data.fn) + ", ");
				}else if(dane.equals("@attribute Allan_factor numeric")){
					datan.append(Double.toString(data.al) + ", ");
				}else if(dane.equals("@attribute CVRR numeric")){
					datan.append(Double.toString(data.cvrr) + ", ");
				}else if(dane.equals("@attribute Vbigeminy_flag {0,1}")){

					// The six arrhythmia flags are written together, as 1 for true and 0 for
					// false, in the same order as the six {0,1} columns in the header.
					if(data.vbig) datan.append("1, ");
					else datan.append("0, ");

					if(data.vtri) datan.append("1, ");
					else datan.append("0, ");

					if(data.vtachy) datan.append("1, ");
					else datan.append("0, ");

					if(data.vflutter) datan.append("1, ");
					else datan.append("0, ");

					if(data.pvc) datan.append("1, ");
					else datan.append("0, ");

					if(data.pac) datan.append("1, ");
					else datan.append("0, ");

				}else if(dane.equals("@attribute Third_order_square_difference_sum numeric")){
					// Unlike the neighbouring branches, a negative sum is not written; only the
					// warning is printed.
					if(data.todsum < 0){
						System.err.print("Third order square difference sum < 0 ??");
					}else{
						datan.append(data.todsum + ", ");
					}
				} else if(dane.equals("@attribute A_average_entropy numeric")){

					// Writes every element of the per-letter array on the A line. There is no null
					// check, so the array must exist whenever the header declares these columns.
					for(int i = 0; i < data.averageAlphabetEntropyPerLetter.length; i++){
						datan.append(Double.toString(data.averageAlphabetEntropyPerLetter[i]) + ", ");
					}
				}else if(dane.equals("@attribute A_entropy_variance numeric")){

					for(int i = 0; i < data.varianceAlphabetEntropyPerLetter.length; i++){
						datan.append(Double.toString(data.varianceAlphabetEntropyPerLetter[i]) + ", ");
					}
				}else if(dane.equals("@attribute A_maximum_entropy numeric")){
					for(int i = 0; i < data.maximumAlphabetEntropyPerLetter.length; i++){
						datan.append(Double.toString(data.maximumAlphabetEntropyPerLetter[i]) + ", ");
					}
				}else if(dane.equals("@attribute AverageAlphabetEntropy numeric")){
					// The three alphabet summaries are written whatever their sign. Their warnings
					// start with a newline and name the record, unlike the bare warnings above.
					if(data.averageAlphabetEntropy < 0){
						datan.append(Double.toString(data.averageAlphabetEntropy) + ", ");
						System.err.print("\nWarning-> rec: " + data.recordName + ": Average alphabet entropy < 0 ??");
					}else{
						datan.append(Double.toString(data.averageAlphabetEntropy) + ", ");
					}

				}else if(dane.equals("@attribute AlphabetEntropyVariance numeric")){
					if(data.varianceAlphabetEntropy < 0){
						datan.append(Double.toString(data.varianceAlphabetEntropy) + ", ");
						System.err.print("\nWarning-> rec: " + data.recordName + ": Alphabet variance < 0 ??");
					}else{
						datan.append(Double.toString(data.varianceAlphabetEntropy) + ", ");
					}	
				}else if(dane.equals("@attribute MaximumAlphabetEntropy numeric")){
					if(data.maximumAlphabetEntropy < 0){
						datan.append(Double.toString(data.maximumAlphabetEntropy) + ", ");
						System.err.print("\nWarning-> rec: " + data.recordName + ": Maximum alphabet entropy < 0 ??");
					}else{
						datan.append(Double.toString(data.maximumAlphabetEntropy) + ", ");
					}
				}else if(dane.equals("@attribute A_exists {yes, no}")){
					// Each boolean becomes yes or no, matching the {yes, no} nominal values in the
					// header.
					if(data.existsLetter != null){
						for(int i = 0; i < data.existsLetter.length; i++){
							if(data.existsLetter[i]){
								datan.append("yes, ");
							}else{
								datan.append("no, ");
							}
						}
					}else{
						System.err.print("\nWarning-> rec: " + data.recordName + ": Existing letters not included in calculation??");
					}
				}else if(dane.equals("@attribute A_count numeric")){
					// Writes 27 counts through Double.toString, so whole counts appear with a
					// trailing .0, for example 3 becomes "3.0".
					if(data.alphabetCount != null){
						for(int i = 0; i < data.alphabetCount.length; i++){
							datan.append(Double.toString(data.alphabetCount[i]) + ", ");
						}
					}else{
						System.err.print("\nWarning-> rec: " + data.recordName + ": Alphabet count not included in calculation??");
					}
				}else if(dane.equals("@attribute A_rate numeric")){
					// Writes each element of alphabetRate through Double.toString on the A_rate
					// line; a null array only prints a warning.
					if(data.alphabetRate != null){
						for(int i = 0; i < data.alphabetRate.length; i++){
							datan.append(Double.toString(data.alphabetRate[i]) + ", ");
						}
					}else{
						System.err.print("\nWarning-> rec: " + data.recordName + ": Alphabet rate not included in calculation??");
					}
				}else if(dane.contains("@attribute Alphabet_letter1 {")){
					// The six letters, then the six entropies, as the header declares them.
					if(data.consecutiveAlphabetEntropyLetters != null){
						// Letters are appended by string concatenation, so each element's text
						// becomes the nominal value, and a null element would appear as the word
						// null.
						for(int i = 0; i < data.consecutiveAlphabetEntropyLetters.length; i++){
							datan.append(data.consecutiveAlphabetEntropyLetters[i] + ", ");
						}
						// This loop runs over the entropies array's own length and is guarded only
						// by the letters null check, so the entropies array must be non-null
						// whenever the letters array is.
						for(int i = 0; i < data.consecutiveAlphabetEntropyEntropies.length; i++){
							datan.append(data.consecutiveAlphabetEntropyEntropies[i] + ", ");
						}
					}else{
						System.err.print("\nWarning-> rec: " +data.recordName +": Alphabet letter not determined?");
					}
				}else if(dane.equals("@attribute Multiscale_asymmetry_index_mean numeric")){
					if(data.mai != null){
						// mai must hold the mean at index 0 and the standard deviation at index 1.
						datan.append(Double.toString(data.mai[0]) + ", ");
					}else{
						System.err.print("\nWarning-> rec: " + data.recordName + ": Multiscale asymmetry index mean not calculated?");
					}
				}else if(dane.equals("@attribute Multiscale_asymmetry_index_stdev numeric")){
					if(data.mai != null){
						datan.append(Double.toString(data.mai[1]) + ", ");
					}else{
						System.err.print("\nWarning-> rec: " + data.recordName + ": Multiscale asymmetry index standard deviation not calculated?");
					}
				}else if(dane.equals("@attribute Haar_wavelet_scale_3 numeric")){
					// The Haar values are written only when non-negative; zero counts as valid.
					if(data.hw3 >= 0){
						datan.append(Double.toString(data.hw3) + ", ");
					}else{
						System.err.print("Haarwavelet scale 3 < 0 ??");
					}
				}else if(dane.equals("@attribute Haar_wavelet_scale_4 numeric")){
					if(data.hw4 >= 0){
						datan.append(Double.toString(data.hw4) + ", ");
					}else{
						System.err.print("Haarwavelet scale 4 < 0 ??");
					}
				}else if(dane.equals("@attribute Haar_wavelet_scale_8 numeric")){
					if(data.hw8 >= 0){
						datan.append(Double.toString(data.hw8) + ", ");
					}else{
						System.err.print("Haarwavelet scale 8 < 0 ??");
					}
				}else if(dane.equals("@attribute Haar_wavelet_scale_16 numeric")){
					if(data.hw16 >= 0){
						datan.append(Double.toString(data.hw16) + ", ");
					}else{
						System.err.print("Haarwavelet scale 16 < 0 ??");
					}
				}else if(dane.equals("@attribute Haar_wavelet_scale_32 numeric")){
					if(data.hw32 >= 0){
						datan.append(Double.toString(data.hw32) + ", ");
					}else{
						System.err.print("Haarwavelet scale 32 < 0 ??");
					}
				}else if(dane.equals("@attribute Autocorrelation_coefficient numeric")){
					// Written unchecked. The Lempel-Ziv value below is written only when
					// non-negative.
					datan.append(Double.toString(data.acc) + ", ");
				}else if(dane.equals("@attribute Lempel-Ziv_complexity numeric")){
					if(data.lzc >= 0){
						datan.append(Double.toString(data.lzc) + ", ");
					}else{
						System.err.print("Lempel-Ziv complexity < 0 ??");
					}				
				}else if(dane.equals("@attribute SeqSpectrumApEn0 numeric")){
					// ssApEn is read without a null check, and indices 0 and 1 map to the two
					// SeqSpectrumApEn columns.
					datan.append(Double.toString(data.ssApEn[0]) + ", ");
				}else if(dane.equals("@attribute SeqSpectrumApEn1 numeric")){
					datan.append(Double.toString(data.ssApEn[1]) + ", ");
				}else if(dane.contains("@attribute Recurrence_REC_lag_")){
					// Each of the five recurrence branches writes its whole array on the first
					// line of its own block and then sets its flag. The blocks are matched by
					// distinct prefixes, so they do not interfere.
					if(!readRecREC){

						if(data.recRECIndices != null){

							for(int i = 0; i < data.recRECIndices.length; i++){
								datan.append(Double.toString(data.recRECIndices[i]) + ", ");
							}
							readRecREC = true;
						}else{
							System.err.print("Recurrence plot REC indices do not exist??");
						}
					}
				}else if(dane.contains("@attribute Recurrence_LMean_lag_")){
					if(!readRecLMean){

						if(data.recLMeanIndices != null){

							for(int i = 0; i < data.recLMeanIndices.length; i++){
								datan.append(Double.toString(data.recLMeanIndices[i]) + ", ");
							}
							readRecLMean = true;
						}else{
							System.err.print("Recurrence plot LMean indices do not exist??");
						}
					}
				}else if(dane.contains("@attribute Recurrence_DET_lag_")){
					if(!readRecDET){

						if(data.recDETIndices != null){

							for(int i = 0; i < data.recDETIndices.length; i++){
								datan.append(Double.toString(data.recDETIndices[i]) + ", ");
							}
							readRecDET = true;
						}else{
							System.err.print("Recurrence plot DET indices do not exist??");
						}
					}
				}else if(dane.contains("@attribute Recurrence_ShEn_lag_")){
					if(!readRecShEn){

						if(data.recShEnIndices != null){

							for(int i = 0; i < data.recShEnIndices.length; i++){
								datan.append(Double.toString(data.recShEnIndices[i]) + ", ");
							}
							readRecShEn = true;
						}else{
							System.err.print("Recurrence plot ShEn indices do not exist??");
						}
					}
				}else if(dane.contains("@attribute Recurrence_Lam_lag_")){
					if(!readRecLam){

						if(data.recLamIndices != null){

							for(int i = 0; i < data.recLamIndices.length; i++){
								datan.append(Double.toString(data.recLamIndices[i]) + ", ");
							}
							readRecLam = true;
						}else{
							System.err.print("Recurrence plot laminarity indices do not exist??");
						}
					}
				}else if(dane.contains("@attribute signal_type")){
					// Matched with contains because the header line carries the full value list.
					// signalType must be one of those listed values for the row to be valid ARFF.
					datan.append(data.signalType + ", ");
				}


			}
			/* Drop the separator after the last value */
			datan = new StringBuilder(datan.substring(0, datan.lastIndexOf(",")));
		}catch(IOException e){
			// Only IOException is translated here. Runtime exceptions from the branches leave the
			// method unchanged, including the StringIndexOutOfBoundsException that the trim throws
			// when no value was appended (lastIndexOf gives -1). finally still closes the reader.
			throw new Exception("Unable to append data to the file.");
		}finally{
			arffReader.close();
		}

		/* Now the data will actually be appended to the arff file */
		BufferedWriter arffWriter;
		try{
			// The true flag opens the file in append mode, so the row goes after @data and after
			// any rows from earlier calls, and the header is left as it is.
			arffWriter = new BufferedWriter(new FileWriter(filePath, true));
		}catch(FileNotFoundException fnfe){
			throw new Exception("File not found. We are sorry for the inconvenience."); 
		}

		// Writes the trimmed builder: collected text "rec1, 0.5, Normal, " has its last comma cut
		// off at lastIndexOf, giving "rec1, 0.5, Normal".
		arffWriter.append(datan.toString());
		arffWriter.newLine();
		// One append and one newLine, so each call adds exactly one line to the file.
		arffWriter.flush();
		arffWriter.close();
	}

	/**
	 * Writes one beat-level row to a writer that the caller opened and keeps open: the record
	 * name, then columns chosen by the flags, then the signal type. alpha2 is checked before
	 * alpha3, and alpha3 before m, so when several are true the first one wins; when none is true,
	 * one letter and its entropy are written. The method neither flushes nor closes arffWriter, so
	 * the caller must close it to get the rows onto disk.
	 */
	public static final void appendArffFileBeatByBeat(BufferedWriter arffWriter, ExtractionResults data, boolean alpha2, boolean alpha3, boolean m) throws Exception{
		StringBuilder datan = new StringBuilder();
		try{
			/* Appends attribute record_name string */
			datan.append(data.recordName + ", ");
			// Default mode, used only when all three flags are false: a single letter followed by
			// its entropy.
			if(!alpha2 && !alpha3 && !m){	
				if(data.alphabetLetter != null){
					datan.append(data.alphabetLetter + ", ");
				}else{
					System.err.print("\nWarning-> rec: " + data.recordName + ": Alphabet letter not determined?");
				}
				// The entropy is written in both branches; a negative value only adds a warning.
				if(data.alphabetEntropy >= 0){
					datan.append(data.alphabetEntropy + ", ");
				}else{
					System.err.print("\nWarning-> rec: " + data.recordName + ": Alphabet entropy less than 0 - not determined?");
					datan.append(data.alphabetEntropy + ", ");
				}
			}else if(alpha2){
				// Two-letter mode writes both letters first and then both entropies, so the
				// columns run letter1, letter2, entropy1, entropy2.
				if(data.alphabetLetter1 != null){
					datan.append(data.alphabetLetter1 + ", ");
				}else{
					System.err.print("\nWarning-> rec: " + data.recordName + ": Alphabet letter not determined?");
				}
				if(data.alphabetLetter2 != null){
					datan.append(data.alphabetLetter2 + ", ");
				}else{
					System.err.print("\nWarning-> rec: " + data.recordName + ": Alphabet letter not determined?");
				}
				if(data.alphabetEntropy1 >= 0){
					datan.append(data.alphabetEntropy1 + ", ");
				}else{
					System.err.print("\nWarning-> rec: " + data.recordName + ": Alphabet entropy less than 0 - not determined?");
					datan.append(data.alphabetEntropy1 + ", ");
				}
				if(data.alphabetEntropy2 >= 0){
					datan.append(data.alphabetEntropy2 + ", ");
				}else{
					System.err.print("\nWarning-> rec: " + data.recordName + ": Alphabet entropy less than 0 - not determined?");
					datan.append(data.alphabetEntropy2 + ", ");
				}
			}else if(alpha3){
				// Three-letter mode follows the same layout: letters 1 to 3, then entropies 1 to
				// 3.
				if(data.alphabetLetter1 != null){
					datan.append(data.alphabetLetter1 + ", ");
				}else{
					System.err.print("\nWarning-> rec: " + data.recordName + ": Alphabet letter not determined?");
				}
				if(data.alphabetLetter2 != null){
					datan.append(data.alphabetLetter2 + ", ");
				}else{
					System.err.print("\nWarning-> rec: " + data.recordName + ": Alphabet letter not determined?");
				}
				if(data.alphabetLetter3 != null){
					datan.append(data.alphabetLetter3 + ", ");
				}else{
					System.err.print("\nWarning-> rec: " + data.recordName + ": Alphabet letter not determined?");
				}
				if(data.alphabetEntropy1 >= 0){
					datan.append(data.alphabetEntropy1 + ", ");
				}else{
					System.err.print("\nWarning-> rec: " + data.recordName + ": Alphabet entropy less than 0 - not determined?");
					datan.append(data.alphabetEntropy1 + ", ");
				}
				if(data.alphabetEntropy2 >= 0){
					datan.append(data.alphabetEntropy2 + ", ");
				}else{
					System.err.print("\nWarning-> rec: " + data.recordName + ": Alphabet entropy less than 0 - not determined?");
					datan.append(data.alphabetEntropy2 + ", ");
				}
				if(data.alphabetEntropy3 >= 0){
					datan.append(data.alphabetEntropy3 + ", ");
				}else{
					System.err.print("\nWarning-> rec: " + data.recordName + ": Alphabet entropy less than 0 - not determined?");
					datan.append(data.alphabetEntropy3 + ", ");
				}
			}else{ // means it is true
				// These four statistics are appended with no check, before the consecutive letters
				// and entropies.
				datan.append(data.mean + ", ");
				datan.append(data.sdn + ", ");
				datan.append(data.rms + ", ");
				datan.append(data.p50 + ", ");
				// i is declared outside the loops and reused; each loop resets it to 0.
				int i = 0;
				// This loop has no null check on the array, so the letters array must exist in
				// this mode; a null element only prints a warning.
				for(i = 0; i < data.consecutiveAlphabetEntropyLetters.length; i++){
					if(data.consecutiveAlphabetEntropyLetters[i] != null){
						datan.append(data.consecutiveAlphabetEntropyLetters[i] + ", ");
					}else{
						System.err.print("\nWarning-> rec: " + data.recordName + ": Alphabet letter not determined?");
					}
				}
				// Both loops use the letters array's length as the bound, so the entropies array
				// must be at least that long: with three letters, entropies[0] to [2] are written.
				for(i = 0; i < data.consecutiveAlphabetEntropyLetters.length; i++){
					if(data.consecutiveAlphabetEntropyEntropies[i] >= 0){
						datan.append(data.consecutiveAlphabetEntropyEntropies[i] + ", ");
					}else{
						System.err.print("\nWarning-> rec: " + data.recordName + ": Alphabet entropy less than 0 - not determined?");
						datan.append(data.consecutiveAlphabetEntropyEntropies[i] + ", ");
					}
				}
			}

			// The signal type is the last column and is appended without a separator, so no trim
			// step is needed here, unlike in appendArffFile.
			datan.append(data.signalType);

			String buffer = datan.toString();
			// The whole row is written with one append, and newLine ends it with the platform
			// separator.
			arffWriter.append(buffer);
			arffWriter.newLine();


		}catch(Exception exc){
			// Any exception raised while building or writing the row is replaced by this one
			// message, including a null array or an IOException from the writer.
			throw new Exception("File not found. We are sorry for the inconvenience.");
		}
	}
}
