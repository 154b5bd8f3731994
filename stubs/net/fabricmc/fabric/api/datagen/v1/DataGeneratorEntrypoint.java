// Stand-in for Fabric API's DataGeneratorEntrypoint: the data generation entrypoint, which a dedicated server never calls.
package net.fabricmc.fabric.api.datagen.v1;

public interface DataGeneratorEntrypoint {
    void onInitializeDataGenerator(FabricDataGenerator fabricDataGenerator);
}
