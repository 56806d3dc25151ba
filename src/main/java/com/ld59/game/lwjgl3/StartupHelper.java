package com.ld59.game.lwjgl3;

import java.io.File;
import java.lang.management.ManagementFactory;
import java.util.ArrayList;
import java.util.List;

/**
 * macOS only lets GLFW open a window from the JVM's first thread, which needs the
 * -XstartOnFirstThread flag. Where it is missing, the game is started again in a new JVM with it.
 */
public class StartupHelper {

    /**
     * Returns true when a new JVM was started (and has ended), so the caller should return at once;
     * false everywhere else, where the game runs in this process.
     */
    public static boolean startNewJvmIfRequired() {
        // Anything but macOS runs in this process; a missing os.name counts as not macOS.
        if (!System.getProperty("os.name", "").toLowerCase().contains("mac")) return false;
        List<String> jvmArguments = ManagementFactory.getRuntimeMXBean().getInputArguments();
        // A JVM started with the flag, including the one started below, runs the game itself, so
        // there is never a second relaunch.
        if (jvmArguments.contains("-XstartOnFirstThread")) return false;

        List<String> command = new ArrayList<String>();
        command.add(System.getProperty("java.home") + File.separator + "bin" + File.separator + "java");
        command.add("-XstartOnFirstThread");
        // The new JVM gets the same JVM options as this one, after the flag.
        command.addAll(jvmArguments);
        command.add("-cp");
        command.add(System.getProperty("java.class.path"));
        command.add(Lwjgl3Launcher.class.getName());
        try {
            new ProcessBuilder(command).inheritIO().start().waitFor();
        } catch (Exception e) {
            System.err.println("Could not start the game in a new JVM: " + e);
        }
        // Also returned when the start failed, after the error is printed.
        return true;
    }
}
