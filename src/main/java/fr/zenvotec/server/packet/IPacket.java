package fr.zenvotec.server.packet;

import com.google.common.io.ByteArrayDataInput;
import com.google.common.io.ByteArrayDataOutput;

/**
 * A packet of the mod's own channel. It writes its fields with toBytes and reads them back, in the
 * same order, with fromBytes.
 */
public interface IPacket {

	void fromBytes(ByteArrayDataInput data);

	void toBytes(ByteArrayDataOutput data);
}
