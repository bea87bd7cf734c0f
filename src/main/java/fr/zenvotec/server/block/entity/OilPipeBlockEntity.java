/*
 * Declares a plain tile entity type with no fields or behaviour of its own.
 */
package fr.zenvotec.server.block.entity;

import net.minecraft.tileentity.TileEntity;

public class OilPipeBlockEntity extends TileEntity
{
}
