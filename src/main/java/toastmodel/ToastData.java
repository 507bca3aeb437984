package toastmodel;

/**
 * A toast with its message and icon type; built with ToastBuilder.
 */
public class ToastData extends ToastData2 {
    private String iconType;

    public String getIconType() {
        return iconType;
    }

    public static class ToastBuilder {
        private final ToastData data = new ToastData();

        public ToastBuilder setMessage(String message) {
            data.setMessage(message);
            return this;
        }

        public ToastBuilder setIconType(String iconType) {
            data.iconType = iconType;
            return this;
        }

        public ToastData build() {
            return data;
        }
    }
}
