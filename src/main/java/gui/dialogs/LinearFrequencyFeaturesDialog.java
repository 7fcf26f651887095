/*
 * Builds a modal Swing dialog where the user chooses frequency-domain analysis settings: one PSD
 * estimator (FFT, Burg autoregressive or Lomb-Scargle), an FFT window, the Burg order, four
 * frequency bands with editable low and high limits in Hz, and some derived measures. The
 * constructor places every component at absolute coordinates and attaches listeners that keep the
 * choices consistent, for example only one estimator checked at a time. showDialog clears the
 * result flag, shows the dialog and blocks until Ok or Cancel hides it, then returns the flag. The
 * caller then reads the getters, which report the live state of the components as raw booleans and
 * unparsed strings.
 */
package gui.dialogs;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;

/**
 * The instance is reused across showings: nothing resets the checkboxes or text fields, so each
 * showDialog call opens with whatever the user left last time, and only the ok flag is cleared.
 */
public class LinearFrequencyFeaturesDialog extends JDialog {

    public static final long serialVersionUID=5235121241L;
    /**
     * Null until the first showDialog call, which sets it to this same instance; showDialog then
     * compares its owner to decide whether to repeat the modal setup and pack.
     */
    private JDialog dialog;
    private JButton okButton;
    private JButton cancelButton;
    /**
     * True only after the Ok button hides the dialog. showDialog sets it to false before showing,
     * so Cancel or closing the window with its title-bar control makes showDialog return false.
     */
    private boolean ok;

    /**
     * Root panel with a null layout; every child is placed by setBounds in this panel's own
     * coordinates.
     */
    private JPanel panelSelection=new JPanel();

    private JLabel psdEstimationMethodLabel;

    private JLabel fftLabel;
    private JCheckBox fftCheckBox;

    private JLabel burgARLabel;
    private JCheckBox burgARCheckBox;

    private JLabel windowLabel;

    private JLabel hannLabel;
    private JCheckBox hannCheckBox;

    private JLabel hammingLabel;
    private JCheckBox hammingCheckBox;

    private JLabel burgAROrderLabel;
    private JTextField burgAROrderTextField;

    private JLabel outputPSDSpectrumLabel;
    private JCheckBox outputPSDSpectrumCheckBox;

    private JPanel jpnlBands;

    /**
     * Declared as Component rather than JLabel; the code only calls setBounds on it and adds it to
     * a panel, and both work on a Component.
     */
    private Component ulfLabel;
    private JCheckBox ulfCheckBox;
    private JTextField ulfLowTextField;
    private JLabel ulfMinusLabel;
    private JTextField ulfHighTextField;
    private JLabel ulfHertzLabel;

    private JLabel vlfLabel;
    private JCheckBox vlfCheckBox;
    private JTextField vlfLowTextField;
    private JLabel vlfMinusLabel;
    private JTextField vlfHighTextField;
    private JLabel vlfHertzLabel;

    private JLabel lfLabel;
    private JCheckBox lfCheckBox;
    private JTextField lfLowTextField;
    private JLabel lfMinusLabel;
    private JTextField lfHighTextField;
    private JLabel lfHertzLabel;

    private JLabel hfLabel;
    private JCheckBox hfCheckBox;
    private JTextField hfLowTextField;
    private JLabel hfMinusLabel;
    private JTextField hfHighTextField;
    private JLabel hfHertzLabel;

    private JLabel lfhfLabel;
    private JCheckBox lfhfCheckBox;

    private JLabel spectEntropyLabel;
    private JCheckBox spectEntropyCheckBox;

    private JLabel totalPSDLabel;
    private JCheckBox totalPSDCheckBox;

    private JLabel defaultBandsLabel;
    private JCheckBox defaultBandsCheckBox;

    private JLabel lombScargleLabel;
    private JCheckBox lombScargleCheckBox;

    public LinearFrequencyFeaturesDialog(Frame owner,boolean status){
        super(owner,status);

        // With no layout manager, a child that gets no setBounds call keeps a zero size and never
        // appears, so each new control needs explicit bounds.
        panelSelection.setLayout(null);
        // pack() cannot compute a size from a null layout, so this preferred size sets the content
        // area. It must cover the lowest control: the buttons at y=430 with height 30 end at 460,
        // inside the 480 height.
        panelSelection.setPreferredSize(new Dimension(450, 480));

        // select spectrum estimation method
        psdEstimationMethodLabel=new JLabel("PSD estimation method:");
        psdEstimationMethodLabel.setBounds(10, 10, 150, 25);

            // FFT
            fftLabel=new JLabel("Fast Fourier Transform (FFT)");
            fftLabel.setBounds(30, 40, 150, 25);

            fftCheckBox=new JCheckBox();
            fftCheckBox.setBounds(190, 40, 30, 25);
            // All three estimator boxes start unchecked, so if the user never clicks one,
            // getUseFFT, getUseBurgAR and getUseLombScargle all return false.
            fftCheckBox.setSelected(false);

            // Burg autoregressive
            burgARLabel=new JLabel("Burg autoreggresive model");
            burgARLabel.setBounds(30, 70, 150, 25);

            burgARCheckBox=new JCheckBox();
            burgARCheckBox.setBounds(190, 70, 30, 25);
            burgARCheckBox.setSelected(false);
            
            // window function
            windowLabel=new JLabel("Window function:");
            windowLabel.setBounds(300, 20, 100, 25);

                // Hann
                hannLabel=new JLabel("Hann");
                hannLabel.setBounds(250, 40, 80, 25);

                hannCheckBox=new JCheckBox();
                hannCheckBox.setBounds(300, 40, 30, 25);
                hannCheckBox.setSelected(false);
                // Starts disabled because FFT starts unchecked; the FFT, Burg and Lomb-Scargle
                // listeners switch it on and off later.
                hannCheckBox.setEnabled(false); // only selectable if FFT is selected
                
                // Hamming
                hammingLabel=new JLabel("Hamming");
                hammingLabel.setBounds(340, 40, 80, 25);

                hammingCheckBox=new JCheckBox();
                hammingCheckBox.setBounds(410, 40, 30, 25);
                hammingCheckBox.setSelected(false);
                hammingCheckBox.setEnabled(false); // only selectable if FFT is selected
                
            // Burg autoregressive order
            burgAROrderLabel=new JLabel("Order:");
            burgAROrderLabel.setBounds(250, 70, 80, 25);

            // Default order is the text "12". The field accepts any text, and getBurgAROrder
            // returns it unparsed.
            burgAROrderTextField=new JTextField("12");
            burgAROrderTextField.setBounds(300, 70, 30, 25);
            // Disabling only blocks editing. getBurgAROrder still returns the field's text even
            // when Burg is not selected.
            burgAROrderTextField.setEnabled(false); // only selectable when burgAR pressed
            burgAROrderTextField.setHorizontalAlignment(JTextField.RIGHT);
            
            // Lomb-Scargle
            lombScargleLabel=new JLabel("Lomb-Scargle periodogram");
            lombScargleLabel.setBounds(30, 100, 150, 25);

            lombScargleCheckBox=new JCheckBox();
            lombScargleCheckBox.setBounds(190, 100, 30, 25);
            lombScargleCheckBox.setSelected(false);

        // output whole PSD spectrum
        outputPSDSpectrumLabel=new JLabel("Output whole PSD spectrum");
        outputPSDSpectrumLabel.setBounds(10, 130, 200, 25);
        
        outputPSDSpectrumCheckBox=new JCheckBox();
        outputPSDSpectrumCheckBox.setBounds(220, 130, 30, 25);
        outputPSDSpectrumCheckBox.setSelected(false);

        // frequency bands group
        jpnlBands=new JPanel();
        // The bands panel starts at y=160 and is 260 high, so it ends at y=420, just above the
        // buttons at y=430. Its children's bounds are relative to this panel, not the root panel.
        jpnlBands.setBounds(5, 160, 440, 260);
        jpnlBands.setLayout(null);

        Border etched=BorderFactory.createEtchedBorder();
        Border titled=BorderFactory.createTitledBorder(etched,"Frequency bands");
        jpnlBands.setBorder(titled);

            // ULF
            ulfLabel=new JLabel("Ultra low frequency (ULF) component");
            ulfLabel.setBounds(10, 10, 250, 25);

            ulfCheckBox=new JCheckBox();
            ulfCheckBox.setBounds(230, 10, 30, 25);
            ulfCheckBox.setSelected(false);

            // Default band limits link up end to end: ULF 0.00001–0.003, VLF 0.003–0.04, LF
            // 0.04–0.15, HF 0.15–0.4 Hz. The default-bands listener writes these same strings
            // again, so a change here must be made in both places.
            ulfLowTextField=new JTextField("0.00001");
            ulfLowTextField.setBounds(280, 10, 50, 25);
            // Editable from the start because "Use guidelines default bands" starts unchecked;
            // that listener disables these fields while it is checked.
            ulfLowTextField.setEnabled(true);
            ulfLowTextField.setHorizontalAlignment(JTextField.RIGHT);

            ulfMinusLabel=new JLabel("-");
            ulfMinusLabel.setBounds(335, 10, 30, 25);

            ulfHighTextField=new JTextField("0.003");
            ulfHighTextField.setBounds(350, 10, 50, 25);
            ulfHighTextField.setEnabled(true);
            ulfHighTextField.setHorizontalAlignment(JTextField.RIGHT);

            ulfHertzLabel=new JLabel("Hz");
            ulfHertzLabel.setBounds(405, 10, 30, 25);

            // VLF
            vlfLabel=new JLabel("Very low frequency (VLF) component");
            vlfLabel.setBounds(10, 40, 250, 25);

            vlfCheckBox=new JCheckBox();
            vlfCheckBox.setBounds(230, 40, 30, 25);
            vlfCheckBox.setSelected(false);

            vlfLowTextField=new JTextField("0.003");
            vlfLowTextField.setBounds(280, 40, 50, 25);
            vlfLowTextField.setEnabled(true);
            vlfLowTextField.setHorizontalAlignment(JTextField.RIGHT);

            vlfMinusLabel=new JLabel("-");
            vlfMinusLabel.setBounds(335, 40, 30, 25);

            vlfHighTextField=new JTextField("0.04");
            vlfHighTextField.setBounds(350, 40, 50, 25);
            vlfHighTextField.setEnabled(true);
            vlfHighTextField.setHorizontalAlignment(JTextField.RIGHT);

            vlfHertzLabel=new JLabel("Hz");
            vlfHertzLabel.setBounds(405, 40, 30, 25);

            // LF
            lfLabel=new JLabel("Low frequency (LF) component");
            lfLabel.setBounds(10, 70, 250, 25);

            lfCheckBox=new JCheckBox();
            lfCheckBox.setBounds(230, 70, 30, 25);
            lfCheckBox.setSelected(false);

            lfLowTextField=new JTextField("0.04");
            lfLowTextField.setBounds(280, 70, 50, 25);
            lfLowTextField.setEnabled(true);
            lfLowTextField.setHorizontalAlignment(JTextField.RIGHT);

            lfMinusLabel=new JLabel("-");
            lfMinusLabel.setBounds(335, 70, 30, 25);

            lfHighTextField=new JTextField("0.15");
            lfHighTextField.setBounds(350, 70, 50, 25);
            lfHighTextField.setEnabled(true);
            lfHighTextField.setHorizontalAlignment(JTextField.RIGHT);

            lfHertzLabel=new JLabel("Hz");
            lfHertzLabel.setBounds(405, 70, 30, 25);

            // HF
            hfLabel=new JLabel("High frequency (HF) component");
            hfLabel.setBounds(10, 100, 250, 25);

            hfCheckBox=new JCheckBox();
            hfCheckBox.setBounds(230, 100, 30, 25);
            hfCheckBox.setSelected(false);

            hfLowTextField=new JTextField("0.15");
            hfLowTextField.setBounds(280, 100, 50, 25);
            hfLowTextField.setEnabled(true);
            hfLowTextField.setHorizontalAlignment(JTextField.RIGHT);

            hfMinusLabel=new JLabel("-");
            hfMinusLabel.setBounds(335, 100, 30, 25);

            hfHighTextField=new JTextField("0.4");
            hfHighTextField.setBounds(350, 100, 50, 25);
            hfHighTextField.setEnabled(true);
            hfHighTextField.setHorizontalAlignment(JTextField.RIGHT);

            hfHertzLabel=new JLabel("Hz");
            hfHertzLabel.setBounds(405, 100, 30, 25);

            // LF/HF ratio
            lfhfLabel=new JLabel("LF/HF ratio");
            lfhfLabel.setBounds(10, 140, 200, 25);
            
            lfhfCheckBox=new JCheckBox();
            lfhfCheckBox.setBounds(230, 140, 30, 25);
            lfhfCheckBox.setSelected(false);
            
            // Total PSD
            totalPSDLabel=new JLabel("Total PSD");
            totalPSDLabel.setBounds(10, 170, 200, 25);
            
            totalPSDCheckBox=new JCheckBox();
            totalPSDCheckBox.setBounds(230, 170, 30, 25);
            totalPSDCheckBox.setSelected(false);

            // Spectral entropy
            spectEntropyLabel=new JLabel("Spectral entropy");
            spectEntropyLabel.setBounds(10, 200, 200, 25);
            
            spectEntropyCheckBox=new JCheckBox();
            spectEntropyCheckBox.setBounds(230, 200, 30, 25);
            spectEntropyCheckBox.setSelected(false);
            
            // Default guideline bands
            defaultBandsLabel=new JLabel("Use guidelines default bands");
            defaultBandsLabel.setBounds(10, 230, 200, 25);
            
            defaultBandsCheckBox=new JCheckBox();
            defaultBandsCheckBox.setBounds(230, 230, 30, 25);
            defaultBandsCheckBox.setSelected(false);
            
            // add components to frequency bands group
            jpnlBands.add(ulfLabel);
            jpnlBands.add(ulfCheckBox);
            jpnlBands.add(ulfLowTextField);
            jpnlBands.add(ulfMinusLabel);
            jpnlBands.add(ulfHighTextField);
            jpnlBands.add(ulfHertzLabel);
            jpnlBands.add(vlfLabel);
            jpnlBands.add(vlfCheckBox);
            jpnlBands.add(vlfLowTextField);
            jpnlBands.add(vlfMinusLabel);
            jpnlBands.add(vlfHighTextField);
            jpnlBands.add(vlfHertzLabel);
            jpnlBands.add(lfLabel);
            jpnlBands.add(lfCheckBox);
            jpnlBands.add(lfLowTextField);
            jpnlBands.add(lfMinusLabel);
            jpnlBands.add(lfHighTextField);
            jpnlBands.add(lfHertzLabel);
            jpnlBands.add(hfLabel);
            jpnlBands.add(hfCheckBox);
            jpnlBands.add(hfLowTextField);
            jpnlBands.add(hfMinusLabel);
            jpnlBands.add(hfHighTextField);
            jpnlBands.add(hfHertzLabel);
            jpnlBands.add(lfhfLabel);
            jpnlBands.add(lfhfCheckBox);
            jpnlBands.add(totalPSDLabel);
            jpnlBands.add(totalPSDCheckBox);
            jpnlBands.add(spectEntropyLabel);
            jpnlBands.add(spectEntropyCheckBox);
            jpnlBands.add(defaultBandsLabel);
            jpnlBands.add(defaultBandsCheckBox);

        // add components to main panel
        panelSelection.add(psdEstimationMethodLabel);
        panelSelection.add(fftLabel);
        panelSelection.add(fftCheckBox);
        panelSelection.add(burgARLabel);
        panelSelection.add(burgARCheckBox);
        panelSelection.add(lombScargleLabel);
        panelSelection.add(lombScargleCheckBox);
        panelSelection.add(windowLabel);
        panelSelection.add(hannLabel);
        panelSelection.add(hannCheckBox);
        panelSelection.add(hammingLabel);
        panelSelection.add(hammingCheckBox);
        panelSelection.add(burgAROrderLabel);
        panelSelection.add(burgAROrderTextField);
        panelSelection.add(outputPSDSpectrumLabel);
        panelSelection.add(outputPSDSpectrumCheckBox);
        panelSelection.add(jpnlBands);

        // buttons
        okButton=new JButton("Ok");
        okButton.setBounds(130, 430, 70, 30); // x,y,width,height

        // Hiding the modal dialog makes the blocked setVisible(true) call in showDialog return, so
        // showDialog then reads ok as true.
        okButton.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e){
                ok=true;
                setVisible(false);
            }
        });

        cancelButton=new JButton("Cancel");
        cancelButton.setBounds(210, 430, 70, 30); // x,y,width,height

        // Clears ok before hiding, even though showDialog already reset it, so Cancel always ends
        // with showDialog returning false.
        cancelButton.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e){
                ok=false;
                setVisible(false);
            }
        });

        // add components
        panelSelection.add(okButton);
        panelSelection.add(cancelButton);

        // event handlers
        fftCheckBox.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e){

                // Only a user click fires this, so the state is always the box's new value.
                if(fftCheckBox.isSelected()==true){

                    hannCheckBox.setEnabled(true); // enabled only if FFT has been chosen
                    hammingCheckBox.setEnabled(true); // enabled only if FFT has been chosen

                    burgARCheckBox.setSelected(false);
                    burgAROrderTextField.setEnabled(false);

                    // Lomb-Scargle has no dependent controls, so unchecking it is enough.
                    lombScargleCheckBox.setSelected(false);

                }else if(fftCheckBox.isSelected()==false){

                    // Disabling does not clear the selection, so a window box checked earlier
                    // stays checked and getUseHannWindow or getUseHammingWindow can still return
                    // true after FFT is unchecked.
                    hannCheckBox.setEnabled(false); // enabled only if FFT has been chosen
                    hammingCheckBox.setEnabled(false); // enabled only if FFT has been chosen

                }
                
            }
        });

        // Mirror of the FFT handler: choosing Burg unchecks the other two estimators and disables
        // the window boxes, because FFT's listener will not run when it is unchecked in code.
        burgARCheckBox.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e){

                if(burgARCheckBox.isSelected()==true){

                    burgAROrderTextField.setEnabled(true); // only enabled when BurgAR selected

                    fftCheckBox.setSelected(false);

                    hannCheckBox.setEnabled(false); // enabled only if FFT has been chosen
                    hammingCheckBox.setEnabled(false); // enabled only if FFT has been chosen

                    lombScargleCheckBox.setSelected(false);

                }else{

                    // Unchecking Burg leaves the order text as it is; only editing is blocked.
                    burgAROrderTextField.setEnabled(false); // only enabled when BurgAR selected
                }
                
            }
        });

        // Only the selected case is handled. Unchecking Lomb-Scargle changes nothing because no
        // control depends on it. Together, the three estimator handlers allow at most one checked
        // estimator, but they allow none.
        lombScargleCheckBox.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e){

                if(lombScargleCheckBox.isSelected()==true){

                    fftCheckBox.setSelected(false);

                    hannCheckBox.setEnabled(false);
                    hammingCheckBox.setEnabled(false);

                    burgARCheckBox.setSelected(false);
                    burgAROrderTextField.setEnabled(false);

                }

            }
        });
        
        // Checking this locks the four bands to the default limits. Unchecking it re-enables
        // editing, but the band checkboxes stay checked and the fields keep the default text.
        // LF/HF, total PSD and spectral entropy are not touched in either case.
        defaultBandsCheckBox.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e){

                if(defaultBandsCheckBox.isSelected()==true){
                    
                    // high frequency
                    hfLowTextField.setEnabled(false);
                    hfHighTextField.setEnabled(false);
                    // low frequency
                    lfLowTextField.setEnabled(false);
                    lfHighTextField.setEnabled(false);
                    // very low frequency
                    vlfLowTextField.setEnabled(false);
                    vlfHighTextField.setEnabled(false);
                    // ultra low frequency
                    ulfLowTextField.setEnabled(false);
                    ulfHighTextField.setEnabled(false);
                    
                    // check all bands
                    hfCheckBox.setSelected(true);
                    lfCheckBox.setSelected(true);
                    vlfCheckBox.setSelected(true);
                    ulfCheckBox.setSelected(true);
                    
                    // ensures default values
                    hfLowTextField.setText("0.15");
                    hfHighTextField.setText("0.4");
                    lfLowTextField.setText("0.04");
                    lfHighTextField.setText("0.15");
                    vlfLowTextField.setText("0.003");
                    vlfHighTextField.setText("0.04");
                    ulfLowTextField.setText("0.00001");
                    ulfHighTextField.setText("0.003");
                    
                }else{

                    // high frequency
                    hfLowTextField.setEnabled(true);
                    hfHighTextField.setEnabled(true);
                    // low frequency
                    lfLowTextField.setEnabled(true);
                    lfHighTextField.setEnabled(true);
                    // very low frequency
                    vlfLowTextField.setEnabled(true);
                    vlfHighTextField.setEnabled(true);
                    // ultra low frequency
                    ulfLowTextField.setEnabled(true);
                    ulfHighTextField.setEnabled(true);


                }

            }
        });

        // Hamming and Hann exclude each other: checking one unchecks the other. Unchecking one
        // does not check the other, so neither may be selected.
        hammingCheckBox.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e){

                if(hammingCheckBox.isSelected()==true){
                                        
                    hannCheckBox.setSelected(false);

                }

            }
        });
        
        hannCheckBox.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e){

                if(hannCheckBox.isSelected()==true){
                                        
                    hammingCheckBox.setSelected(false);

                }

            }
        });

        // Adds the panel to the dialog's content pane. The default button lets Enter trigger Ok.
        // pack() then sizes the window from the panel's preferred size.
        add(panelSelection);
        getRootPane().setDefaultButton(okButton);
        pack();
    }

    /**
     * Gives the same value showDialog returned, and stays valid until the next showDialog call
     * resets it.
     */
    public boolean isOk(){
        return ok;
    }

    /**
     * Like every getter below, this reads the component at call time, so call it after showDialog
     * returns. The value carries over to later showings.
     */
    public boolean getUseFFT(){
        return fftCheckBox.isSelected();
    }

    public boolean getUseBurgAR(){
        return burgARCheckBox.isSelected();
    }

    public boolean getUseLombScargle(){
        return lombScargleCheckBox.isSelected();
    }
    
    public boolean getOutputWholeSpectrum(){
        return outputPSDSpectrumCheckBox.isSelected();
    }
    
    // returns whether to calculate ULF
    public boolean getUseULF(){
        return ulfCheckBox.isSelected();
    }

    // returns whether to calculate VLF
    public boolean getUseVLF(){
        return vlfCheckBox.isSelected();
    }

    // returns whether to calculate LF
    public boolean getUseLF(){
        return lfCheckBox.isSelected();
    }

    // returns whether to calculate HF
    public boolean getUseHF(){
        return hfCheckBox.isSelected();
    }
    
    // returns whether to calculate LF/HF ratio
    public boolean getUseLFHF(){
        return lfhfCheckBox.isSelected();
    }
    
    // returns whether to calculate total PSD
    public boolean getUseTotalPSD(){
        return totalPSDCheckBox.isSelected();
    }

    // returns whether to calculate spectral entropy
    public boolean getUseSpectralEntropy(){
        return spectEntropyCheckBox.isSelected();
    }
    
    // returns whether to use guideline default values
    public boolean getUseDefaultBands(){
        // When true, the four band fields already hold the default limits, because the listener
        // rewrote them when the box was checked.
        return defaultBandsCheckBox.isSelected();
    }
    
    // returns whether to use Hamming window
    public boolean getUseHammingWindow(){
        return hammingCheckBox.isSelected();
    }
    
    // returns whether to use Hann window
    public boolean getUseHannWindow(){
        return hannCheckBox.isSelected();
    }
    
    // returns the Burg autoregressive order
    public String getBurgAROrder(){
        // Raw field text with no parsing or range check. It may be empty or non-numeric, and the
        // caller must handle that.
        return burgAROrderTextField.getText();
    }

    // ultra low frequency
    public String getULFLow(){
        // Raw text in Hz, for example "0.00001" by default. The low and high values of a band are
        // not checked against each other, so low may exceed high.
        return ulfLowTextField.getText();
    }

    public String getULFHigh(){
        return ulfHighTextField.getText();
    }

    // very low frequency
    public String getVLFLow(){
        return vlfLowTextField.getText();
    }

    public String getVLFHigh(){
        return vlfHighTextField.getText();
    }

    // low frequency
    public String getLFLow(){
        return lfLowTextField.getText();
    }

    public String getLFHigh(){
        return lfHighTextField.getText();
    }

    // high frequency
    public String getHFLow(){
        return hfLowTextField.getText();
    }

    public String getHFHigh(){
        return hfHighTextField.getText();
    }
    
    // show dialog
    public boolean showDialog(Component parent,String title){
        // Reset before showing, so only a click on Ok during this showing can make the result
        // true.
        ok=false;

        Frame owner=null;

        // The owner is either the parent itself, when it is a Frame, or the nearest enclosing
        // Frame that SwingUtilities finds above the parent.
        if(parent instanceof Frame){
            owner=(Frame) parent;
        }else{
            owner=(Frame) SwingUtilities.getAncestorOfClass(Frame.class,parent);
        }

        // This dialog itself is shown, made modal. It is set up again only when the resolved owner
        // differs from the one it was created with.
        if(dialog==null||dialog.getOwner()!=owner){

            // From here on, dialog and this refer to the same object, so the calls through dialog
            // below act on this instance.
            dialog=this;
            
            // A modal dialog makes the setVisible(true) call below block until a button handler
            // hides it.
            setModal(true);
            dialog.getRootPane().setDefaultButton(okButton);
            dialog.pack();
            dialog.repaint();

        }

        dialog.setTitle(title);
        // Execution waits here until the dialog is hidden. Then ok holds the result the button
        // set, or false if the window was closed another way.
        dialog.setVisible(true);

        return ok;
    }

}
