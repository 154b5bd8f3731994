/*
 * Fabric data-generation entrypoint; its hook receives the generator but adds no packs or
 * providers to it, leaving it unused.
 */
package lbb.soulspawn.client;

import net.fabricmc.fabric.api.datagen.v1.DataGeneratorEntrypoint;
import net.fabricmc.fabric.api.datagen.v1.FabricDataGenerator;

public class SoulSpawnDataGenerator implements DataGeneratorEntrypoint {

    @Override
    public void onInitializeDataGenerator(FabricDataGenerator fabricDataGenerator) {

    }

}
