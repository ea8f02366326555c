package com.callaza.enhancedmobs;

import net.fabricmc.loader.impl.Launcher;
import org.junit.platform.launcher.LauncherSession;
import org.junit.platform.launcher.LauncherSessionListener;

/**
 * Boots the launcher before any test class loads, so that JUnit loads the tests through its
 * transforming class loader and they run against the mixed-in classes.
 */
public class LaunchListener implements LauncherSessionListener {
    @Override
    public void launcherSessionOpened(LauncherSession session) {
        try {
            Launcher.boot();
        } catch (Exception e) {
            throw new IllegalStateException("launcher failed to boot", e);
        }
    }
}
