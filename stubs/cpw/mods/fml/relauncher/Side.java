// Stand-in for FML 1.6.4's cpw.mods.fml.relauncher.Side (not the real class): the two sides a mod is loaded on.
package cpw.mods.fml.relauncher;

public enum Side {
    CLIENT, SERVER;

    public boolean isServer() {
        return this == SERVER;
    }
}
