// Stand-in for Galacticraft's micdoodle8.mods.galacticraft.core.GCCoreAnnotations (not the real class):
// holds the @NetworkedField marker for tile fields that are synced to clients.
package micdoodle8.mods.galacticraft.core;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import cpw.mods.fml.relauncher.Side;

public class GCCoreAnnotations
{
    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.FIELD)
    public @interface NetworkedField
    {
        Side targetSide();
    }
}
