// Stand-in for Fabric API's FabricDataGenerator: only the type, as the mod generates no data.
package net.fabricmc.fabric.api.datagen.v1;

public class FabricDataGenerator {
}
