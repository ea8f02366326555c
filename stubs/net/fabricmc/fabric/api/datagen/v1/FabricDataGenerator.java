// Stand-in for Fabric API's FabricDataGenerator (not served here).
package net.fabricmc.fabric.api.datagen.v1;

public class FabricDataGenerator {
}
