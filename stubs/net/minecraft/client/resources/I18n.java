// Stand-in for Minecraft 1.6.4's net.minecraft.client.resources.I18n (not the real class): no language files are
// loaded, so a key translates to itself.
package net.minecraft.client.resources;

public class I18n {
    public static String func_135053_a(String key) {
        return key;
    }
}
