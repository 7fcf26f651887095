/*
 * Builds a modal window of check boxes from which a caller picks time-frequency features: a Haar
 * wavelet standard deviation at scales 3, 4, 8, 16 and 32, and a Hilbert-Huang transform. The
 * caller constructs it and calls showDialog, which blocks until Ok or Cancel hides the window and
 * returns whether Ok was pressed. The caller then calls the getters, which read the check boxes
 * live. The scale boxes start disabled, and only the listener on the Haar box enables or disables
 * them. The same instance is reused across calls, so selections carry over from one showing to the
 * next.
 */
package gui.dialogs;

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

public class TimeFrequencyFeaturesDialog extends JDialog {

    public static final long serialVersionUID = 5235121241L;

    /**
     * Null until the first showDialog call, which sets it to this; the null check there forces
     * setup on that first call.
     */
    private JDialog                 dialog;

    private JButton                 okButton;
    private JButton                 cancelButton;

    /**
     * Result flag: cleared at the start of showDialog and set true only by the Ok listener, so
     * closing the window any other way leaves it false.
     */
    private boolean                 ok;

    private JLabel                  haarWaveletSDLabel;
    private JCheckBox               haarWaveletSDCheckBox;

    private JLabel                  hhtLabel;
    private JCheckBox               hhtCheckBox;

    private JLabel                  scaleLabel;
    private JLabel                  scale3Label;
    private JLabel                  scale4Label;
    private JLabel                  scale8Label;
    private JLabel                  scale16Label;
    private JLabel                  scale32Label;
    private JCheckBox               scale3CheckBox;
    private JCheckBox               scale4CheckBox;
    private JCheckBox               scale8CheckBox;
    private JCheckBox               scale16CheckBox;
    private JCheckBox               scale32CheckBox;

    /**
     * Uses a null layout, so every child needs explicit bounds, and the preferred size below must
     * enclose them for pack to size the window to fit.
     */
    private JPanel panelSelection = new JPanel();

    public TimeFrequencyFeaturesDialog(Frame owner, boolean status) {

        super(owner, status);

        panelSelection.setLayout(null);
        // The size encloses the lowest components, the buttons ending at y 160 + 30 = 190, and the
        // rightmost, the scale boxes ending at x 370 + 30 = 400.
        panelSelection.setPreferredSize(new Dimension(410, 200));

        haarWaveletSDLabel = new JLabel("Haar wavelet standard deviation:");
        haarWaveletSDLabel.setBounds(10, 30, 200, 25);
        haarWaveletSDCheckBox = new JCheckBox();
        haarWaveletSDCheckBox.setBounds(210, 30, 30, 25);
        haarWaveletSDCheckBox.setSelected(false);

        scaleLabel = new JLabel("Scale:");
        scaleLabel.setBounds(300, 10, 200, 25);
        scale3Label = new JLabel("Scale 3");
        scale3Label.setBounds(270, 30, 100, 25);
        scale4Label = new JLabel("Scale 4");
        scale4Label.setBounds(270, 50, 100, 25);
        scale8Label = new JLabel("Scale 8");
        scale8Label.setBounds(270, 70, 100, 25);
        scale16Label = new JLabel("Scale 16");
        scale16Label.setBounds(270, 90, 100, 25);
        scale32Label = new JLabel("Scale 32");
        scale32Label.setBounds(270, 110, 100, 25);
        scale3CheckBox = new JCheckBox();
        scale3CheckBox.setBounds(370, 30, 30, 25);
        scale3CheckBox.setSelected(false);
        // The scale boxes start disabled to match the unticked Haar box; the Haar listener further
        // down keeps them in step after that.
        scale3CheckBox.setEnabled(false);
        scale4CheckBox = new JCheckBox();
        scale4CheckBox.setBounds(370, 50, 30, 25);
        scale4CheckBox.setSelected(false);
        scale4CheckBox.setEnabled(false);
        scale8CheckBox = new JCheckBox();
        scale8CheckBox.setBounds(370, 70, 30, 25);
        scale8CheckBox.setSelected(false);
        scale8CheckBox.setEnabled(false);
        scale16CheckBox = new JCheckBox();
        scale16CheckBox.setBounds(370, 90, 30, 25);
        scale16CheckBox.setSelected(false);
        scale16CheckBox.setEnabled(false);
        scale32CheckBox = new JCheckBox();
        scale32CheckBox.setBounds(370, 110, 30, 25);
        scale32CheckBox.setSelected(false);
        scale32CheckBox.setEnabled(false);

        hhtLabel = new JLabel("Hilbert-Huang transform");
        hhtLabel.setBounds(10, 135, 200, 25);
        hhtCheckBox = new JCheckBox();
        hhtCheckBox.setBounds(210, 135, 30, 25);
        hhtCheckBox.setSelected(false);

        panelSelection.add(haarWaveletSDLabel);
        panelSelection.add(haarWaveletSDCheckBox);
        panelSelection.add(hhtLabel);
        panelSelection.add(hhtCheckBox);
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
        okButton.setBounds(130, 160, 70, 30);
        // Hides rather than disposes, so the instance and its selections survive for the next
        // showDialog, and the modal setVisible(true) there returns to its caller.
        okButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                ok = true;
                setVisible(false);
            }
        });
        cancelButton = new JButton("Cancel");
        cancelButton.setBounds(210, 160, 70, 30);
        // Cancel hides the window without reverting any check box, so the getters still report
        // what was ticked; only ok tells the two outcomes apart.
        cancelButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                ok = false;
                setVisible(false);
            }
        });

        panelSelection.add(okButton);
        panelSelection.add(cancelButton);

        // An ActionListener runs on user clicks, not on setSelected calls, so ticking the Haar box
        // in code does not change whether the scale boxes are enabled. Disabling keeps a scale
        // box's selection: tick Haar, tick Scale 8, untick Haar, and getUseHaarWaveletSDScale8
        // still returns true.
        haarWaveletSDCheckBox.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                if (haarWaveletSDCheckBox.isSelected()) {
                    scale3CheckBox.setEnabled(true);
                    scale4CheckBox.setEnabled(true);
                    scale8CheckBox.setEnabled(true);
                    scale16CheckBox.setEnabled(true);
                    scale32CheckBox.setEnabled(true);
                }
                else {
                    scale3CheckBox.setEnabled(false);
                    scale4CheckBox.setEnabled(false);
                    scale8CheckBox.setEnabled(false);
                    scale16CheckBox.setEnabled(false);
                    scale32CheckBox.setEnabled(false);
                }
            }
        });

        this.add(panelSelection);
        // Pressing Enter while the window has focus triggers Ok.
        getRootPane().setDefaultButton(okButton);
        this.pack();
    }

    public boolean isOk() {
        return ok;
    }

    public boolean getUseHaarWaveletStandardDeviation() {
        return haarWaveletSDCheckBox.isSelected();
    }

    public boolean getUseHilbertHuangTransform() {
        return hhtCheckBox.isSelected();
    }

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

    public boolean showDialog(Component parent, String title) {

        ok = false;

        // A Frame parent is used as is; any other component is searched upward for its enclosing
        // Frame.
        Frame owner = null;
        if (parent instanceof Frame) {
            owner = (Frame) parent;
        } else {
            // If parent has no Frame ancestor, this yields null.
            owner = (Frame) SwingUtilities.getAncestorOfClass(Frame.class, parent);
        }
        // This dialog itself is shown, made modal. It is set up again only when the resolved
        // owner differs from its own, which is fixed when it is built.
        if (dialog == null || dialog.getOwner() != owner) {
            dialog = this;
            // Forces modality whatever status the constructor received, so the setVisible call
            // below blocks.
            setModal(true);
            dialog.getRootPane().setDefaultButton(okButton);
            dialog.pack();
            dialog.repaint();
        }
        // The title is set on every call because callers may pass different titles.
        dialog.setTitle(title);
        // Blocks here until Ok or Cancel hides the window, because it was made modal above; only
        // after that is ok read and returned.
        dialog.setVisible(true);

        return ok;
    }
}
