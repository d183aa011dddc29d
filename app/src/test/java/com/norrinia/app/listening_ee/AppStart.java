package com.norrinia.app.listening_ee;

import android.app.Activity;

import com.norrinia.app.listening_ee.ui.SplashActivity;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.Comparator;
import java.util.stream.Stream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;

/**
 * The start: runs the app as a device would. The phone's storage (preferences, database, files)
 * is kept in target/device between runs; the app is created by Robolectric, SplashActivity is
 * launched, the storage permission is allowed, and each screen the app opens is followed, named,
 * its texts printed and its picture saved under target/screens.
 */
@RunWith(AppRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class AppStart {

    private static final Path PHONE = Paths.get("target/device");

    @Test
    public void start() throws Exception {
        Path dataDir = RuntimeEnvironment.getTempDirectory().createIfNotExists("com.norrinia.app.listening_ee-dataDir");
        copy(PHONE, dataDir);
        Device.boot();
        Activity screen = Robolectric.buildActivity(SplashActivity.class).setup().get();
        int shown = 0;
        while (screen != null && shown < 10) {
            Activity current = screen;
            show(current, ++shown);
            Activity[] next = new Activity[1];
            Device.idleUntil(() -> {
                Device.answerPermissions(current, true);
                next[0] = Device.openNext(current);
                return next[0] != null;
            }, 8000);
            screen = next[0];
        }
        Device.idleUntil(() -> false, 500);
        copy(dataDir, PHONE);
    }

    private static void show(Activity activity, int index) throws Exception {
        Device.idleUntil(() -> false, 300);
        String name = activity.getClass().getSimpleName();
        System.out.println("SCREEN " + index + ": " + name);
        System.out.println("  texts: " + Device.texts(activity.getWindow().getDecorView()));
        System.out.println("  picture: " + Device.picture(activity, index + "-" + name));
    }

    private static void copy(Path from, Path to) throws IOException {
        if (!Files.isDirectory(from)) {
            return;
        }
        try (Stream<Path> files = Files.walk(from).sorted(Comparator.naturalOrder())) {
            for (Path source : (Iterable<Path>) files::iterator) {
                Path target = to.resolve(from.relativize(source).toString());
                if (Files.isDirectory(source)) {
                    Files.createDirectories(target);
                } else {
                    Files.copy(source, target, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
    }
}
