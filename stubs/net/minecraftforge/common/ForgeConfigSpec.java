// Stand-in of the host (Forge): a config spec, its values' defaults and comments by section.
package net.minecraftforge.common;

import com.electronwill.nightconfig.core.CommentedConfig;

import java.util.ArrayList;
import java.util.List;

public class ForgeConfigSpec {
    public final CommentedConfig defaults;
    public final List<List<String>> keys;

    private ForgeConfigSpec(CommentedConfig defaults, List<List<String>> keys) {
        this.defaults = defaults;
        this.keys = keys;
    }

    public static class Builder {
        private final CommentedConfig defaults = CommentedConfig.inMemory();
        private final List<List<String>> keys = new ArrayList<>();
        private final List<String> section = new ArrayList<>();
        private String comment;

        public Builder comment(String comment) {
            this.comment = comment;
            return this;
        }

        public Builder push(String name) {
            section.add(name);
            takeComment(section);
            return this;
        }

        /**
         * min and max are ignored, so no range is stored or checked, unlike Forge, which corrects
         * values outside the range.
         */
        public IntValue defineInRange(String name, int defaultValue, int min, int max) {
            List<String> key = new ArrayList<>(section);
            key.add(name);
            defaults.set(key, defaultValue);
            takeComment(key);
            keys.add(key);
            return new IntValue();
        }

        public Builder pop() {
            section.remove(section.size() - 1);
            return this;
        }

        public ForgeConfigSpec build() {
            return new ForgeConfigSpec(defaults, keys);
        }

        private void takeComment(List<String> key) {
            if (comment != null) defaults.setComment(key, comment);
            comment = null;
        }
    }

    /**
     * There is no get() here, so a value can't be read back.
     */
    public static class IntValue {
    }
}
