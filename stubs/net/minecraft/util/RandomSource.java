// Stand-in for Minecraft's RandomSource.
package net.minecraft.util;

import java.util.Random;

public class RandomSource {
    private final Random random = new Random();

    // The bound is exclusive; it throws when origin >= bound
    public int nextInt(int origin, int bound) {
        return random.nextInt(origin, bound);
    }
}
