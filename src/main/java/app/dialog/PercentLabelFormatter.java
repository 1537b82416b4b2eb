/*
 * Formats chart values as the raw float, then "% ", then the next label in rotation. For example,
 * 12.5f with label "A" gives "12.5% A". The label index cycles and wraps exactly as in
 * LabelPercentFormatter.
 */
package app.dialog;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.text.DecimalFormat;
import java.util.List;

public class PercentLabelFormatter extends ValueFormatter {

    public DecimalFormat decimalFormat;
    public List<String> labels;
    public int selectedIndex = -1;

    public PercentLabelFormatter(DecimalFormat decimalFormat, List<String> labels) {
        this.decimalFormat = decimalFormat;
        this.labels = labels;
    }

    @Override
    public String getFormattedValue(float value) {

        if (selectedIndex >= (labels.size() - 1)) {
            selectedIndex = -1;
        }
        selectedIndex++;
        // The value is printed with Java's float-to-string conversion, not decimalFormat.
        return value + "% " + labels.get(selectedIndex);
    }
}
