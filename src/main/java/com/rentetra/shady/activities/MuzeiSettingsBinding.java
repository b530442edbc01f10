/*
 * Binds the Muzei settings screen's views into a MuzeiSettings instance through a Butter Knife
 * Finder: two radio buttons, a number picker, two check boxes and the toolbar. unbind drops those
 * references again.
 */
package com.rentetra.shady.activities;

import android.support.v7.widget.Toolbar;
import android.widget.CheckBox;
import android.widget.NumberPicker;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.rentetra.shady.R;

public class MuzeiSettingsBinding implements Unbinder {
    protected MuzeiSettings target;

    /**
     * findRequiredViewAsType throws when an id is not in the layout or the view is not of the
     * stated class; the quoted text is the field name used in that message.
     */
    protected MuzeiSettingsBinding(final MuzeiSettings target, Finder finder, Object source) {
        this.target = target;

        target.minute = finder.findRequiredViewAsType(source, R.id.minute, "field 'minute'", RadioButton.class);
        target.hour = finder.findRequiredViewAsType(source, R.id.hour, "field 'hour'", RadioButton.class);
        target.numberpicker = finder.findRequiredViewAsType(source, R.id.number_picker, "field 'numberpicker'", NumberPicker.class);
        target.downloadedonly = finder.findRequiredViewAsType(source, R.id.downloadedonly, "field 'downloadedonly'", CheckBox.class);
        target.wifionly = finder.findRequiredViewAsType(source, R.id.wifionly, "field 'wifionly'", CheckBox.class);
        target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    }

    @Override
    public void unbind() {
        target.minute = null;
        target.hour = null;
        target.numberpicker = null;
        target.downloadedonly = null;
        target.wifionly = null;
        target.toolbar = null;
        target = null;
    }
}
