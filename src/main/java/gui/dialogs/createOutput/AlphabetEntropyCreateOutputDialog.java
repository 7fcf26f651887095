/*
 * Collects which alphabet entropy outputs a caller wants through ten check boxes. Nine are
 * separate measures: totals, per-letter values, and letter existence, count and rate. The tenth is
 * a Single calculation option. A caller constructs it and calls showDialog, which blocks until Ok
 * or Cancel hides the window and returns whether Ok was pressed. The caller then calls the
 * getters, which read the check boxes live. Ticking Single calculation clears and disables the
 * nine other boxes, so it excludes them. The same instance is reused across calls and keeps its
 * selections between showings.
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

public class AlphabetEntropyCreateOutputDialog extends JDialog {

    public static final long serialVersionUID = 5235121241L;

    /**
     * Null until the first showDialog call sets it to this; that null check is what triggers setup
     * on the first showing.
     */
    private JDialog                 dialog;

    private JButton                 okButton;
    private JButton                 cancelButton;

    /**
     * Cleared at the start of showDialog and set true only by the Ok listener, so closing the
     * window by its frame control leaves it false.
     */
    private boolean                 ok;

    /**
     * Laid out with a null layout, so every child carries explicit bounds and the preferred size
     * must enclose them for pack to size the window.
     */
    private JPanel                  panelSelection          = new JPanel();

    private JLabel                  totalAverageEntropyLabel;
    private JCheckBox               totalAverageEntropyCheckBox;

    private JLabel                  totalVarianceEntropyLabel;
    private JCheckBox               totalVarianceEntropyCheckBox;

    private JLabel                  totalMaxEntropyLabel;
    private JCheckBox               totalMaxEntropyCheckBox;

    private JLabel                  averageEntropyPerLetterLabel;
    private JCheckBox               averageEntropyPerLetterCheckBox;

    private JLabel                  entropyVariancePerLetterLabel;
    private JCheckBox               entropyVariancePerLetterCheckBox;

    private JLabel                  maxEntropyPerLetterLabel;
    private JCheckBox               maxEntropyPerLetterCheckBox;

    private JLabel                  letterExistenceLabel;
    private JCheckBox               letterExistenceCheckBox;

    private JLabel                  letterCountLabel;
    private JCheckBox               letterCountCheckBox;

    private JLabel                  letterRateLabel;
    private JCheckBox               letterRateCheckBox;

    private JLabel                  simpleEntropyLabel;
    private JCheckBox               simpleEntropyCheckBox;

    public AlphabetEntropyCreateOutputDialog(Frame owner, boolean status) {

        super(owner, status);

        panelSelection.setLayout(null);
        // The height covers the buttons, which end at y 300 + 30 = 330; the width covers the check
        // boxes, which end at x 260 + 40 = 300, and the buttons, which end at 180 + 70 = 250.
        panelSelection.setPreferredSize(new Dimension(370, 340));

        totalAverageEntropyLabel = new JLabel("Total average alphabet entropy");
        totalAverageEntropyLabel.setBounds(10, 10, 250, 25);
        totalAverageEntropyCheckBox = new JCheckBox();
        totalAverageEntropyCheckBox.setBounds(260, 10, 40, 25);
        totalAverageEntropyCheckBox.setSelected(false);

        totalVarianceEntropyLabel = new JLabel("Total alphabet entropy variance");
        totalVarianceEntropyLabel.setBounds(10, 35, 250, 25);
        totalVarianceEntropyCheckBox = new JCheckBox();
        totalVarianceEntropyCheckBox.setBounds(260, 35, 40, 25);
        totalVarianceEntropyCheckBox.setSelected(false);

        totalMaxEntropyLabel = new JLabel("Total maximum alphabet entropy");
        totalMaxEntropyLabel.setBounds(10, 60, 250, 25);
        totalMaxEntropyCheckBox = new JCheckBox();
        totalMaxEntropyCheckBox.setBounds(260, 60, 40, 25);
        totalMaxEntropyCheckBox.setSelected(false);

        averageEntropyPerLetterLabel = new JLabel("Average alphabet entropy per letter");
        averageEntropyPerLetterLabel.setBounds(10, 85, 250, 25);
        averageEntropyPerLetterCheckBox = new JCheckBox();
        averageEntropyPerLetterCheckBox.setBounds(260, 85, 40, 25);
        averageEntropyPerLetterCheckBox.setSelected(false);

        entropyVariancePerLetterLabel = new JLabel("Alphabet entropy variance per letter");
        entropyVariancePerLetterLabel.setBounds(10, 110, 250, 25);
        entropyVariancePerLetterCheckBox = new JCheckBox();
        entropyVariancePerLetterCheckBox.setBounds(260, 110, 40, 25);
        entropyVariancePerLetterCheckBox.setSelected(false);

        maxEntropyPerLetterLabel = new JLabel("Maximum alphabet entropy per letter");
        maxEntropyPerLetterLabel.setBounds(10, 135, 250, 25);
        maxEntropyPerLetterCheckBox = new JCheckBox();
        maxEntropyPerLetterCheckBox.setBounds(260, 135, 40, 25);
        maxEntropyPerLetterCheckBox.setSelected(false);

        letterExistenceLabel = new JLabel("Letter exists");
        letterExistenceLabel.setBounds(10, 160, 250, 25);
        letterExistenceCheckBox = new JCheckBox();
        letterExistenceCheckBox.setBounds(260, 160, 40, 25);
        letterExistenceCheckBox.setSelected(false);

        letterCountLabel = new JLabel("Letter count");
        letterCountLabel.setBounds(10, 185, 250, 25);
        letterCountCheckBox = new JCheckBox();
        letterCountCheckBox.setBounds(260, 185, 40, 25);
        letterCountCheckBox.setSelected(false);

        letterRateLabel = new JLabel("Letter rate");
        letterRateLabel.setBounds(10, 210, 250, 25);
        letterRateCheckBox = new JCheckBox();
        letterRateCheckBox.setBounds(260, 210, 40, 25);
        letterRateCheckBox.setSelected(false);

        simpleEntropyLabel = new JLabel("Single calculation");
        // Placed at y 245 rather than 235, leaving a gap below the nine measures to set it apart
        // as the option that excludes them.
        simpleEntropyLabel.setBounds(10, 245, 250, 25);
        simpleEntropyCheckBox = new JCheckBox();
        simpleEntropyCheckBox.setBounds(260, 245, 40, 25);
        simpleEntropyCheckBox.setSelected(false);

        panelSelection.add(totalAverageEntropyLabel);
        panelSelection.add(totalAverageEntropyCheckBox);
        panelSelection.add(totalVarianceEntropyLabel);
        panelSelection.add(totalVarianceEntropyCheckBox);
        panelSelection.add(totalMaxEntropyLabel);
        panelSelection.add(totalMaxEntropyCheckBox);
        panelSelection.add(averageEntropyPerLetterLabel);
        panelSelection.add(averageEntropyPerLetterCheckBox);
        panelSelection.add(entropyVariancePerLetterLabel);
        panelSelection.add(entropyVariancePerLetterCheckBox);
        panelSelection.add(maxEntropyPerLetterLabel);
        panelSelection.add(maxEntropyPerLetterCheckBox);
        panelSelection.add(letterExistenceLabel);
        panelSelection.add(letterExistenceCheckBox);
        panelSelection.add(letterCountLabel);
        panelSelection.add(letterCountCheckBox);
        panelSelection.add(letterRateLabel);
        panelSelection.add(letterRateCheckBox);
        panelSelection.add(simpleEntropyLabel);
        panelSelection.add(simpleEntropyCheckBox);

        okButton = new JButton("Ok");
        okButton.setBounds(100, 300, 70, 30);
        // Hides rather than disposes, so the modal setVisible(true) in showDialog returns and the
        // same instance, with its selections, is ready for the next call.
        okButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                ok = true;
                setVisible(false);
            }
        });
        cancelButton = new JButton("Cancel");
        cancelButton.setBounds(180, 300, 70, 30);
        // Cancel leaves every check box as the user left it, so the getters can still report
        // ticked measures; callers tell the outcomes apart only through ok or the showDialog
        // result.
        cancelButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                ok = false;
                setVisible(false);
            }
        });

        panelSelection.add(okButton);
        panelSelection.add(cancelButton);

        // Runs on user clicks, not on setSelected calls, so setting simpleEntropyCheckBox in code
        // leaves the other nine boxes enabled and selected as they were.
        simpleEntropyCheckBox.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                if (simpleEntropyCheckBox.isSelected()) {
                    totalAverageEntropyCheckBox.setEnabled(false);
                    totalVarianceEntropyCheckBox.setEnabled(false);
                    totalMaxEntropyCheckBox.setEnabled(false);
                    averageEntropyPerLetterCheckBox.setEnabled(false);
                    entropyVariancePerLetterCheckBox.setEnabled(false);
                    maxEntropyPerLetterCheckBox.setEnabled(false);
                    letterExistenceCheckBox.setEnabled(false);
                    letterCountCheckBox.setEnabled(false);
                    letterRateCheckBox.setEnabled(false);

                    // Clearing as well as disabling stops the getters from reporting a measure
                    // ticked earlier. For example, tick Letter count, then Single calculation, and
                    // getUseLetterCount returns false.
                    totalAverageEntropyCheckBox.setSelected(false);
                    totalVarianceEntropyCheckBox.setSelected(false);
                    totalMaxEntropyCheckBox.setSelected(false);
                    averageEntropyPerLetterCheckBox.setSelected(false);
                    entropyVariancePerLetterCheckBox.setSelected(false);
                    maxEntropyPerLetterCheckBox.setSelected(false);
                    letterExistenceCheckBox.setSelected(false);
                    letterCountCheckBox.setSelected(false);
                    letterRateCheckBox.setSelected(false);
                }
                else {
                    // Re-enables only; selections cleared in the branch above are not restored, so
                    // unticking Single calculation leaves all nine boxes empty until they are
                    // ticked again.
                    totalAverageEntropyCheckBox.setEnabled(true);
                    totalVarianceEntropyCheckBox.setEnabled(true);
                    totalMaxEntropyCheckBox.setEnabled(true);
                    averageEntropyPerLetterCheckBox.setEnabled(true);
                    entropyVariancePerLetterCheckBox.setEnabled(true);
                    maxEntropyPerLetterCheckBox.setEnabled(true);
                    letterExistenceCheckBox.setEnabled(true);
                    letterCountCheckBox.setEnabled(true);
                    letterRateCheckBox.setEnabled(true);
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

    /**
     * Like every getter here, reads the box directly, so it answers the same whether the last
     * showing ended with Ok or Cancel.
     */
    public boolean getUseTotalAverageEntropy() {
        return totalAverageEntropyCheckBox.isSelected();
    }

    public boolean getUseTotalEntropyVariance() {
        return totalVarianceEntropyCheckBox.isSelected();
    }

    public boolean getUseTotalMaximumEntropy() {
        return totalMaxEntropyCheckBox.isSelected();
    }

    public boolean getUseAverageEntropyPerLetter() {
        return averageEntropyPerLetterCheckBox.isSelected();
    }

    public boolean getUseEntropyVariancePerLetter() {
        return entropyVariancePerLetterCheckBox.isSelected();
    }

    public boolean getUseMaximumEntropyPerLetter() {
        return maxEntropyPerLetterCheckBox.isSelected();
    }

    public boolean getUseLetterExists() {
        return letterExistenceCheckBox.isSelected();
    }

    public boolean getUseLetterCount() {
        return letterCountCheckBox.isSelected();
    }

    public boolean getUseLetterRate() {
        return letterRateCheckBox.isSelected();
    }

    /**
     * When this returns true, the nine other getters return false, provided the boxes changed only
     * through user clicks.
     */
    public boolean getUseSimpleEntropy() {
        return simpleEntropyCheckBox.isSelected();
    }

    public boolean showDialog(Component parent, String title) {

        // Reset first so that a window closed without either button returns false, not the result
        // of an earlier Ok.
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
            // Forces modality regardless of the status given to the constructor, which the
            // blocking setVisible call below relies on.
            setModal(true);
            dialog.getRootPane().setDefaultButton(okButton);
            dialog.pack();
            dialog.repaint();
        }
        // The title is set on every call because callers may pass different titles.
        dialog.setTitle(title);
        // The dialog is modal, so this call blocks until it is hidden, and only then is ok read.
        dialog.setVisible(true);

        return ok;
    }
}
