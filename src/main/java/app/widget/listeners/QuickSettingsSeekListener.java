/*
 * Keeps the settings screen's colorIndex equal to the transparency bar's position while the bar
 * moves. On release it marks the screen as changed and calls applyBackgroundColor.
 */
package app.widget.listeners;

import android.widget.SeekBar;

import com.renbefen.visual.counter.QuickSettings;

public class QuickSettingsSeekListener
    implements SeekBar.OnSeekBarChangeListener {

    public final QuickSettings settings;

    @Override
    public void onProgressChanged(final SeekBar seekBar,
                                  final int progress,
                                  final boolean fromUser) {
        settings.colorIndex = settings.transparencyBar.getProgress();
    }

    @Override
    public void onStartTrackingTouch(final SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(final SeekBar seekBar) {
        // ColorSaveListener checks stayInApp before saving; without it the change is treated as no
        // change.
        settings.stayInApp = true;
        settings.applyBackgroundColor();
    }

    public QuickSettingsSeekListener(final QuickSettings reference) {
        settings = reference;
    }
}
