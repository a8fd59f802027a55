package app.main;

/**
 * Image loading helpers for Glide.
 */
public final class ImageLoader {

    private ImageLoader() {
    }

    public static final class AnalyticsTracker {

        private AnalyticsTracker() {
        }

        /**
         * Glide model of an image address: the trimmed address, or null when there is none, so
         * the request shows its placeholder.
         */
        public static Object toModel(String url) {
            if (url == null) {
                return null;
            }
            String trimmed = url.trim();
            return trimmed.isEmpty() ? null : trimmed;
        }
    }
}
