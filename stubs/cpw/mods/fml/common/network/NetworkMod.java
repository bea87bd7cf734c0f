// Stand-in for FML 1.6.4's cpw.mods.fml.common.network.NetworkMod (not the real class): channels and packet handler of a mod.
package cpw.mods.fml.common.network;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface NetworkMod {
    boolean clientSideRequired() default false;

    boolean serverSideRequired() default false;

    String[] channels() default {};

    /** IPacketHandler itself (the default) means "no handler". */
    Class<? extends IPacketHandler> packetHandler() default IPacketHandler.class;
}
