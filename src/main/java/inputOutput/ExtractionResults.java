/*
 * Holds one set of extraction results as public mutable fields with no methods or checks, so code
 * elsewhere writes and reads them directly. Apart from recordName, each field starts at the Java
 * default: 0, 0.0, false or null.
 */
package inputOutput;

public class ExtractionResults {

    /**
     * This is the only field with an initializer, so a result that never gets a record name shows
     * "?" instead of null.
     */
    public String recordName = "?";
    /**
     * The int counters and sizes stay 0 until assigned, so 0 cannot be told apart from an unset
     * value.
     */
    public int start;
    public int count;
    public double startTime;
    public double timeSegment;
    public int interval;
    public int dimension;
    public int mAp;
    public int mSamp;
    public int mFAp;
    public int trail;

    public double sfi;
    public double sdr;
    public double csi;
    public double cvi;
    public double cd;
    public double ctm;
    /**
     * Every array field here and below starts as null and gets no length in this class, so readers
     * must check for null before indexing.
     */
    public double sfindices[];
    public double cdindices[];
    public double ctmindices[];

    public double recRECIndices[];
    public double recLMeanIndices[];
    public double recDETIndices[];
    public double recShEnIndices[];
    public double recLamIndices[];

    public double resApEn[];
    public double resSampEn[];
    public double resFApEn[];
    public double maxApEn[];
    public double maxFApEn[];
    public double sta[];
    public double asta[];
    public double multiSE[];
    public double multiCE[];
    public double maxSampEn[];

    public double shen;
    public double ccs;
    public double cren;
    public double ren;
    public double ulf;
    public double vlf;
    public double lf;
    public double hf;
    public double lhf;
    public double tPSD;
    public double sce;
    public double lle;
    public double cnp;
    public double dfaS;
    public double dfaL;
    public double mean;

    public double higuchiFD;
    public double hurstExp;
    public double sdn;
    public double sdsd;
    public double sdann;
    public double rms;
    public double p5;
    public double p10;
    public double p15;
    public double p20;
    public double p30;
    public double p40;
    public double p50;
    public double hti;
    public double tin;
    public double fn;
    public double al;
    public double cvrr;
    /**
     * Flags default to false, so an unset flag reads the same as a computed false.
     */
    public boolean vbig;
    public boolean vtri;
    public boolean vtachy;
    public boolean vflutter;
    public boolean pvc;
    public boolean pac;

    public double todsum;

    /**
     * No rule here ties these arrays to one length; any matching between them is up to the code
     * that fills them.
     */
    public int alphabetCount[];
    public double alphabetRate[];
    public boolean existsLetter[];
    public double averageAlphabetEntropy;
    public double varianceAlphabetEntropy;
    public double maximumAlphabetEntropy;

    public double averageAlphabetEntropyPerLetter[];
    public double varianceAlphabetEntropyPerLetter[];
    public double maximumAlphabetEntropyPerLetter[];

    /**
     * Each letter string pairs with the entropy field after it. The strings stay null and the
     * entropies 0.0 until set.
     */
    public String alphabetLetter;
    public double alphabetEntropy;
    public String alphabetLetter1;
    public double alphabetEntropy1;
    public String alphabetLetter2;
    public double alphabetEntropy2;
    public String alphabetLetter3;
    public double alphabetEntropy3;

    /**
     * Nothing here keeps these two arrays the same length.
     */
    public String consecutiveAlphabetEntropyLetters[];
    public double consecutiveAlphabetEntropyEntropies[];

    public double mai[];
    public double hw3;
    public double hw4;
    public double hw8;
    public double hw16;
    public double hw32;
    public double acc;
    public double lzc;
    public double[] ssApEn;

    /**
     * Unlike recordName, this stays null until assigned.
     */
    public String signalType;
}
