// Stand-in for FML 1.6.4's mod loading (not the real cpw.mods.fml.common.Loader): builds one mod class, fills its
// @SidedProxy and @Mod.Instance fields, registers its @NetworkMod packet handler, then calls its @Mod.EventHandler
// methods with FMLPreInitializationEvent and FMLPostInitializationEvent. Nothing else.
package cpw.mods.fml.common;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import cpw.mods.fml.common.event.FMLPostInitializationEvent;
import cpw.mods.fml.common.event.FMLPreInitializationEvent;
import cpw.mods.fml.common.network.IPacketHandler;
import cpw.mods.fml.common.network.NetworkMod;
import cpw.mods.fml.common.network.NetworkRegistry;
import cpw.mods.fml.relauncher.Side;

public class Loader {
    /** Non-SRG: loads modClass on the given side; the config file is runDir/config/<modid>.cfg. Returns the mod object. */
    public static Object load(Class<?> modClass, Side side, File runDir) {
        try {
            FMLCommonHandler.instance().side = side;
            Mod mod = modClass.getAnnotation(Mod.class);
            Object instance = modClass.getDeclaredConstructor().newInstance();
            for (Field f : modClass.getDeclaredFields()) {
                Object target = Modifier.isStatic(f.getModifiers()) ? null : instance;
                SidedProxy proxy = f.getAnnotation(SidedProxy.class);
                if (proxy != null) {
                    f.setAccessible(true);
                    String name = side == Side.CLIENT ? proxy.clientSide() : proxy.serverSide();
                    f.set(target, Class.forName(name).getDeclaredConstructor().newInstance());
                }
                Mod.Instance inst = f.getAnnotation(Mod.Instance.class);
                if (inst != null && (inst.value().isEmpty() || inst.value().equals(mod.modid()))) {
                    f.setAccessible(true);
                    f.set(target, instance);
                }
            }
            NetworkMod net = modClass.getAnnotation(NetworkMod.class);
            if (net != null && !net.packetHandler().isInterface()) {
                IPacketHandler handler = net.packetHandler().getDeclaredConstructor().newInstance();
                for (String channel : net.channels()) {
                    NetworkRegistry.instance().registerChannel(handler, channel);
                }
            }
            File configDir = new File(runDir, "config");
            configDir.mkdirs();
            callHandlers(modClass, instance, new FMLPreInitializationEvent(new File(configDir, mod.modid() + ".cfg")));
            // Only pre-init and post-init are sent here, so a handler taking
            // FMLInitializationEvent is never called, whereas FML sends that event between the
            // two.
            callHandlers(modClass, instance, new FMLPostInitializationEvent());
            return instance;
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) throw (RuntimeException) cause;
            if (cause instanceof Error) throw (Error) cause;
            throw new RuntimeException(cause);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    private static void callHandlers(Class<?> modClass, Object instance, Object event) throws ReflectiveOperationException {
        for (Method m : modClass.getDeclaredMethods()) {
            if (m.isAnnotationPresent(Mod.EventHandler.class) && m.getParameterTypes().length == 1
                    && m.getParameterTypes()[0] == event.getClass()) {
                m.setAccessible(true);
                m.invoke(Modifier.isStatic(m.getModifiers()) ? null : instance, event);
            }
        }
    }
}
