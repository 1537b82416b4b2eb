/*
 * Formats chart values as "label:number%", using the next label from the list on each call. The
 * index wraps to the first label after the last, so calls take labels in turn. An empty list
 * throws on the first call.
 */
package app.dialog;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.text.DecimalFormat;
import java.util.List;

public class LabelPercentFormatter extends ValueFormatter {

    /**
     * Starts at -1 so the first call's increment lands on index 0.
     */
    public int selectedIndex = -1;
    public DecimalFormat decimalFormat;
    public List<String> labels;

    public LabelPercentFormatter(DecimalFormat decimalFormat, List<String> labels) {
        this.decimalFormat = decimalFormat;
        this.labels = labels;
    }


    @Override
    public String getFormattedValue(float value) {
        if (selectedIndex >= (labels.size() - 1)) {
            selectedIndex = -1;
        }
        selectedIndex++;
        return labels.get(selectedIndex) + ":" + decimalFormat.format(value) + "%";
    }

}
