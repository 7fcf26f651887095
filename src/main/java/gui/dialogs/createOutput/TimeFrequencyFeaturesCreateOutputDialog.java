/*
 * Offers a modal dialog for choosing which of five scales, 3, 4, 8, 16 and 32, to use, each as a
 * check box that starts cleared. Labels and boxes are placed by fixed coordinates in a null-layout
 * panel, and OK and Cancel only set the shared ok flag and hide the window. showDialog resets the
 * flag, blocks on the modal window and returns it; the caller then queries each scale through its
 * getter, which reads that box's current state.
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
 * <p>Title: Create Output Dialog for Time-Frequency Domain Features</p>
 *
 */
public class TimeFrequencyFeaturesCreateOutputDialog extends JDialog {
    public static final long serialVersionUID = 5235121241L;
    /**
     * Null until the first showDialog call, then set to this dialog.
     */
    private JDialog dialog;

    private JButton okButton;
    private JButton cancelButton;

    /**
     * Set true only by OK, false by Cancel, and reset to false at the start of each showDialog.
     */
    private boolean ok;

	//scale description labels:
	private JLabel scaleLabel;
	private JLabel scale3Label;
	private JLabel scale4Label;
	private JLabel scale8Label;
	private JLabel scale16Label;
	private JLabel scale32Label;
	
	//Haar wavelet check boxes:
    private JCheckBox scale3CheckBox;
    private JCheckBox scale4CheckBox;
    private JCheckBox scale8CheckBox;
    private JCheckBox scale16CheckBox;
    private JCheckBox scale32CheckBox;
    
    private JPanel panelSelection = new JPanel();

    public TimeFrequencyFeaturesCreateOutputDialog(Frame owner, boolean status) {
        super(owner, status);
        panelSelection.setLayout(null);
        // Required with a null layout so pack has a size; 270 by 190 covers the box column ending
        // at x 250 and the buttons ending at y 180.
        panelSelection.setPreferredSize(new Dimension(270, 190));
        
        //scale labels:
		scaleLabel = new JLabel("Use scale:");
		// The heading sits left of the first row; scale labels step down by 25 pixels from y 10 to
		// 110 at x 120.
		scaleLabel.setBounds(10, 10, 100, 25);
		scale3Label = new JLabel("Scale 3");
		scale3Label.setBounds(120, 10, 100, 25);
		scale4Label = new JLabel("Scale 4");
		scale4Label.setBounds(120, 35, 100, 25);
		scale8Label = new JLabel("Scale 8");
		scale8Label.setBounds(120, 60, 100, 25);
		scale16Label = new JLabel("Scale 16");
		scale16Label.setBounds(120, 85, 100, 25);		
		scale32Label = new JLabel("Scale 32");
		scale32Label.setBounds(120, 110, 100, 25);
		
		//Haar wavelet check boxes:
        scale3CheckBox = new JCheckBox();
        // Each box lines up with its label's row at x 220; all start cleared, so every scale
        // getter returns false unless the user ticks its box.
        scale3CheckBox.setBounds(220, 10, 30, 25);
        scale3CheckBox.setSelected(false);
        scale3CheckBox.setEnabled(true);
        scale4CheckBox = new JCheckBox();
        scale4CheckBox.setBounds(220, 35, 30, 25);
        scale4CheckBox.setSelected(false);
        scale4CheckBox.setEnabled(true);
        scale8CheckBox = new JCheckBox();
        scale8CheckBox.setBounds(220, 60, 30, 25);
        scale8CheckBox.setSelected(false);
        scale8CheckBox.setEnabled(true);
        scale16CheckBox = new JCheckBox();
        scale16CheckBox.setBounds(220, 85, 30, 25);
        scale16CheckBox.setSelected(false);
        scale16CheckBox.setEnabled(true);
        scale32CheckBox = new JCheckBox();
        scale32CheckBox.setBounds(220, 110, 30, 25);
        scale32CheckBox.setSelected(false);
        scale32CheckBox.setEnabled(true);
        
        //add Components:
        panelSelection.add(scaleLabel);
        panelSelection.add(scale3Label);
        panelSelection.add(scale4Label);
        panelSelection.add(scale8Label);
        panelSelection.add(scale16Label);
        panelSelection.add(scale32Label);
        panelSelection.add(scale3CheckBox);
        panelSelection.add(scale4CheckBox);
        panelSelection.add(scale8CheckBox);
        panelSelection.add(scale16CheckBox);
        panelSelection.add(scale32CheckBox);
		
        okButton = new JButton("Ok");
        // Buttons sit at y 150, below the last row, which ends at 135.
        okButton.setBounds(80, 150, 70, 30);
        okButton.addActionListener(new ActionListener() {
        	public void actionPerformed(ActionEvent e) {
        		// Hiding releases the modal wait in showDialog; the dialog is not disposed, so
        		// ticks persist to the next showing.
        		ok = true;
        		setVisible(false);
        	}
        });
        cancelButton = new JButton("Cancel");
        cancelButton.setBounds(170, 150, 70, 30);
        cancelButton.addActionListener(new ActionListener() {
        	public void actionPerformed(ActionEvent e) {
        		ok = false;
        		setVisible(false);
        	}
        });
        panelSelection.add(okButton);
        panelSelection.add(cancelButton);
        
        add(panelSelection);
        // Lets the Enter key trigger OK while the dialog has focus.
        getRootPane().setDefaultButton(okButton);
        pack();
    }

    public boolean isOk() {
        return ok;
    }

    /**
     * Reads the box at call time; the value counts only once showDialog has returned true.
     */
    public boolean getUseHaarWaveletSDScale3() {
    	return scale3CheckBox.isSelected();
    }
    
    public boolean getUseHaarWaveletSDScale4() {
    	return scale4CheckBox.isSelected();
    }
    
    public boolean getUseHaarWaveletSDScale8() {
    	return scale8CheckBox.isSelected();
    }

    public boolean getUseHaarWaveletSDScale16() {
    	return scale16CheckBox.isSelected();
    }

    public boolean getUseHaarWaveletSDScale32() {
    	return scale32CheckBox.isSelected();
    }
   
    /**
     * Shows the dialog modally and returns true only when OK hid it.
     */
    public boolean showDialog(Component parent, String title) {
        // Reset so a window closed without either button reports false.
        ok = false;
        Frame owner = null;
        if (parent instanceof Frame) {
            owner = (Frame) parent;
        } else {
            // Null when parent has no Frame ancestor.
            owner = (Frame) SwingUtilities.getAncestorOfClass(Frame.class, parent);
        }
        // This dialog itself is shown, made modal. It is set up again only on first use or when
        // the owning Frame differs from its own, because a window's owner cannot be changed after
        // construction.
        if (dialog == null || dialog.getOwner() != owner) {
            dialog = this;
            // Modal whatever status the constructor received, so the setVisible call below blocks.
            setModal(true);
            dialog.getRootPane().setDefaultButton(okButton);
            dialog.pack();
            dialog.repaint();
        }
        // Set on every call because the dialog keeps the previous title.
        dialog.setTitle(title);
        // Blocks here until OK or Cancel hides the dialog.
        dialog.setVisible(true);
        return ok;
    }
}
