/*
 * Modal dialog that lets the user pick any combination of seven frequency-domain outputs: the ULF,
 * VLF, LF and HF components, the LF/HF ratio, total PSD and spectral entropy. All seven boxes
 * start unticked and have no effect on one another. As in the other dialog, the caller runs
 * showDialog, which blocks until Ok or Cancel hides the window and returns the shared ok flag. The
 * caller then reads the selections through the getters. Boxes keep their states between showings
 * while the dialog is reused.
 */
package gui.dialogs.createOutput;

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
import javax.swing.SwingUtilities;
import javax.swing.border.Border;

public class LinearFrequencyFeaturesCreateOutputDialog extends JDialog {

    public final static long serialVersionUID = 5235121241L;

    private JDialog dialog;
    private JButton okButton;
    private JButton cancelButton;
    private boolean ok;

    private JPanel panelSelection = new JPanel();

    /**
     * A nested panel with an etched, titled border that holds every label and checkbox; it also
     * uses no layout manager, so its children's bounds are relative to it.
     */
    private JPanel jpnlBands;

    /**
     * Declared as Component rather than JLabel, so only Component methods such as setBounds are
     * reachable through this field.
     */
    private Component ulfLabel;
    private JCheckBox ulfCheckBox;

    private JLabel vlfLabel;
    private JCheckBox vlfCheckBox;

    private JLabel lfLabel;
    private JCheckBox lfCheckBox;

    private JLabel hfLabel;
    private JCheckBox hfCheckBox;

    private JLabel lfhfLabel;
    private JCheckBox lfhfCheckBox;

    private JLabel spectEntropyLabel;
    private JCheckBox spectEntropyCheckBox;

    private JLabel totalPSDLabel;
    private JCheckBox totalPSDCheckBox;

    public LinearFrequencyFeaturesCreateOutputDialog(Frame owner, boolean status) {
        super(owner, status);

        panelSelection.setLayout(null);
        // The 310-pixel height fits the band panel, which spans y 5 to 265, plus the button row at
        // y 270 to 300.
        panelSelection.setPreferredSize(new Dimension(450, 310));

        // checkboxes
        jpnlBands = new JPanel();
        jpnlBands.setBounds(5, 5, 440, 260);
        jpnlBands.setLayout(null);

        Border etched = BorderFactory.createEtchedBorder();
        Border titled = BorderFactory.createTitledBorder(etched, "Frequency bands");
        jpnlBands.setBorder(titled);

        ulfLabel = new JLabel("Ultra low frequency (ULF) component");
        // Rows step down 30 pixels each, with every checkbox in the column at x=230.
        ulfLabel.setBounds(10, 10, 250, 25);
        ulfCheckBox = new JCheckBox();
        ulfCheckBox.setBounds(230, 10, 30, 25);
        ulfCheckBox.setSelected(false);

        vlfLabel = new JLabel("Very low frequency (VLF) component");
        vlfLabel.setBounds(10, 40, 250, 25);
        vlfCheckBox = new JCheckBox();
        vlfCheckBox.setBounds(230, 40, 30, 25);
        vlfCheckBox.setSelected(false);

        lfLabel = new JLabel("Low frequency (LF) component");
        lfLabel.setBounds(10, 70, 250, 25);
        lfCheckBox = new JCheckBox();
        lfCheckBox.setBounds(230, 70, 30, 25);
        lfCheckBox.setSelected(false);

        hfLabel = new JLabel("High frequency (HF) component");
        hfLabel.setBounds(10, 100, 250, 25);
        hfCheckBox = new JCheckBox();
        hfCheckBox.setBounds(230, 100, 30, 25);
        hfCheckBox.setSelected(false);

        lfhfLabel = new JLabel("LF/HF ratio");
        // This row starts 40 pixels below the HF row instead of 30, leaving an extra gap between
        // the four components and the derived measures.
        lfhfLabel.setBounds(10, 140, 200, 25);
        lfhfCheckBox = new JCheckBox();
        lfhfCheckBox.setBounds(230, 140, 30, 25);
        lfhfCheckBox.setSelected(false);

        totalPSDLabel = new JLabel("Total PSD");
        totalPSDLabel.setBounds(10, 170, 200, 25);
        totalPSDCheckBox = new JCheckBox();
        totalPSDCheckBox.setBounds(230, 170, 30, 25);
        totalPSDCheckBox.setSelected(false);

        spectEntropyLabel = new JLabel("Spectral entropy");
        spectEntropyLabel.setBounds(10, 200, 200, 25);
        spectEntropyCheckBox = new JCheckBox();
        spectEntropyCheckBox.setBounds(230, 200, 30, 25);
        spectEntropyCheckBox.setSelected(false);

        jpnlBands.add(ulfLabel);
        jpnlBands.add(ulfCheckBox);
        jpnlBands.add(vlfLabel);
        jpnlBands.add(vlfCheckBox);
        jpnlBands.add(lfLabel);
        jpnlBands.add(lfCheckBox);
        jpnlBands.add(hfLabel);
        jpnlBands.add(hfCheckBox);
        jpnlBands.add(lfhfLabel);
        jpnlBands.add(lfhfCheckBox);
        jpnlBands.add(totalPSDLabel);
        jpnlBands.add(totalPSDCheckBox);
        jpnlBands.add(spectEntropyLabel);
        jpnlBands.add(spectEntropyCheckBox);
        // Only the band panel is added here; the buttons below go directly on the outer panel.
        panelSelection.add(jpnlBands);

        // buttons
        okButton = new JButton("Ok");
        // Placed at y=270, below the band panel's bottom edge at 265.
        okButton.setBounds(130, 270, 70, 30);
        okButton.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                // Set before hiding, because hiding is what unblocks showDialog, which then
                // returns this value.
                ok = true;
                setVisible(false);
            }
        });

        cancelButton = new JButton("Cancel");
        cancelButton.setBounds(210, 270, 70, 30);
        cancelButton.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                ok = false;
                setVisible(false);
            }
        });
        panelSelection.add(okButton);
        panelSelection.add(cancelButton);

        add(panelSelection);
        // Pressing Enter activates Ok.
        getRootPane().setDefaultButton(okButton);
        pack();
    }

    /**
     * Reports the result of the most recent showing; before any showing it is false.
     */
    public boolean isOk() {
        return ok;
    }

    /**
     * Like the other getters, reads the checkbox live, so it is meaningful once showDialog has
     * returned.
     */
    public boolean getUseULF() {
        return ulfCheckBox.isSelected();
    }

    public boolean getUseVLF() {
        return vlfCheckBox.isSelected();
    }

    public boolean getUseLF() {
        return lfCheckBox.isSelected();
    }

    public boolean getUseHF() {
        return hfCheckBox.isSelected();
    }

    public boolean getUseLFHF() {
        return lfhfCheckBox.isSelected();
    }

    public boolean getUseTotalPSD() {
        return totalPSDCheckBox.isSelected();
    }

    public boolean getUseSpectralEntropy() {
        return spectEntropyCheckBox.isSelected();
    }

    public boolean showDialog(Component parent, String title) {
        // Cleared first so that closing the window, which only hides it, makes this call return
        // false.
        ok = false;
        Frame owner = null;
        // The owner is the parent itself when it is a Frame, otherwise its nearest Frame ancestor,
        // or null when there is none.
        if (parent instanceof Frame) {
            owner = (Frame) parent;
        } else {
            owner = (Frame) SwingUtilities.getAncestorOfClass(Frame.class, parent);
        }

        // This dialog itself is shown, made modal, and set up again only when the owner differs
        // from its own. Otherwise it is reused, and the checkboxes keep their last states.
        if (dialog == null || dialog.getOwner() != owner) {
            dialog = this;
            setModal(true);
            dialog.getRootPane().setDefaultButton(okButton);
            dialog.pack();
            dialog.repaint();
        }
        dialog.setTitle(title);
        // The dialog is modal, so this call blocks until it is hidden, and ok is read only
        // afterwards.
        dialog.setVisible(true);
        return ok;
    }
}
