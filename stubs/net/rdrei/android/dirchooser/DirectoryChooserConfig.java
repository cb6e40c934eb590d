// Stand-in for the directory chooser library's config (not served here); it travels in an Intent
// extra.
package net.rdrei.android.dirchooser;

import java.io.Serializable;

public class DirectoryChooserConfig implements Serializable {
    String newDirectoryName;
    String initialDirectory;
    boolean allowNewDirectoryNameModification;
    boolean allowReadOnlyDirectory;

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private final DirectoryChooserConfig config = new DirectoryChooserConfig();

        public Builder newDirectoryName(String name) {
            config.newDirectoryName = name;
            return this;
        }

        public Builder initialDirectory(String directory) {
            config.initialDirectory = directory;
            return this;
        }

        public Builder allowNewDirectoryNameModification(boolean allow) {
            config.allowNewDirectoryNameModification = allow;
            return this;
        }

        public Builder allowReadOnlyDirectory(boolean allow) {
            config.allowReadOnlyDirectory = allow;
            return this;
        }

        /**
         * Each call returns the builder's own instance, so later builder calls still change a
         * config already built.
         */
        public DirectoryChooserConfig build() {
            return config;
        }
    }
}
