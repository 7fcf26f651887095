/*
 * Builds a modal dialog of check boxes that lets the user pick which time-domain measures go into
 * the output, and hands the choices back to the caller. The constructor places every label and
 * check box at fixed pixel positions and wires the OK and Cancel buttons, which only record the
 * outcome in the shared ok flag and hide the window. A caller shows it through showDialog, which
 * blocks until a button hides it and returns that flag, then reads the getUse methods, each of
 * which reports the current state of one check box. Because the window is hidden rather than
 * disposed, selections carry over to the next showing.
 */
package gui.dialogs.createOutput;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * <p>Title: Create Output Dialog for Time Domain Features</p>
 *
 */
public class LinearTimeFeaturesCreateOutputDialog extends JDialog {
    public static final long serialVersionUID = 5235121241L;
    /**
     * Null until the first showDialog call, after which it refers to this same dialog; the null
     * check there makes the first call run the modal setup.
     */
    private JDialog dialog;

    private JButton okButton;
    private JButton cancelButton;

    /**
     * Outcome of the last showing: set true only by OK, false by Cancel, and reset to false at the
     * start of each showDialog, so closing the window any other way yields false.
     */
    private boolean ok;

    
    /**
     * Single content panel holding every control, the OK and Cancel buttons included.
     */
    private JPanel panelSelection = new JPanel();

    private JLabel meanRRIntervalLabel;
    private JCheckBox meanRRIntervalCheckBox;

    private JLabel sdnnLabel;
    private JCheckBox sdnnCheckBox;

    private JLabel rmssdLabel;
    private JCheckBox rmssdCheckBox;
    
    private JLabel pnn5Label;
    private JCheckBox pnn5CheckBox;

    private JLabel pnn10Label;
    private JCheckBox pnn10CheckBox;

    private JLabel pnn15Label;
    private JCheckBox pnn15CheckBox;
    
    private JLabel pnn20Label;
    private JCheckBox pnn20CheckBox;
    
    private JLabel pnn30Label;
    private JCheckBox pnn30CheckBox;

    private JLabel pnn40Label;
    private JCheckBox pnn40CheckBox;
    
    private JLabel pnn50Label;
    private JCheckBox pnn50CheckBox;
    
    private JLabel hrvTriangularIndexLabel;
    private JCheckBox hrvTriangularIndexCheckBox;
    
    private JLabel tinnLabel;
    private JCheckBox tinnCheckBox;
    
    private JLabel fanoLabel;
    private JCheckBox fanoCheckBox;

    private JLabel cvrrLabel;
    private JCheckBox cvrrCheckBox;

    private JLabel sdsdLabel;
    private JCheckBox sdsdCheckBox;
    
    private JLabel autocorrelationCoefficientLabel;
    private JCheckBox autocorrelationCoefficientCheckBox;
    
    private JLabel sdannLabel;
    private JCheckBox sdannCheckBox;
    
    public LinearTimeFeaturesCreateOutputDialog(Frame owner, boolean status) {
        super(owner, status);
        // With no layout manager each control is placed only by its setBounds rectangle, so moving
        // or adding a row means editing those coordinates by hand.
        panelSelection.setLayout(null);
        // Needed because a panel without a layout manager cannot compute a preferred size; pack
        // sizes the window from this 250 by 490 area, which must stay taller than the buttons'
        // bottom edge at y 450.
        panelSelection.setPreferredSize(new Dimension(250, 490));

        // Single-column rows step down by 30 pixels, label at x 10 and check box at x 160; Mean RR
        // interval and SDNN start selected and every other measure starts cleared.
        meanRRIntervalLabel = new JLabel("Mean RR interval");
        meanRRIntervalLabel.setBounds(10, 10, 150, 25);
        meanRRIntervalCheckBox = new JCheckBox();
        meanRRIntervalCheckBox.setBounds(160, 10, 30, 25);
        meanRRIntervalCheckBox.setSelected(true);

        sdnnLabel = new JLabel("SDNN");
        sdnnLabel.setBounds(10, 40, 150, 25);
        sdnnCheckBox = new JCheckBox();
        sdnnCheckBox.setBounds(160, 40, 30, 25);
        sdnnCheckBox.setSelected(true);
        
        rmssdLabel = new JLabel("RMSSD");
        rmssdLabel.setBounds(10, 70, 150, 25);
        rmssdCheckBox = new JCheckBox();
        rmssdCheckBox.setBounds(160, 70, 30, 25);
        rmssdCheckBox.setSelected(false);	//default
        
        // The pNN thresholds form a two-column grid stepping 25 pixels: 5 to 20 ms on the left
        // (labels at x 10, boxes at x 65, y 100 to 175) and 30 to 50 ms on the right (labels at x
        // 110, boxes at x 160, y 100 to 150).
        pnn5Label = new JLabel("5 ms");
        pnn5Label.setBounds(10, 100, 50, 25);
        pnn5CheckBox = new JCheckBox();
        pnn5CheckBox.setBounds(65, 100, 30, 25);
        pnn5CheckBox.setSelected(false);
        pnn5CheckBox.setEnabled(true);
        
        pnn10Label = new JLabel("10 ms");
        pnn10Label.setBounds(10, 125, 50, 25);
        pnn10CheckBox = new JCheckBox();
        pnn10CheckBox.setBounds(65, 125, 30, 25);
        pnn10CheckBox.setSelected(false);
        pnn10CheckBox.setEnabled(true);
                
        pnn15Label = new JLabel("15 ms");
        pnn15Label.setBounds(10, 150, 50, 25);
        pnn15CheckBox = new JCheckBox();
        pnn15CheckBox.setBounds(65, 150, 30, 25);
        pnn15CheckBox.setSelected(false);
        pnn15CheckBox.setEnabled(true);
                
        pnn20Label = new JLabel("20 ms");
        pnn20Label.setBounds(10, 175, 50, 25);
        pnn20CheckBox = new JCheckBox();
        pnn20CheckBox.setBounds(65, 175, 30, 25);
        pnn20CheckBox.setSelected(false);
        pnn20CheckBox.setEnabled(true);
                        
        pnn30Label = new JLabel("30 ms");
        pnn30Label.setBounds(110, 100, 50, 25);
        pnn30CheckBox = new JCheckBox();
        pnn30CheckBox.setBounds(160, 100, 30, 25);
        pnn30CheckBox.setSelected(false);
        pnn30CheckBox.setEnabled(true);
                        
        pnn40Label = new JLabel("40 ms");
        pnn40Label.setBounds(110, 125, 50, 25);
        pnn40CheckBox = new JCheckBox();
        pnn40CheckBox.setBounds(160, 125, 30, 25);
        pnn40CheckBox.setSelected(false);
        pnn40CheckBox.setEnabled(true);

        pnn50Label = new JLabel("50 ms");
        pnn50Label.setBounds(110, 150, 50, 25);
        pnn50CheckBox = new JCheckBox();
        pnn50CheckBox.setBounds(160, 150, 30, 25);
        pnn50CheckBox.setSelected(false);
        pnn50CheckBox.setEnabled(true);
        
        // Single-column rows resume at y 200, just below the last left-column pNN row, which spans
        // 175 to 200.
        sdsdLabel = new JLabel("SDSD");
        sdsdLabel.setBounds(10, 200, 150, 25);
        sdsdCheckBox = new JCheckBox();
        sdsdCheckBox.setBounds(160, 200, 30, 25);
        sdsdCheckBox.setSelected(false);
        
        sdannLabel = new JLabel("SDANN");
        sdannLabel.setBounds(10, 230, 150, 25);
        sdannCheckBox = new JCheckBox();
        sdannCheckBox.setBounds(160, 230, 30, 25);
        sdannCheckBox.setSelected(false);
        
        hrvTriangularIndexLabel = new JLabel("HRV triangular index");
        hrvTriangularIndexLabel.setBounds(10, 260, 150, 25);
        hrvTriangularIndexCheckBox = new JCheckBox();
        hrvTriangularIndexCheckBox.setBounds(160, 260, 30, 25);
        hrvTriangularIndexCheckBox.setSelected(false);
        
        tinnLabel = new JLabel("TINN");
        tinnLabel.setBounds(10, 290, 150, 25);
        tinnCheckBox = new JCheckBox();
        tinnCheckBox.setBounds(160, 290, 30, 25);
        tinnCheckBox.setSelected(false);

        fanoLabel = new JLabel("Fano factor");
        fanoLabel.setBounds(10, 320, 150, 25);
        fanoCheckBox = new JCheckBox();
        fanoCheckBox.setBounds(160, 320, 30, 25);
        fanoCheckBox.setSelected(false);
        
        cvrrLabel = new JLabel("CVRR");
        cvrrLabel.setBounds(10, 350, 150, 25);
        cvrrCheckBox = new JCheckBox();
        cvrrCheckBox.setBounds(160, 350, 30, 25);
        cvrrCheckBox.setSelected(false);

        autocorrelationCoefficientLabel = new JLabel("Autocorrelation coefficient");
        autocorrelationCoefficientLabel.setBounds(10, 380, 150, 25);
        autocorrelationCoefficientCheckBox = new JCheckBox();
        // This box sits at x 210 rather than 160, unlike the other single-column rows.
        autocorrelationCoefficientCheckBox.setBounds(210, 380, 30, 25);
        autocorrelationCoefficientCheckBox.setSelected(false);

        // With a null layout the add order affects only stacking, not position, so SDANN can be
        // added last although it is drawn at y 230.
        panelSelection.add(meanRRIntervalLabel);
        panelSelection.add(meanRRIntervalCheckBox);
        panelSelection.add(sdnnLabel);
        panelSelection.add(sdnnCheckBox);
        panelSelection.add(rmssdLabel);
        panelSelection.add(rmssdCheckBox);
        panelSelection.add(pnn5Label);
        panelSelection.add(pnn5CheckBox);
        panelSelection.add(pnn10Label);
        panelSelection.add(pnn10CheckBox);
        panelSelection.add(pnn15Label);
        panelSelection.add(pnn15CheckBox);
        panelSelection.add(pnn20Label);
        panelSelection.add(pnn20CheckBox);
        panelSelection.add(pnn30Label);
        panelSelection.add(pnn30CheckBox);
        panelSelection.add(pnn40Label);
        panelSelection.add(pnn40CheckBox);
        panelSelection.add(pnn50Label);
        panelSelection.add(pnn50CheckBox);
        panelSelection.add(sdsdLabel);
        panelSelection.add(sdsdCheckBox);
        panelSelection.add(hrvTriangularIndexLabel);
        panelSelection.add(hrvTriangularIndexCheckBox);
        panelSelection.add(tinnLabel);
        panelSelection.add(tinnCheckBox);
        panelSelection.add(fanoLabel);
        panelSelection.add(fanoCheckBox);
        panelSelection.add(cvrrLabel);
        panelSelection.add(cvrrCheckBox);
        panelSelection.add(autocorrelationCoefficientLabel);
        panelSelection.add(autocorrelationCoefficientCheckBox);
        panelSelection.add(sdannLabel);
        panelSelection.add(sdannCheckBox);

        // The buttons sit inside the same panel at y 420, below the last check-box row at 380.
        okButton = new JButton("Ok");
        okButton.setBounds(30, 420, 70, 30);
        okButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Hiding ends the blocking setVisible(true) call in showDialog, which then returns
                // this flag; the window is not disposed, so its check boxes keep their state.
                ok = true;
                setVisible(false);
            }
        });
        cancelButton = new JButton("Cancel");
        cancelButton.setBounds(110, 420, 70, 30);
        cancelButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Cancel leaves the selections as the user set them; only the flag tells the
                // caller to ignore them.
                ok = false;
                setVisible(false);
            }
        });
        panelSelection.add(okButton);
        panelSelection.add(cancelButton);
        
        add(panelSelection);
        // Lets the Enter key trigger OK while the dialog has focus.
        getRootPane().setDefaultButton(okButton);
        // Sizes the window from the panel's preferred size, since no explicit window size is set.
        pack();
    }

    /**
     * Meaningful after showDialog returns, where it equals that method's result.
     */
    public boolean isOk() {
        return ok;
    }
    
    /**
     * Each getter reads its check box at call time, so values reflect what was ticked when the
     * dialog was hidden, whether by OK or Cancel; callers check the OK result first.
     */
    public boolean getUseMeanRR() {
        return meanRRIntervalCheckBox.isSelected();
    }
    
    public boolean getUseSDNN() {
        return sdnnCheckBox.isSelected();
    }

    public boolean getUseRMSSD() {
        return rmssdCheckBox.isSelected();
    }
    
    public boolean getUsePNN5() {
        return pnn5CheckBox.isSelected();
    }
    
    public boolean getUsePNN10() {
        return pnn10CheckBox.isSelected();
    }

    public boolean getUsePNN15() {
        return pnn15CheckBox.isSelected();
    }
    
    public boolean getUsePNN20() {
        return pnn20CheckBox.isSelected();
    }
    
    public boolean getUsePNN30() {
        return pnn30CheckBox.isSelected();
    }
    
    public boolean getUsePNN40() {
        return pnn40CheckBox.isSelected();
    }

    public boolean getUsePNN50() {
        return pnn50CheckBox.isSelected();
    }
    
    public boolean getUseSDSD() {
        return sdsdCheckBox.isSelected();
    }
    
    public boolean getUseSDANN() {
        return sdannCheckBox.isSelected();
    }
    
    public boolean getUseHRVTriangularIndex() {
        return  hrvTriangularIndexCheckBox.isSelected();
    }

    public boolean getUseTINN() {
        return tinnCheckBox.isSelected();
    }
    
    public boolean getUseFanoFactor() {
        return fanoCheckBox.isSelected();
    }
    
    public boolean getUseCVRR() {
        return cvrrCheckBox.isSelected();
    }
    
    public boolean getUseAutocorrelationCoefficient() {
        return autocorrelationCoefficientCheckBox.isSelected();
    }

    /**
     * Shows this dialog as a modal dialog, and returns true only if OK was pressed.
     */
    public boolean showDialog(Component parent, String title) {
        // Cleared before showing so a window closed without either button reports false.
        ok = false;
        Frame owner = null;
        // Uses parent directly when it is itself a Frame; otherwise searches up its containment
        // hierarchy.
        if (parent instanceof Frame) {
            owner = (Frame) parent;
        } else {
            // Null when parent has no Frame ancestor.
            owner = (Frame) SwingUtilities.getAncestorOfClass(Frame.class, parent);
        }
        // This dialog itself is shown, made modal. It is set up again when the owner differs from
        // its own, which is fixed when it is constructed.
        if (dialog == null || dialog.getOwner() != owner) {
            dialog = this;
            // Made modal on setup whatever status the constructor received, so the setVisible call
            // below blocks.
            setModal(true);
            dialog.getRootPane().setDefaultButton(okButton);
            dialog.pack();
            dialog.repaint();
        }
        // The title is set on every call because the dialog keeps the previous one.
        dialog.setTitle(title);
        // Blocks here until OK or Cancel hides the modal dialog.
        dialog.setVisible(true);
        return ok;
    }
}
