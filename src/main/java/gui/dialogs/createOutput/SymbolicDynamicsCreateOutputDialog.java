/*
 * Presents a modal dialog with one check box, cleared by default, that chooses whether sequential
 * spectrum approximate entropy is used. OK and Cancel record the outcome in the ok flag and hide
 * the window; showDialog resets that flag, blocks while the dialog is visible and returns it,
 * after which the caller reads the check box through its getter.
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
 * <p>Title: Create Output Dialog for Symbolic Dynamics</p>
 *
 */
public class SymbolicDynamicsCreateOutputDialog extends JDialog {
    public static final long serialVersionUID = 5235121241L;
    /**
     * Null until the first showDialog call, then set to this dialog.
     */
    private JDialog dialog;

    private JButton okButton;
    private JButton cancelButton;

    private boolean ok;

    
    private JPanel panelSelection = new JPanel();

    private JLabel sequentialSpectrumEntropyLabel;
    private JCheckBox sequentialSpectrumEntropyCheckBox;

    public SymbolicDynamicsCreateOutputDialog(Frame owner, boolean status) {
        super(owner, status);
        panelSelection.setLayout(null);
        // A null layout needs an explicit preferred size for pack; 410 by 200 leaves room for the
        // 230-pixel label with its box at x 240 and for the buttons ending at y 190.
        panelSelection.setPreferredSize(new Dimension(410, 200));
        
        sequentialSpectrumEntropyLabel = new JLabel("Use sequential spectrum approximate entropy");
        sequentialSpectrumEntropyLabel.setBounds(10, 10, 230, 25);
        sequentialSpectrumEntropyCheckBox = new JCheckBox();
        sequentialSpectrumEntropyCheckBox.setBounds(240, 10, 30, 25);
        sequentialSpectrumEntropyCheckBox.setSelected(false);	//default

        panelSelection.add(sequentialSpectrumEntropyLabel);
        panelSelection.add(sequentialSpectrumEntropyCheckBox);
        
        okButton = new JButton("Ok");
        okButton.setBounds(130, 160, 70, 30);
        okButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Hiding ends the modal wait in showDialog; the dialog is kept, so the check box
                // state survives to the next showing.
                ok = true;
                setVisible(false);
            }
        });
        cancelButton = new JButton("Cancel");
        cancelButton.setBounds(210, 160, 70, 30);
        cancelButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                ok = false;
                setVisible(false);
            }
        });
        panelSelection.add(okButton);
        panelSelection.add(cancelButton);
        
        add(panelSelection);
        getRootPane().setDefaultButton(okButton);
        pack();
    }

    public boolean isOk() {
        return ok;
    }

    /**
     * Read from the check box at call time, so it also reflects a change the user made before
     * pressing Cancel.
     */
    public boolean getUseSequentialSpectrumApproximateEntropy() {
        return sequentialSpectrumEntropyCheckBox.isSelected();
    }
    
    /**
     * Shows this dialog as a modal dialog, set up again only when the owning Frame differs, and
     * returns true only when OK was pressed.
     */
    public boolean showDialog(Component parent, String title) {
        // Reset so closing the window without a button reports false.
        ok = false;
        Frame owner = null;
        if (parent instanceof Frame) {
            owner = (Frame) parent;
        } else {
            owner = (Frame) SwingUtilities.getAncestorOfClass(Frame.class, parent);
        }
        if (dialog == null || dialog.getOwner() != owner) {
            dialog = this;
            // Modal whatever status the constructor received, so setVisible(true) below blocks
            // until a button hides the dialog.
            setModal(true);
            dialog.getRootPane().setDefaultButton(okButton);
            dialog.pack();
            dialog.repaint();
        }
        dialog.setTitle(title);
        dialog.setVisible(true);
        return ok;
    }
}
