/*
 * A reusable summary row that inflates its own data-binding layout into itself and exposes the
 * label, amount, prefix and suffix as setters that write straight to the binding. It can switch
 * the amount's colour between red and black, and it can turn off bold text in three of the fields.
 */
package mu.supertote.android.ui.bet;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import mu.supertote.android.R;
import mu.supertote.android.databinding.SummaryLineBinding;

public class SummaryLineView extends LinearLayout {

    private final Context context;
    private SummaryLineBinding binding;

    public SummaryLineView(Context context) {
        this(context, null);
    }

    public SummaryLineView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every constructor ends here, so the layout is inflated whichever way the view is created.
     */
    public SummaryLineView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        init();
    }

    private void init() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The row layout is attached directly to this LinearLayout.
        binding = SummaryLineBinding.inflate(inflater, this, true);
    }

    /**
     * Sets a normal typeface on the amount, label and suffix fields; the prefix field is left
     * unchanged.
     */
    public void setDimText() {
        dimText(binding.amountField);
        dimText(binding.labelField);
        dimText(binding.suffixField);
    }

    private void dimText(TextView view) {
        view.setTypeface(null, Typeface.NORMAL);
    }

    public void setLabel(String label) {
        binding.setLabel(label);
    }

    public void setAmount(String amount) {
        binding.setAmount(amount);
    }

    public void setPrefix(String prefix) {
        binding.setPrefix(prefix);
    }

    public void setSuffix(String suffix) {
        binding.setSuffix(suffix);
    }

    /**
     * Colours only the amount field, setting red when true and black otherwise, so a call with
     * false restores the black colour.
     */
    public void showAmountInRed(boolean value) {
        if (value) {
            this.binding.amountField.setTextColor(ContextCompat.getColor(this.context, R.color.red));
        } else {
            this.binding.amountField.setTextColor(ContextCompat.getColor(this.context, R.color.black));
        }
    }
}
