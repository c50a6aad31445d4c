package pl.draberia;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;

import standin.loader.Launch;

/** Runs a script on the stand-in host through the loader, with a config directory of its own. */
final class Game {
    private Game() {}

    static String run(String... lines) {
        try {
            return run(Files.createTempDirectory("flame").toString(), lines);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    static String run(String configDir, String... lines) {
        return Launch.run("config " + configDir + "\n" + String.join("\n", lines));
    }

    /** Joins an overworld with a stone floor at y 63, the player standing on it at 0.5 64 0.5. */
    static final String[] WORLD = {"join overworld 42", "chunks -2 -2 2 2", "fill -16 60 -16 15 63 15 stone", "me 0.5 64 0.5 0 0"};

    static String[] world(String... more) {
        String[] all = new String[WORLD.length + more.length];
        System.arraycopy(WORLD, 0, all, 0, WORLD.length);
        System.arraycopy(more, 0, all, WORLD.length, more.length);
        return all;
    }
}
