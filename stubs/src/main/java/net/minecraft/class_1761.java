// Stand-in for Minecraft 1.20.1's ItemGroup (class_1761): a creative tab's title, icon and entries.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

public class class_1761 {
    private final class_2561 displayName;
    private final Supplier<class_1799> icon;
    private final class_7914 entryCollector;

    private class_1761(class_7913 builder) {
        displayName = builder.displayName;
        icon = builder.icon;
        entryCollector = builder.entryCollector;
    }

    public class_2561 getDisplayName() { return displayName; }
    public class_1799 getIcon() { return icon.get(); }

    /** Runs the collector, as the creative screen does when it opens the tab. */
    public List<class_1799> getDisplayStacks() {
        List<class_1799> stacks = new ArrayList<>();
        // The display context passed here holds nothing, whereas Minecraft's carries the enabled
        // feature set, an operator-permission flag and a registry lookup.
        entryCollector.accept(new class_8128(), item -> stacks.add(new class_1799(item)));
        return stacks;
    }

    public static class class_7913 {
        private class_2561 displayName;
        private Supplier<class_1799> icon;
        private class_7914 entryCollector;

        public class_7913 method_47321(class_2561 displayName) { this.displayName = displayName; return this; }
        public class_7913 method_47320(Supplier<class_1799> icon) { this.icon = icon; return this; }
        public class_7913 method_47317(class_7914 entryCollector) { this.entryCollector = entryCollector; return this; }
        public class_1761 method_47324() { return new class_1761(this); }
    }

    public interface class_7914 {
        void accept(class_8128 displayContext, class_7704 entries);
    }

    public interface class_7704 {
        void method_45421(class_1935 item);
    }

    public record class_8128() {}
}
