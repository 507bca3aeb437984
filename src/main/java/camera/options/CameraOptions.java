package camera.options;

import com.otaliastudios.cameraview.controls.Audio;
import com.otaliastudios.cameraview.controls.Facing;
import com.otaliastudios.cameraview.controls.Flash;
import com.otaliastudios.cameraview.controls.Mode;

import com.otaliastudios.cameraview.size.Size;

/**
 * A class representing the camera settings configuration.
 * There are several predefined configurations.
 *
 * <ul>
 * <li>{@link Presets#DEFAULT}</li>
 * <li>{@link Presets#VIDEO}</li>
 * <li>{@link Presets#BARE}</li>
 * <li>{@link Presets#FRONT_SQUARE}</li>
 * </ul>
 */
public class CameraOptions {
    /**
     * Shared sentinel: -1 by -1 marks that no size was chosen. Every configuration built without a
     * size holds this one instance.
     */
    public final static Size UNSET_SIZE = new Size(-1,-1);

    /**
     * Predefined configurations. The default one has:
     * <ul>
     * <li>Flash.OFF</li>
     * <li>Facing.BACK</li>
     * <li>Mode.PICTURE</li>
     * <li>Audio.OFF</li>
     * <li>Size.UNSET</li>
     * </ul>
     */
    public static class Presets {
        public final static CameraOptions DEFAULT = new CameraOptions();
        /**
         * A static initializer runs in textual order, so each block must stay below the field it
         * changes. Otherwise the preset is still null when the setter runs.
         */
        public final static CameraOptions VIDEO = new CameraOptions();
        static {
            setAudio(VIDEO, Audio.ON);
            setMode(VIDEO, Mode.VIDEO);
        }
        /**
         * BARE holds the same settings as DEFAULT, so equals() between them returns true.
         */
        public final static CameraOptions BARE = new CameraOptions();
        public final static CameraOptions FRONT_SQUARE = new CameraOptions();
        static {
            setFacing(FRONT_SQUARE, Facing.FRONT);
            // Square 700 by 700 size, paired with the front camera.
            setSize(FRONT_SQUARE, new Size(700, 700));
        }
    }

    public Flash flash = Flash.OFF;
    public Facing facing = Facing.BACK;
    public Audio audio = Audio.OFF;
    public Mode mode = Mode.PICTURE;
    public Size size = UNSET_SIZE;

    public CameraOptions() {
    }

    /**
     * Compares two configurations and returns whether they have the same
     * settings or not.
     *
     * @param other another configuration
     * @return equality
     */
    @SuppressWarnings("SimplifiableIfStatement")
    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        // The getClass() check means a subclass instance never equals a plain CameraOptions, even
        // with identical settings.
        if (other == null || other.getClass() != this.getClass()) return false;
        CameraOptions that = (CameraOptions) other;
        // The settings are enums, so identity comparison is enough.
        if (this.flash != that.flash) return false;
        if (this.facing != that.facing) return false;
        if (this.audio != that.audio) return false;
        if (this.mode != that.mode) return false;
        // Here size must be non-null on this instance, while hashCode() accepts a null size.
        return this.size.equals(that.size);
    }

    /**
     * Implements the necessary method together with
     * {@link #equals(Object)}.
     */
    @Override
    public int hashCode() {
        // Hashes the same five fields that equals() compares, with the usual multiply-by-31 chain,
        // so equal configurations hash alike.
        int result = 0;
        result = 31 * result + (flash != null ? flash.hashCode() : 0);
        result = 31 * result + (facing != null? facing.hashCode() : 0);
        result = 31 * result + (audio != null ? audio.hashCode() : 0);
        result = 31 * result + (mode != null ? mode.hashCode() : 0);
        result = 31 * result + (size != null ? size.hashCode() : 0);
        return result;
    }

    /**
     * Creates a new configuration by copying settings from another
     * configuration object.
     *
     * @param previous the other configuration
     */
    public CameraOptions(CameraOptions previous) {
        // A null source leaves every field at its declared default.
        if (previous == null) return;
        this.flash = previous.flash;
        this.facing = previous.facing;
        this.audio = previous.audio;
        this.mode = previous.mode;
        // The Size reference is shared with the source, not copied.
        this.size = previous.size;
    }

    /**
     * Sets a new {@link Audio} value, and returns it.
     *
     * @param options the configuration options
     * @param audio the new audio
     * @return the audio setting
     */
    public static Audio setAudio(CameraOptions options, Audio audio) {
        // Returns the value of the assignment, so a call can be used inline.
        return options.audio = audio;
    }

    /**
     * Sets a new {@link Mode} value, and returns it.
     *
     * @param options the configuration options
     * @param mode the new mode
     * @return the mode setting
     */
    public static Mode setMode(CameraOptions options, Mode mode) {
        return options.mode = mode;
    }

    /**
     * Sets a new {@link Facing} value, and returns it.
     *
     * @param options the configuration options
     * @param facing the new facing
     * @return the facing setting
     */
    public static Facing setFacing(CameraOptions options, Facing facing) {
        return options.facing = facing;
    }

    /**
     * Sets a new Size value, and returns it.
     *
     * @param options the configuration options
     * @param size the new size
     * @return the size setting
     */
    public static Size setSize(CameraOptions options, Size size) {
        return options.size = size;
    }

    /**
     * Returns the {@link Audio} setting.
     *
     * @return the audio option
     */
    public Audio getAudio() {
        return audio;
    }

    /**
     * Returns the {@link Facing} setting.
     *
     * @return the facing option
     */
    public Facing getFacing() {
        return facing;
    }

    /**
     * Returns the {@link Flash} setting.
     *
     * @return the flash option
     */
    public Flash getFlash() {
        return flash;
    }

    /**
     * Returns the {@link Mode} setting.
     *
     * @return the mode option
     */
    public Mode getMode() {
        return mode;
    }

    /**
     * Returns the Size setting.
     *
     * @return the size setting
     */
    public Size getSize() {
        return size;
    }

    /**
     * Sets a new {@link Facing} value.
     *
     * @param facing the new facing
     */
    public void setFacing(Facing facing) {
        // Audio, mode and size have only the static setters above.
        this.facing = facing;
    }

    /**
     * Sets a new {@link Flash} value.
     *
     * @param flash the new flash
     */
    public void setFlash(Flash flash) {
        this.flash = flash;
    }
}
