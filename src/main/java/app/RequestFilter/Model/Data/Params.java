package app.RequestFilter.Model.Data;

import java.io.Serializable;

/**
 * What the video player screen is started with; passed whole as a Serializable extra.
 */
public class Params implements Serializable {
    private static final long serialVersionUID = 1L;

    private final Title title;

    public Params(Title title) {
        this.title = title;
    }

    public Title getTitle() {
        return title;
    }

    /** The clip: where to stream it from and its caption. */
    public static class Title implements Serializable {
        private static final long serialVersionUID = 1L;

        private final String videoUrl;
        private final String subtitle;

        public Title(String videoUrl, String subtitle) {
            this.videoUrl = videoUrl;
            this.subtitle = subtitle == null ? "" : subtitle;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        /** Never null; empty when the clip has no caption. */
        public String getSubtitle() {
            return subtitle;
        }
    }
}
