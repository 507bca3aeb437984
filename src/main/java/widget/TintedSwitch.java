/*
 * A SwitchCompat whose track is colour-multiplied with a separate tint for the checked and
 * unchecked states. A user-driven setChecked applies only the first change and then locks the
 * state. setCheckedInternal applies a state directly and unlocks again. Tint setters recolour the
 * track at once only when the new tint matches the current state.
 */
package widget;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;

import androidx.appcompat.widget.SwitchCompat;

public class TintedSwitch extends SwitchCompat {
    public boolean tintAllowed = true;
    public Integer uncheckedTint = null;
    public Integer checkedTint = null;

    public TintedSwitch(Context context) {
        super(context);
    }

    /**
     * A null tint removes any filter, so a state whose tint is unset shows the plain drawable.
     */
    public void applyTint(Drawable drawable, Integer tint) {
        if (tint == null) {
            drawable.clearColorFilter();
        } else {
            drawable.setColorFilter(tint, PorterDuff.Mode.MULTIPLY);
        }
    }

    public void setCheckedInternal(boolean value) {
        // applies the state directly and re-enables setChecked
        if (this.isChecked() != value) {
            super.setChecked(value);
            updateTint(value);
        }
        tintAllowed = true;
    }

    public final void updateTint(boolean value) {
        if (checkedTint != null || uncheckedTint != null) {
            // When only one tint is set, switching to the other state clears the filter through
            // applyTint.
            applyTrackTint((value == false) ? uncheckedTint : checkedTint);
        }
    }

    @Override
    public void setChecked(boolean value) {
        // While locked, or for a value equal to the current one, the current state is reapplied
        // and the request is dropped.
        if (tintAllowed && (this.isChecked() != value)) {
            // further changes are ignored until setCheckedInternal resets the flag
            tintAllowed = false;
            super.setChecked(value);
            updateTint(value);
        } else {
            super.setChecked(this.isChecked());
        }
    }

    public void setUncheckedTint(Integer tint) {
        if (tint == uncheckedTint) {
            return;
        }

        uncheckedTint = tint;
        if (!isChecked()) {
            applyTrackTint(uncheckedTint);
        }
    }

    public void setCheckedTint(Integer tint) {
        if (tint == checkedTint) {
            return;
        }

        checkedTint = tint;
        if (isChecked()) {
            applyTrackTint(checkedTint);
        }
    }

    public void applyThumbTint(Integer tint) {
        applyTint(super.getThumbDrawable(), tint);
    }

    public void applyTrackTint(Integer tint) {
        applyTint(super.getTrackDrawable(), tint);
    }
}
