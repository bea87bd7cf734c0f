// Stand-in for NGContent's fr.zenvotec.ngcontent.server.entity.mobs.IAnimalFarm (not the real
// interface): a farm animal that eats cereals and drinks from feeders.
package fr.zenvotec.ngcontent.server.entity.mobs;

public interface IAnimalFarm
{
    /** Eats one unit of that cereal; false if the animal does not take it. */
    boolean feed(String cerealType);

    void drink();
}
