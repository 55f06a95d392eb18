package com.example.physicsactivator;

import net.fabricmc.loader.impl.Launch;
import org.junit.platform.launcher.LauncherSession;
import org.junit.platform.launcher.LauncherSessionListener;

/**
 * Boots the loader before test discovery loads any game class, so the mixins apply.
 */
public class LoaderSession implements LauncherSessionListener {
    @Override
    public void launcherSessionOpened(LauncherSession session) {
        // boot() returns at once after its first call, so later sessions boot nothing again.
        Launch.boot();
    }
}
